/*
 * Links the reading page to the banner: the controller and its handle read the book, chapter and
 * ad settings here and report ad events back.
 */
package com.evveza.sea.ad.reader.view.page;

import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;

public interface PageAdCallback {

    boolean isAdPageAllowed();

    void onAdSkipped();

    void onAdRendered();

    void onAdClick();

    void onAdError();

    void onBannerClosed();

    void onPageAdConsumed();

    int bookId();

    int chapterId();

    boolean isAdEnabled();

    ChapterAdsConfig getChapterAdConfig();

    void onPageAdStart();
}
