/*
 * Initializes the ad SDK with one AdManager delegate that answers its queries and events from app
 * state: the settings store, device info, reading data, BI logging, dialogs and navigation.
 * initAdSdk is the only entry point and builds a non-debug AdConfig. The delegate keeps the passed
 * context for getContext, getDeviceId and getTraceId. Several answers depend on the calling
 * context being a ReadActivity and fall back to 0 or an empty string otherwise.
 */
package com.evveza.adreader.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.AppGlobals;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.user.CancelUser;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.timing.ListenTimeStore;
import com.evveza.adreader.ui.read.readPage.unlock.ChapterProcessor;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.ads.PageEventDispatcher;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.common.http.base.ApiListener;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;
import com.evveza.data.conf.DeviceSettingsConf;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.AdConfig;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.manager.BaseAdManager;

import java.util.Date;
import java.util.HashMap;

public class AdSdkBridge {

    /**
     * Set to -1 here; no method in this class reads or changes it.
     */
    static int initState = -1;

    /**
     * 初始化广告
     *
     * @param context
     */
    public static void initAdSdk(Context context) {

        // The anonymous delegate captures the context parameter for as long as the SDK holds the
        // delegate.
        AdManager.init(new AdConfig.Builder()
                .setDebug(false)
                .build(), new AdManager.AdDelegate() {

            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public void reportBookInfo(String bookName, int bookId, String imageUrl, String copyrightName, String authorName, String source, int cid) {
                // Builds a BookInfo from the SDK's fields. It is added to or updated on the shelf
                // with cid, then also queued as a cloud book report and uploaded.
                BookInfo info = new BookInfo();
                info.setName(bookName);
                info.setSiteBookID(bookId);
                info.setImageUrl(imageUrl);
                info.setCopyrightName(copyrightName);
                info.setAuthor(authorName);
                info.setSource(source);
                BookShelfManager.getInstance().addOrUpdateBookInfoAndUpload(info, cid, true, true, true);
                SettingsStore.addCloudyBookReport(new CloudyBookReportBean(info));
                SettingsStore.uploadCloudyBooks();
            }

            @Override
            public boolean isActivityAdAllowed(Activity activity) {
                // If the raffle dialog is showing, ads are allowed outright. Otherwise they are
                // refused for any non-FragmentActivity, and also whenever DialogManager reports
                // that a dialog can be shown on it.
                if (EvveZaApplication.isRaffleDialogShown)return true;
                if (!(activity instanceof FragmentActivity) || DialogManager.getInstance().canShowDialog((FragmentActivity) activity)) {
                    return false;
                }
                return true;
            }

            @Override
            public String getAppId() {
                return AppHelper.getPackageName2();
            }

            @Override
            public String getAdKey() {
                return AppHelper.getChannelId();
            }

            @Override
            public void setAdHeight(int height) {
                // Only the first non-zero value is kept as the screen height. The hot-splash flag
                // is set on every call.
                if (AppConstants.screenHeight == 0) AppConstants.screenHeight = height;
                EvveZaApplication.mIsHotSplash = true;
            }

            @Override
            public int getDisplayHeight(Activity activity
            ) {
                // Returns ReadActivity.readTime() for the reader and 0 for any other activity.
                if (activity instanceof ReadActivity) {
                    return ((ReadActivity) activity).readTime();
                }
                return 0;
            }

            @Override
            public String getDeviceId() {
                return AppHelper.getDeviceId(context);
            }

            @Override
            public String getOsVersion() {
                return DeviceInfoManager.getInstance().getOaid();
            }

            @Override
            public String getPhoneModel() {
                return SettingsStore.getToken();
            }

            @Override
            public String getDeviceIdValue() {
                return DeviceInfoManager.getInstance().getImei();
            }

            @Override
            public String getSessionKey() {
                // With no saved user, an empty string is returned instead of null.
                UserSaveInfo info = AccountManager.instance.getUserInfo();
                if (info != null) {
                    return info.getWechatId();
                }
                return "";
            }

            @Override
            public String getDeviceExtraId() {
                return AppHelper.getDeviceExtraId();
            }

            @Override
            public String getSessionToken() {
                return EvveZaApplication.getInstance().getSessionToken();
            }

            @Override
            public String getPlatform() {
                return DeviceInfoManager.getInstance().getUserInfo().getPhoneType();
            }

            @Override
            public int getNetworkType() {
                return ListenTimeStore.getInstance().getTodayListenTime();
            }

            @Override
            public void resetSession() {
                WebViewJsBridge.needResumeRefresh = true;
            }

            @Override
            public String getUserId() {
                return SettingsStore.getUserId();
            }

            @Override
            public void dispatchResult(int code, Object data) {
                // Code 6 converts data to UserSaveInfo and saves the login with 500. Code 256
                // converts it to CancelUser and shows the cancel notice, with the URL built from a
                // fixed host prefix plus the returned path. Any other code is ignored, as is data
                // that fails to convert (a null result).
                switch (code) {
                    case 6:
                        UserSaveInfo userSaveInfo = AppHelper.convertToClass(data, UserSaveInfo.class);
                        if (userSaveInfo != null) {
                            SettingsStore.saveUserLogin(userSaveInfo, 500);
                        }
                        break;
                    case 256:
                        CancelUser resultCancelUser = AppHelper.convertToClass(data, CancelUser.class);
                        if (resultCancelUser != null) {
                            PageEventDispatcher.getInstance().showCancelUserOnTop(resultCancelUser.getTitle(), resultCancelUser.getContent(), "https://api.bookapp.example" + resultCancelUser.getUrl());
                        }
                        break;
                }
            }

            @Override
            public void dispatchNotify(int notifyType, int source, ApiListener listener) {
                // Forwards to ReadApi.getTaskReadExtr with both middle arguments fixed at 0. The
                // listener receives the API result.
                ReadApi.instance().getTaskReadExtr(notifyType, 0, 0, source, listener);
            }

            @Override
            public void saveUserInfo(String info) {
                BiStoreEngine.getInstance().reportDataInfo(info);
            }

            @Override
            public boolean isPreloadEnabled() {
                // On first launch both stored agreement flags must be true. On later launches only
                // "user_agreement" is checked; a missing flag counts as false.
                if (AppGlobals.isFirstLaunch) {
                    return AppHelper.getBoolPref("user_agreement", false) && AppHelper.getBoolPref("user_privacy_next", false);
                }

                return AppHelper.getBoolPref("user_agreement", false);
            }

            @Override
            public boolean isDebugEnabled() {
                return SettingsStore.isBindAccount();

            }

            @Override
            public Application getApplication() {
                return EvveZaApplication.getInstance();
            }

            @Override
            public boolean isCommerceEnabled() {
                // isDisabled always returns false, so this also always answers false.
                return AdSdkBridge.isDisabled();
            }

            @Override
            public boolean isAdsEnabled() {
                // With no block config, ads are enabled. Otherwise the block config decides from
                // the user's current VIP state.
                if (AppConfigManager.getInstance().getBlockConfig() == null) {
                    return true;
                }
                return AppConfigManager.getInstance().getBlockConfig().isNormalAdFreeVip(SettingsStore.isUserVipActive());
            }

            @Override
            public void openWebPage(Activity activity, String jumpUrl, String title, String prefix, Object... args) {
                // Extra arguments are joined with "&" into a single string before the jump.
                AppHelper.jumpToUrl(activity, jumpUrl, title, prefix, TextUtils.join("&", args));
            }

            @Override
            public void openTestActivity(Activity context) {
            }

            @Override
            public void openUrl(Context context, String url, String title, String trace) {
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException.
                Activity activity = (Activity) context;
                AppHelper.jumpToUrl(activity, url, title, "");
                // After the jump, a non-main activity finishes itself when the URL targets a tab.
                // MainActivity is never finished here.
                if (context instanceof MainActivity) return;
                if (url.contains("bookapp://tab")) {
                    activity.finish();
                }
            }

            @Override
            public void clear() {
                WebViewJsBridge.debugFlag = true;
            }

            @Override
            public void registerAdManager(Context context, BaseAdManager<?> adManager) {
                // Only a ReadActivity sets the new manager's level, through its readBusiness.
                // Other contexts leave the manager as it is.
                if (context instanceof ReadActivity) {
                    ((ReadActivity) context).readBusiness.selectPoolLevel(adManager);
                }
            }

            @Override
            public boolean isAdReady() {
                return SettingsStore.isUserVipActive();
            }

            @Override
            public boolean isOpenAdEnabled() {
                return AppUtils.isPackageInstalled(EvveZaApplication.getInstance(), "com.tencent.mm");
            }

            @Override
            public void reportApiRequest(String requestTime, String requestUrl, String requestParams, String httpCode, String apiCode, String apiMsg) {
            }

            @Override
            public long getLastRequestTime() {
                return DeviceInfoManager.getInstance().getUserInfo().getInstallTime();
            }

            @Override
            public boolean isChapterAdAllowed(int bookId, int chapterId) {
                // Ads are allowed for a locked chapter, and for an unlocked chapter only when
                // ChapterProcessor flags it to still show ads.
                return !ChapterProcessor.getInstance().isChapterUnlocked(bookId, chapterId) || ChapterProcessor.getInstance().isShowAdForChapter(chapterId);
            }

            @Override
            public String getAdSessionId() {
                return EvveZaApplication.activeTags;
            }

            @Override
            public String reportExposure(int bookId, int chapterId, int type, int subType, long exposureTimeMills) {
                return AppUtils.buildExposureReport(bookId, chapterId, type, subType, exposureTimeMills);
            }

            @Override
            public void setSessionEndTime(Date endTime) {
                SettingsStore.saveUserVipEndTime(endTime);

            }

            @Override
            public String buildTrace(String preTrace, String currKey, String currId, HashMap<String, String> args) {
                return BiStoreEngine.getInstance().buildTraceWithArgs(preTrace, currKey, currId, args);
            }

            @Override
            public boolean isLoggedIn() {
                // True only when three things hold at once: ads are not closed by config, the user
                // is not an active VIP, and no upgrade is pending.
                return !AppConfigManager.getInstance().isAdClosed() && !SettingsStore.isUserVipActive() && !EvveZaApplication.isNeedUpgrade;
            }

            @Override
            public String getBannerAdInfo(Context context) {
                // Both banner and screen ad info come only from a ReadActivity. Any other context
                // gets an empty string.
                if (context instanceof ReadActivity) {
                    return ((ReadActivity) context).getBannerAdInfo();
                }
                return "";
            }

            @Override
            public String getChannelCode(Context context) {
                if (context instanceof ReadActivity) {
                    return ((ReadActivity) context).getScreenAdInfo();
                }
                return "";
            }

            @Override
            public String getTraceId() {
                return AppHelper.getDeviceTag(context);
            }

            @Override
            public int getAdMode() {
                return AppState.instance.getRunningMode();
            }

            @Override
            public void trackEvent(String eventId, String action, int id, String trace, HashMap<String, String> args) {
                // Merges id, trace and args into one parameter set before logging. trackEventData
                // below logs its map unchanged.
                BiStoreEngine.getInstance().logEvent(eventId, action, BiStoreEngine.getInstance().buildParamsWithArgs(id, trace, args));
            }

            @Override
            public void trackEventData(String eventId, String action, HashMap<String, Object> args) {
                BiStoreEngine.getInstance().logEvent(eventId, action, args);
            }

            @Override
            public boolean isAdsOff() {
                // Ads are off when config closes them or when the stored GDPR setting disallows ad
                // requests.
                if (AppConfigManager.getInstance().isAdClosed() || !DataStore.instance.get(DeviceSettingsConf.class)
                        .getGdprCanRequestAd()) {
                    return true;
                }
                return false;
            }

            @Override
            public boolean isTestMode() {
                // Reports the reader's night-mode setting, or false when no read settings are
                // loaded.
                ReadSettingInfo readSetting = ReadDataManager.getInstance().getReadSettingInfo();
                if (null != readSetting) return readSetting.isNight();
                return false;
            }

            @Override
            public boolean isTtEnabled() {
                // True only when the coin exchange bean and its exchange-VIP part are both
                // non-null. The bean is fetched twice.
                return ReadDataManager.getInstance().getCoinExcChangeBean() != null &&
                        ReadDataManager.getInstance().getCoinExcChangeBean().getExchangeVip() != null;
            }

            @Override
            public int getAdSeq() {
                // The same daily reading-time value that the level lookups use.
                return ReadDataManager.getInstance().refreshDailyTime();
            }

        });

    }



    /**
     * Hard-coded false.
     */
    public static boolean isDisabled() {
        return false;
    }
}
