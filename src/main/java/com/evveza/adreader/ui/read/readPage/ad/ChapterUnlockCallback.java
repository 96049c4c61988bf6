/*
 * Actions the unlock view reports back: buy a membership, watch an ad, buy the chapter, or
 * dismiss.
 */
package com.evveza.adreader.ui.read.readPage.ad;

public interface ChapterUnlockCallback {
    /**
     * 购买会员处理
     */
    void onBuyMembership();

    /**
     * 看广告处理
     */
    void onWatchAd(boolean autoBuyNext, int count);

    /**
     * 关闭处理
     */
    void onDismiss();

    /**
     * 购买章节处理
     */
    void onBuyChapter(boolean autoBuyNext);
}
