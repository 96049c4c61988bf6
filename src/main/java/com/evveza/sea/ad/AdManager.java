package com.evveza.sea.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.evveza.common.http.base.ApiListener;
import com.evveza.sea.ad.adapter.AdSdkManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.cache.AdSwitches;
import com.evveza.sea.ad.cpshare.CpShare;
import com.evveza.sea.ad.lifecycle.ActivityStackTracker;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.pool.reward.RewardPoolManager;
import com.evveza.sea.ad.reader.bean.AdConfigBean;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.reader.bean.CommerceAdConfig;
import com.evveza.sea.ad.reader.bean.DynamicRequestConfig;
import com.evveza.sea.ad.report.bid.BidReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Facade of the ad framework. The app calls init once with its AdDelegate, which answers every
 * question about the device, the user and the app; the ad code asks here. Server settings pushed
 * by the app (blocked words, mixture configs, switches) are kept here until the next push.
 */
public class AdManager {

    /**
     * Debug switch of the whole ad framework, set from AdConfig at init.
     */
    public static class AdDebugConfig {
        public static boolean enabled;
    }

    /**
     * What the app provides to the ad framework.
     */
    public interface AdDelegate {
        Context getContext();
        void reportBookInfo(String bookName, int bookId, String imageUrl, String copyrightName, String authorName, String source, int cid);
        boolean isActivityAdAllowed(Activity activity);
        String getAppId();
        String getAdKey();
        void setAdHeight(int height);
        int getDisplayHeight(Activity activity);
        String getDeviceId();
        String getOsVersion();
        String getPhoneModel();
        String getDeviceIdValue();
        String getSessionKey();
        String getDeviceExtraId();
        String getSessionToken();
        String getPlatform();
        int getNetworkType();
        void resetSession();
        String getUserId();
        void dispatchResult(int code, Object data);
        void dispatchNotify(int notifyType, int source, ApiListener listener);
        void saveUserInfo(String info);
        boolean isPreloadEnabled();
        boolean isDebugEnabled();
        Application getApplication();
        boolean isCommerceEnabled();
        boolean isAdsEnabled();
        void openWebPage(Activity activity, String jumpUrl, String title, String prefix, Object... args);
        void openTestActivity(Activity context);
        void openUrl(Context context, String url, String title, String trace);
        void clear();
        void registerAdManager(Context context, BaseAdManager<?> adManager);
        boolean isAdReady();
        boolean isOpenAdEnabled();
        void reportApiRequest(String requestTime, String requestUrl, String requestParams, String httpCode, String apiCode, String apiMsg);
        long getLastRequestTime();
        boolean isChapterAdAllowed(int bookId, int chapterId);
        String getAdSessionId();
        String reportExposure(int bookId, int chapterId, int type, int subType, long exposureTimeMills);
        void setSessionEndTime(Date endTime);
        String buildTrace(String preTrace, String currKey, String currId, HashMap<String, String> args);
        boolean isLoggedIn();
        String getBannerAdInfo(Context context);
        String getChannelCode(Context context);
        String getTraceId();
        int getAdMode();
        void trackEvent(String eventId, String action, int id, String trace, HashMap<String, String> args);
        void trackEventData(String eventId, String action, HashMap<String, Object> args);
        boolean isAdsOff();
        boolean isTestMode();
        boolean isTtEnabled();
        int getAdSeq();
    }

    static AdDelegate delegate;
    static AdConfig adConfig;
    static final AdSdkManager sdkManager = new AdSdkManager();
    static ActivityStackTracker activityTracker = new ActivityStackTracker();

    static boolean firstVip;
    static int downloadPopup;
    static int ttDownloadPopup;
    static boolean shakeMixtureFiltered;
    static BlockedWordsConfig blockedWordsConfig;
    static CommerceAdConfig commerceAdConfig;
    static DynamicRequestConfig dynamicRequestConfig;
    static List<AdConfigBean> mixtureConfigs = new ArrayList<>();
    static List<CpShare> secondOrderConfigs = new ArrayList<>();
    static Date sessionEndTime;
    static long insertTimestamp;

    /**
     * Keeps the delegate, sets the debug switch and starts tracking the application's activities
     * afresh. Ads stay off (isFirstVip false) until the app reports its user state through
     * setFirstVip.
     */
    public static void init(AdConfig config, AdDelegate adDelegate) {
        adConfig = config;
        delegate = adDelegate;
        AdDebugConfig.enabled = config != null && config.debug;
        insertTimestamp = System.currentTimeMillis();
        firstVip = false;
        Application app = adDelegate.getApplication();
        if (app != null) {
            activityTracker = new ActivityStackTracker();
            app.registerActivityLifecycleCallbacks(activityTracker);
        }
    }

    public static Context getAppContext() {
        return delegate == null ? null : delegate.getContext().getApplicationContext();
    }

    public static Context getContext() {
        return delegate == null ? null : delegate.getContext();
    }

    public static Application getApplication() {
        return delegate.getApplication();
    }

    public static ActivityStackTracker getActivityTracker() {
        return activityTracker;
    }

    public static Activity getCurrentActivity() {
        return activityTracker.getTopActivity();
    }

    public static boolean isAppForeground() {
        return !activityTracker.isAppInBackground();
    }

    /**
     * The platform adapters, created and initialised on first use.
     */
    public static AdSdkManager getAdSession() {
        return sdkManager;
    }

    public static AdSdkManager getPreloader() {
        return sdkManager;
    }

    public static void registerPool(Context context, BaseAdManager<?> manager) {
        delegate.registerAdManager(context, manager);
    }

    public static void onActivityReady(Activity activity) {
        activityTracker.setHideOpenAd(!delegate.isActivityAdAllowed(activity));
    }

    public static void setHideOpenAd(boolean hide) {
        activityTracker.setHideOpenAd(hide);
    }

    public static void clearAll() {
        delegate.clear();
    }

    public static void resetSession() {
        delegate.resetSession();
    }

    /** Opens a link as the app does (a web link in its web page). */
    public static void openUrl(Context context, String url, String title, String trace) {
        delegate.openUrl(context, url, title, trace);
    }

    public static void dispatchNotify(int notifyType, int source, ApiListener listener) {
        delegate.dispatchNotify(notifyType, source, listener);
    }

    public static void trackEvent(String eventId, String action, int id, String trace, HashMap<String, String> args) {
        if (delegate != null) delegate.trackEvent(eventId, action, id, trace, args);
    }

    public static void reportEvent(String eventId, String action, int id, String trace, HashMap<String, String> args) {
        trackEvent(eventId, action, id, trace, args);
    }

    public static void trackEventData(String eventId, String action, HashMap<String, Object> args) {
        if (delegate != null) delegate.trackEventData(eventId, action, args);
    }

    public static String reportExposure(int bookId, int chapterId, int type, int subType, long exposureTimeMills) {
        return delegate.reportExposure(bookId, chapterId, type, subType, exposureTimeMills);
    }

    public static boolean isTestMode() {
        return delegate != null && delegate.isTestMode();
    }

    public static boolean isAdsOff() {
        return delegate != null && delegate.isAdsOff();
    }

    public static boolean isAdsEnabled() {
        return delegate != null && delegate.isAdsEnabled();
    }

    public static boolean isAdDisabled() {
        return !isAdsEnabled();
    }

    public static boolean isPreloadEnabled() {
        return delegate != null && delegate.isPreloadEnabled();
    }

    public static boolean isAdReady() {
        return delegate != null && delegate.isAdReady();
    }

    public static boolean isTtEnabled() {
        return delegate.isTtEnabled();
    }

    public static boolean isLoggedIn() {
        return delegate.isLoggedIn();
    }

    public static boolean isChapterAdAllowed(int bookId, int chapterId) {
        return delegate.isChapterAdAllowed(bookId, chapterId);
    }

    public static boolean canShowChapterAd(int bookId, int chapterId) {
        return isAdsEnabled() && isChapterAdAllowed(bookId, chapterId);
    }

    public static int getAdSeq() {
        return delegate.getAdSeq();
    }

    public static int getAdMode() {
        return delegate.getAdMode();
    }

    public static String getAdKey() {
        return delegate.getAdKey();
    }

    public static String getChannelId() {
        return delegate.getAdKey();
    }

    public static String getSrcChannelId() {
        return delegate.getChannelCode(getAppContext());
    }

    public static String getChannelName() {
        return delegate.getChannelCode(getAppContext());
    }

    public static String getAppId() {
        return delegate.getAppId();
    }

    public static String getUserId() {
        return delegate.getUserId();
    }

    public static String getSignKey() {
        return delegate.getUserId();
    }

    public static String getClientId() {
        return delegate.getDeviceId();
    }

    public static String getDeviceId() {
        return delegate.getDeviceId();
    }

    public static String getUdid() {
        return delegate.getDeviceId();
    }

    /**
     * The app's second device id, sent beside the main one in signed URLs and ad requests.
     */
    public static String getDeviceExtraId() {
        return delegate.getDeviceExtraId();
    }

    public static String getDeviceIdValue() {
        return delegate.getDeviceIdValue();
    }

    public static String getOsVersion() {
        return delegate.getOsVersion();
    }

    public static String getOaid() {
        return delegate.getOsVersion();
    }

    public static String getPhoneModel() {
        return delegate.getPhoneModel();
    }

    public static String getTraceId() {
        return delegate.getTraceId();
    }

    public static String getAdSessionId() {
        return delegate == null ? "" : delegate.getAdSessionId();
    }

    public static long getLastRequestTime() {
        return delegate.getLastRequestTime();
    }

    public static int getNetworkType() {
        return delegate.getNetworkType();
    }

    public static int getDisplayHeight(Activity activity) {
        return delegate.getDisplayHeight(activity);
    }

    public static int getReadSeconds() {
        return delegate.getDisplayHeight(getCurrentActivity());
    }

    public static int getTodayReadTime() {
        return delegate.getAdSeq();
    }

    public static void setAdHeight(int height) {
        delegate.setAdHeight(height);
    }

    public static void setSessionEndTime(Date endTime) {
        sessionEndTime = endTime;
        delegate.setSessionEndTime(endTime);
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion() {
        try {
            Context context = getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getDefaultUserAgent() {
        return getAdMode();
    }

    public static long getInsertTimestamp() {
        return insertTimestamp;
    }

    public static boolean isFirstVip() {
        return firstVip;
    }

    public static void setFirstVip(boolean first) {
        firstVip = first;
        // With ads on (isAdsOff false, as the loaders check it), site 24 is
        // registered as its reward loader registers it and its config is fetched, so the pages that
        // open with its insert (WebViewActivity.loadInsertAd24) find it; so are the reader's reward
        // videos that its dialogs offer only for a site with a config (isSiteEnabled): 14 (the
        // skip-ads sheet) and 55 (the volume key's unlock).
        for (int site : new int[]{24, 14, 55}) {
            BaseAdManager<?> manager = first && !isAdsOff() ? AdLoaderRegistry.getInstance().registerSite(site, RewardPoolManager.class) : null;
            if (manager != null && !manager.hasCurrentContent()) manager.fetchConfig(getAppContext());
        }
    }

    public static void setHotStartSwitch(int hotStartReqSwitch) {
        AdSwitches.setHotStartReqSwitch(hotStartReqSwitch);
    }

    public static void setDownloadPopupSwitch(int showDlPopup, int ttShowDlPopup) {
        downloadPopup = showDlPopup;
        ttDownloadPopup = ttShowDlPopup;
    }

    public static boolean isShowAdDownloadDialog() {
        return downloadPopup == 1;
    }

    public static void setBlockedWordsConfig(BlockedWordsConfig config) {
        blockedWordsConfig = config;
    }

    public static BlockedWordsConfig getBlockedWordsConfig() {
        return blockedWordsConfig;
    }

    /**
     * The bidding report settings (price factor, sampling, whether the winner is revealed).
     */
    public static void setDisplayAdConfigs(List<BidReport> configs) {
        BiddingManager.setBiddingReportConfig(configs);
    }

    public static void applySecondOrderConfigs(List<CpShare> configs) {
        secondOrderConfigs = configs == null ? new ArrayList<>() : configs;
    }

    /**
     * Reader ad settings from the user's read config: mixture configs, the commerce ad config,
     * the dynamic request config and whether shake mixtures are filtered (cmifs == 1).
     */
    public static void updateConfig(List<AdConfigBean> multiCfg, CommerceAdConfig commerceConfig, DynamicRequestConfig requestConfig, int cmifs) {
        mixtureConfigs = multiCfg == null ? new ArrayList<>() : multiCfg;
        commerceAdConfig = commerceConfig;
        dynamicRequestConfig = requestConfig;
        shakeMixtureFiltered = cmifs == 1;
    }

    public static List<AdConfigBean> getMixtureConfigs() {
        return mixtureConfigs;
    }

    public static CommerceAdConfig getCommerceAdConfig() {
        return commerceAdConfig;
    }

    public static DynamicRequestConfig getDynamicRequestConfig() {
        return dynamicRequestConfig;
    }

    public static boolean isShakeMixtureFiltered() {
        return shakeMixtureFiltered;
    }
}
