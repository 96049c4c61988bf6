/*
 * Pairs an unlock timestamp with a show-ad flag; both fields stay public and mutable.
 */
package com.evveza.adreader.ui.read.readPage.unlock.state;

public class UnlockState {
    public long unlockTime;
    public boolean showAd;

    public UnlockState(long unlockTime, boolean showAd) {
        this.unlockTime = unlockTime;
        this.showAd = showAd;
    }
}
