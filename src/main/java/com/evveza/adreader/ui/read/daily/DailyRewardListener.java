/*
 * Callbacks a reward sheet fires when it closes and when a reward is granted.
 */
package com.evveza.adreader.ui.read.daily;

public interface DailyRewardListener {
    void onDialogDismiss();

    void onRewardSuccess();
}
