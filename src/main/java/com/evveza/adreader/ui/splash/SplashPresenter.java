/*
 * Fetches startup configuration from the server during splash and pushes the results into ad,
 * bookshelf, sign-in, shortcut and account stores. Each load method builds a form parameter map
 * and resolves an endpoint with ActionUrl.getUrl and a numeric action code. It then posts
 * asynchronously under a string tag, which cancel uses to abort those requests. Results go back to
 * the SplashView, and every call on it is guarded because it may be null. Other components hear
 * about new data through EventBus: a SyncEvent after app info and a ShelfCloseEvent after the
 * sign-in config.
 */
package com.evveza.adreader.ui.splash;

import android.os.Build;
import android.text.TextUtils;

import app.ad.api.core.AdBidFilter;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.PullActBean;
import com.evveza.adreader.bean.app.ShortcutBean;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.event.ShelfCloseEvent;
import com.evveza.adreader.service.event.SyncEvent;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.welfare.AppCfgData;
import com.evveza.adreader.ui.splash.model.SplashConfig;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.ShortcutHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;
import com.evveza.data.conf.MessageConf;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;
import com.evveza.sea.ad.popup.EnterPopAdManager;
import com.evveza.sea.ad.reader.bean.InsertSignInConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class SplashPresenter implements SplashContract.Presenter {

    SplashContract.SplashView view;

    /**
     * Request tags that identify in-flight calls for HttpEngine.cancel.
     */
    String authLoginTag = "splash_key_auth_login";
    String appInfoTag = "splash_key_app_info";
    String appCfgTag = "splash_key_app_cfg";
    String adTabTypeTag = "splash_key_ad_tab_type";
    String pullActAwardTag = "splash_key_pull_act_award";

    /**
     * Registers this presenter with the view only when a view is given; a null view leaves every
     * callback without UI notification.
     */
    public SplashPresenter(SplashContract.SplashView view) {
        this.view = view;
        if (this.view != null) {
            this.view.setPresenter(this);
        }
    }

    /**
     * 保存桌面快捷入口
     */
    private void saveShortcuts(List<ShortcutBean> desktopEntrance) {
        // Shortcut beans are set first and then published in one chained call.
        ShortcutHelper.getInstance().setShortcutBeans(desktopEntrance)
        .publishShortcuts();
    }

    @Override
    public void loadAppInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("certCode", "");
        params.put("certMd5", "");

        // "1" when the welfare sign-in was already done today, "2" otherwise.
        params.put("isHasShownSignIn", AppUtils.isWelfareSignedToday() ? "1" : "2");
        // Sends the last seen message id so the server can tell which messages are new.
        params.put("msgId", String.valueOf(DataStore.INSTANCE.get(MessageConf.class).getLastMsgId()));
        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 35, params);
        ApiEngine.postFormASyncWithTag(appInfoTag, actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 is handled, and failures and other codes are silently ignored. A
                // null conversion returns before any config is applied, so the view is not
                // notified and no SyncEvent is posted.
                if (response.getCode() == 0) {
                    AppBasicInfo appInfo = AppHelper.convertToClass(response.getData(), AppBasicInfo.class);
                    if (appInfo == null) {
                        return;
                    }
                    // Ad-related switches and lists are pushed into AdManager, AdBidFilter and
                    // AdStateStore before the bookshelf and popup settings.
                    AdManager.setBlockedWordsConfig(appInfo.blockedWordsCfg);
                    AdManager.setDisplayAdConfigs(appInfo.aaReportListCfg);
                    AdBidFilter.setPddAdSwitch(appInfo.isPddAdSwitch());
                    AppConfigManager.getInstance().applyAppConfig(appInfo);

                    AdStateStore.setHotStartSplashTime(appInfo.getHotStartSplashTime());
                    AdManager.setHotStartSwitch(appInfo.hotStartReqSwitch);
                    AdStateStore.setPddAdSwitch(appInfo.isPddAdSwitch());
                    AdStateStore.setHookAutoStartActivity(appInfo.hookAutoOpen);

                    // 书架模式未设置时：已获取内置书则用列表模式，否则用服务端下发的样式
                    if (SettingsStore.getBookShelfShowMode() == 0) {
                        if (SettingsStore.isObtainBuiltinBook())
                            SettingsStore.setBookShelfShowMode(1);
                        else
                            SettingsStore.setBookShelfShowMode(appInfo.getShelfStyle());
                    }
                    // Mode 0 means unset. If the server's shelf style was also 0, this falls back
                    // to 1, so the mode is never 0 after the block. Example: unset mode, no
                    // built-in book, server style 0 gives 0 and then 1.
                    if (SettingsStore.getBookShelfShowMode() == 0){
                        SettingsStore.setBookShelfShowMode(1);
                    }
                    AdManager.setDownloadPopupSwitch(appInfo.getIsShowDLPopup(), appInfo.getTouTiaoShowDlPopup());
                    AdManager.applySecondOrderConfigs(appInfo.getSecondOrderList());
                    EnterPopAdManager.getInstance().setActiveTagRange(appInfo.activeTagList);
                    // 保存桌面快捷入口
                    if (Build.VERSION.SDK_INT >= 25) {
                        saveShortcuts(appInfo.desktopEntrance);
                    }
                    if (view != null) {
                        view.getAppInfoSuccess();
                    }
                    // Posted after the view callback so listeners refresh from the config that was
                    // just applied.
                    EventBus.getDefault().post(new SyncEvent());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, true);
    }

    @Override
    public void loadSevenDaySignConfig() {
        //加载7日签到的弹框配置
        HashMap<String, String> params = new HashMap<String, String>();
        // "1" if the current user has signed in today, else "0".
        params.put("isSignInCurDay", ReadCountUtil.isSignedToday(SettingsStore.getUserId()) ? "1" : "0");
        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 114, params);
        ApiEngine.postFormASyncWithTag(appCfgTag, actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    AppCfgData appCfgData = AppHelper.convertToClass(response.getData(), AppCfgData.class);
                    // Cleared before the null check, so a null parse or a config without
                    // readPageChapter leaves no insert sign-in config.
                    AdConfigManager2.getInstance().setInsertSignInConfig(null);

                    if(appCfgData == null){
                        return;
                    }

                    // With no popup config, the else branch sets popCount to 0 and interval to -1.
                    boolean shouldUse = appCfgData.getSevenSignPopUpCfg() != null;
                    if (shouldUse) {
                        long currentTime = System.currentTimeMillis();
                        // The stored sign date uses yyyy-MM-dd. When it is empty, firstSignTime
                        // stays at now, so the elapsed day count is 0.
                        String firstLoginDate = ReadCountUtil.getSignInfo(SettingsStore.getUserId()).time;
                        long firstSignTime = currentTime;
                        if (!TextUtils.isEmpty(firstLoginDate)) {
                            firstSignTime = Util.Time.string2Millis(firstLoginDate, "yyyy-MM-dd");
                        }
                        int loginDays = ReadCountUtil.getSignInfo(SettingsStore.getUserId()).count;
                        // The first-cycle branch needs a firstCyclePopup, fewer than 7 login days,
                        // a positive cycle length, and whole days between the two day starts below
                        // that length. Example: first sign-in two calendar days ago with a 3-day
                        // cycle gives 2 < 3, so the first-cycle values apply.
                        SignConf signConf = DataStore.INSTANCE.get(SignConf.class);
                        //如果用户在首个周期内 且周期天数大于0
                        if (appCfgData.getSevenSignPopUpCfg().getFirstCyclePopup() != null
                            && loginDays < 7
                            && ((Util.Time.getDayStartTimeMillis(System.currentTimeMillis()) - Util.Time.getDayStartTimeMillis(firstSignTime)) / (24 * 60 * 60 * 1000L)) < appCfgData.getSevenSignPopUpCfg().getFirstCyclePopup().getDay() && appCfgData.getSevenSignPopUpCfg().getFirstCyclePopup().getDay() > 0) {
                            signConf.setPopCount(appCfgData.getSevenSignPopUpCfg().getFirstCyclePopup().getPopCount());
                            signConf.setInterval(appCfgData.getSevenSignPopUpCfg().getFirstCyclePopup().getInterval());
                            signConf.setAutoSign(appCfgData.getSevenSignPopUpCfg().getFirstCyclePopup().isAutoSign());
                            signConf.setInFirstCycle(true);
                        } else {
                            signConf.setPopCount(appCfgData.getSevenSignPopUpCfg().getPopCount());
                            signConf.setInterval(appCfgData.getSevenSignPopUpCfg().getInterval());
                            signConf.setInFirstCycle(false);
                        }
                    } else {
                        DataStore.INSTANCE.get(SignConf.class).setPopCount(0);
                        DataStore.INSTANCE.get(SignConf.class).setInterval(-1);
                    }

                    // The in-reader sign-in insert is configured only when readPageChapter is
                    // present. dailyReadAge maps to firstReadDuration and interval maps to
                    // intervalSeconds.
                    if (appCfgData.getSevenSignPopUpCfg() != null && appCfgData.getSevenSignPopUpCfg().getReadPageChapter() != null) {
                        InsertSignInConfig signInConfig = new InsertSignInConfig();
                        AppCfgData.ReadPageChapter readPageChapter = appCfgData.getSevenSignPopUpCfg().getReadPageChapter();
                        signInConfig.firstReadDuration = readPageChapter.dailyReadAge;
                        signInConfig.dailyShowTimes = readPageChapter.dailyShowTimes;
                        signInConfig.intervalSeconds = readPageChapter.interval;
                        AdConfigManager2.getInstance().setInsertSignInConfig(signInConfig);
                    }
                    // Posted only after a code-0 response with parsed data.
                    EventBus.getDefault().post(new ShelfCloseEvent());
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);
    }

    @Override
    public void loadAuthLogin() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The device's OAID is the only parameter for auto login.
        String oaid = DeviceInfoManager.getInstance().getUserInfo().getOaId();
        params.put("oaid", oaid);

        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 7, params);
        ApiEngine.postFormASyncWithTag(authLoginTag, actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Codes 0 and 6 are both treated as a successful login.
                if (response.getCode() == 0 || response.getCode() == 6) {
                    UserSaveInfo userSaveInfo = null;
                    // An empty data string skips conversion and saving, and the view then receives
                    // a null user.
                    if (!TextUtils.isEmpty(response.getData().toString())) {
                        userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                        // sexType 0 is filled from the locally stored "sex_type_name" preference
                        // through parseSexType before the user is saved.
                        if (userSaveInfo != null && userSaveInfo.sexType == 0) {
                            userSaveInfo.sexType = userSaveInfo.parseSexType(AppHelper.getStringPref("sex_type_name", ""));
                        }
                        AccountManager.instance.saveUserInfo(userSaveInfo);
                    }
                    if (view != null) {
                        view.authLoginSuccess(userSaveInfo);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, false);
    }

    @Override
    public void cancel() {
        // Each tag is cancelled only when it is non-null.
        if (authLoginTag != null) {
            HttpEngine.getInstance().cancel(authLoginTag);
        }
        if (appInfoTag != null) {
            HttpEngine.getInstance().cancel(appInfoTag);
        }
        if (appCfgTag != null) {
            HttpEngine.getInstance().cancel(appCfgTag);
        }
        if (adTabTypeTag != null) {
            HttpEngine.getInstance().cancel(adTabTypeTag);
        }


    }


    /**
     * 获取广告Tab类型配置
     */
    @Override
    public void loadAdTabType() {
        HashMap<String, String> params = new HashMap<String, String>();

        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 87, params);
        ApiEngine.postFormASyncWithTag(adTabTypeTag, actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                // The parsed SplashConfig is stored on the shared BookshelfState singleton for
                // later splash and bookshelf reads.
                BookshelfState.getInstance().splashState = AppHelper.convertToClass(response.getData(), SplashConfig.class);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);
    }

    @Override
    public void loadPullActAward() {
        // Clears the cached pull-activity config first, so the early return and failed requests
        // leave it empty instead of stale.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_pull_act_config", "");
        String lastDateShowPullAct = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_last_date_show_pull_act", "");
        String today = Util.Time.millis2String(System.currentTimeMillis(), "yyyyMMdd");
        // Compares yyyyMMdd strings. When the stored last-shown date is today, no request is made
        // and the view is told it is finished right away.
        if (today.equals(lastDateShowPullAct)) {
            if (view != null) {
                view.onGetPullActAwardFinish();
            }
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ua", YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.instance.getRunningMode()));
        params.put("aid", AppHelper.getAdId());
        params.put("oaid", AppHelper.getDeviceExtraId());
        params.put("imei", AppHelper.getImei());
        params.put("idfa", "");
        // isGotDIdAward is always sent as "2" and idfa as an empty string.
        params.put("isGotDIdAward", "2");

        // getUrl gets a fresh empty map rather than params; the device fields are posted as the
        // form body.
        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 107, new HashMap<String, String>());
        ApiEngine.postFormASyncWithTag(pullActAwardTag, actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // The view is told it is finished on every outcome: a non-zero code, success and
                // network failure.
                if (response.getCode() != 0) {
                    if (view != null) {
                        view.onGetPullActAwardFinish();
                        return;
                    }
                    return;
                }
                // Notifies before parsing, so an exception in the try block cannot hold up the
                // splash flow.
                if (view != null) {
                    view.onGetPullActAwardFinish();
                }
                try {
                    PullActBean pullActBean = AppHelper.convertToClass(response.getData(), PullActBean.class);
                    if (response.getData() != null) {
                        // Stores the parsed bean re-serialized to JSON, not the raw response data.
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_pull_act_config", Util.Gson.toJson(pullActBean));
                    }
                    if (pullActBean != null) {
                        // Prize type 2 with a non-zero amount treats the amount as hours and
                        // stores an end time. Example: amount 2 stores now + 7,200,000 ms. The L
                        // suffix makes the product long.
                        if (pullActBean.getPrizeType() == 2) {
                            if (0 != pullActBean.getAmount()) {
                                AdStateStore.saveRewardVideoViewTime(pullActBean.getAmount() * 60 * 60 * 1000L + System.currentTimeMillis());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse and save errors are printed and swallowed; the view was already
                    // notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (view != null) {
                    view.onGetPullActAwardFinish();
                }
            }
        }, true);
    }

    /**
     * 获取签到数据
     */
    public void loadSignData() {
        HashMap<String, String> params = new HashMap<>();
        String actionUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 116, params);
        // Posted with an empty tag, so this request is not among the tags cancel aborts.
        ApiEngine.postFormASyncWithTag("", actionUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                // The response is parsed into SignData and only checked for null.
                SignData signData = AppHelper.convertToClass(response.getData(), SignData.class);
                if (signData == null) {
                    return;
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, true);

    }
}
