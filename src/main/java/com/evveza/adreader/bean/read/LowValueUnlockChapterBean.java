package com.evveza.adreader.bean.read;

/**
 * Unlock config of low-value books: unLockCount chapters a video, noAdCount chapters free of ads,
 * showAd the ad style.
 */
public class LowValueUnlockChapterBean {

    public int unLockCount;
    public int noAdCount;
    public int showAd;

    @Override
    public String toString() {
        return "LowValueUnlockChapterBean{unLockCount=" + unLockCount + ", noAdCount=" + noAdCount + ", showAd=" + showAd + "}";
    }
}
