/*
 * Static hook for auto-buy through a ChapterUnlockCallback and flag.
 */
package com.evveza.adreader.ui.read.readPage.ad;

public final class ChapterUnlockHelper {

    public static void triggerAutoBuy(ChapterUnlockCallback callback, boolean autoBuyNext) {
    }
}
