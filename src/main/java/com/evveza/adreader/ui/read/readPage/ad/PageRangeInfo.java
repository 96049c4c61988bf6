/*
 * Holds a template id, an unlock count and an int show-ad flag fixed at construction;
 * LowValueUnlockManager builds one with template 2 from its low-value config.
 */
package com.evveza.adreader.ui.read.readPage.ad;

public class PageRangeInfo {

    private final int unLockCount;
    private final int template;
    private int showAd = 1;

    public PageRangeInfo(int template, int unlockCount, int showAd) {
        this.template = template;
        this.unLockCount = unlockCount;
        this.showAd = showAd;
    }

    public int getUnLockCount() {
        return unLockCount;
    }

    public int getTemplate() {
        return template;
    }
    /**
     * Only the value 1 counts as showing ads; 0, 2 or any other value reads as false.
     */
    public boolean isShowAd() {
        return showAd == 1;
    }

    @Override
    public String toString() {
        return "UnlockChapterCfgBean{" +
                ", unLockCount=" + unLockCount +
                '}';
    }
}
