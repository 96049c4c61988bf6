/*
 * Holds two unlock settings with plain accessors; enableSuperUnlock reports the feature as on only
 * when isSuperUnlock equals exactly 1.
 */
package com.evveza.adreader.bean.read;

public class SuperUnlockCfg {

    int isSuperUnlock;
    int chapterNum;

    /**
     * Any other value, including the 0 left by a missing value, counts as off.
     */
    public boolean enableSuperUnlock() {
        return isSuperUnlock == 1;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public void setIsSuperUnlock(int isSuperUnlock) {
        this.isSuperUnlock = isSuperUnlock;
    }
}
