/*
 * Holds a register entry point that accepts a listener and currently ignores it.
 */
package com.evveza.adreader.ui.read.daily;

public final class DailyRewardHelper {

    public static void register (DailyRewardListener listener) {
    }
}
