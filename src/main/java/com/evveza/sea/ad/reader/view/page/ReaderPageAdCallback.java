/*
 * Hooks the page-ad controller uses to read book, chapter and reading state, and to report banner,
 * countdown, visibility, load and reward events back; bind also passes it to the ad handles as
 * their screen listener.
 */
package com.evveza.sea.ad.reader.view.page;

import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;

public interface ReaderPageAdCallback {
    int bookId();

    int chapterId();

    boolean isVipChapter();

    ChapterAdsConfig getChapterAdsCfg();

    boolean isFreeReading();

    void onNoFitAd();

    boolean isBannerVisible();

    void onAdRefresh();

    void setPageAdVisible(boolean visible,int level);

    void startCountdown(long duration);

    void stopCountdown();

    int getChapterCount();

    void showBanner();

    boolean isRewardActive();

    void onPageReset();

    void onAdsLoaded();

    void onRewardGranted();
}
