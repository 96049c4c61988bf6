package com.evveza.sea.ad.interval.gate;

import android.app.Activity;

import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.report.event.UserPromptRecord;
import com.evveza.sea.ad.reward.AdLoader;

/**
 * 广告位配置、显示间隔、667 位点广告池
 */
public class AdConfigManager {
    /**
     * Eagerly created singleton.
     */
    static AdConfigManager INSTANCE = new AdConfigManager();

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }


    /**
     * 判断位点的展示次数是否在配置的限制次数之内
     */
    public boolean isWithinLimit(int siteId) {
        // getLimit also returns 0 for a missing site or one without content, so such sites always
        // pass.
        int limitTimes = getLimit(siteId);
        UserPromptRecord viewTimes = AdStateStore.getAdContentRecord(siteId);

        //平台设置无限制 或者 当前展示次数 小于 限制次数
        return limitTimes == 0 || viewTimes.getTimes() < limitTimes;
    }

    /**
     * 判断位点是否开启
     */
    public boolean isSiteEnabled(int siteId) {
        BaseAdManager baseAdManager = AdLoaderRegistry.getInstance().getSite(siteId);
        // Enabled means registered and holding at least one content.
        return baseAdManager != null && baseAdManager.hasCurrentContent();
    }

    /**
     * 平台返回 次数限制
     */
    public int getLimit(int siteId) {

        BaseAdManager baseAdManager = AdLoaderRegistry.getInstance().getSite(siteId);
        // 0 for a missing site or one without content, which isWithinLimit treats as no limit.
        return (null != baseAdManager && baseAdManager.hasCurrentContent()) ? baseAdManager.getActiveContent().config.times : 0;
    }

    public int getShowInterval(int siteId) {
        BaseAdManager baseAdManager = AdLoaderRegistry.getInstance().getSite(siteId);
        // Falls back to 20 when the site is missing or has no content.
        return (null != baseAdManager && baseAdManager.hasCurrentContent()) ? baseAdManager.getActiveContent().getChapterInterval() : 20;
    }




    /**
     * 获取 667 位点广告池首个广告的价格
     * @return
     */
    public int getSite667PoolEcpm() {
        // Reads site 667 only: the price of the best ad in its pool. Returns -1 when the site or
        // its pooled ad is missing.
        BaseAdManager manager = AdLoaderRegistry.getInstance().getSite(667);
        if (!(manager instanceof AbsPoolManager))
            return -1;

        AdContainer topAd = ((AbsPoolManager<?>) manager).getDefaultAd();
        if (topAd != null) {
            return topAd.getInfo().getEcpm();
        }

        return -1;
    }

    /**
     * 获得 667 位点广告池中的广告数量
     * @return
     */
    public int getSite667PooledAdCount() {
        // 0 when site 667 is not registered; otherwise the number of ads its pool holds.
        BaseAdManager manager = AdLoaderRegistry.getInstance().getSite(667);
        if (manager == null)
            return 0;

        return manager.getPooledAdCount();
    }

    /**
     * 是否处于静默期
     * @return
     */
    public boolean isInSilencePeriod() {
        //静默期截止时间
        long lastPeriod = AdStateStore.getRewardVideoViewTime();

        // Compared with wall-clock milliseconds, so the stored deadline must be epoch
        // milliseconds, and changing the device clock shifts the period.
        return System.currentTimeMillis() < lastPeriod;
    }

    /**
     * @param activity
     * @param siteId   位点id
     * @param bookId   书籍id
     * @param chapterId 章节id
     */
    public void showAdAt( Activity activity,int siteId, int bookId, int chapterId) {
        // A new loader is created on every call, and preload is forced before showing.
        AdLoader loader = new AdLoader(siteId, bookId,chapterId, "");
        loader.setForcePreLoad(true);
        loader.bindActivity(activity);
    }


    /**
     * 剩余展示次数；0 表示平台设置无限制
     */
    public int getRemainingTimes(int siteId) {
        int limitTimes = getLimit(siteId);
        return limitTimes == 0 ? 0 : limitTimes - AdStateStore.getAdContentRecord(siteId).getTimes();
    }

    /**
     * Minutes without ads a finished reward video of the site gives: its first content's time, 20
     * while the site has no content (as the reward loader starts with).
     */
    public int getFreeMinutes(int siteId) {
        BaseAdManager baseAdManager = AdLoaderRegistry.getInstance().getSite(siteId);
        int minutes = (null != baseAdManager && baseAdManager.hasCurrentContent()) ? baseAdManager.getActiveContent().getFirstAdRefreshTime() : 0;
        return minutes > 0 ? minutes : 20;
    }
}
