/*
 * Shows the popup ad for site 57 when the user leaves the reading page. The popup is gated by a
 * stored config, login state, a daily exposure count, and read-time and popTime rules.
 * setPopConfig supplies the config and setCurrentActivity names the activity to show on.
 * setActivity then either requests an ad or, if the rules fail, destroys the manager. onSuccess
 * shows the first response on the current activity, and exposures increment a daily stored
 * counter. Closing or a load failure calls destroy, which drops the singleton so the next
 * getInstance starts with a freshly read count and no config.
 */
package com.evveza.sea.ad.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.evveza.common.Constant;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.manager.AdLoaderRegistry;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.base.ResponseHelper;
import com.evveza.sea.ad.insert.InsertBindable;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.view.BaseAdView;
import com.evveza.sea.ad.view.listener.AdListener;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import com.evveza.sea.ad.report.AdReporter;
import com.evveza.sea.ad.insert.InsertScreenManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 离开弹窗广告加载器
public class ExitPopAdManager extends BaseAdView<InsertBindable, AdListener> {

    /**
     * Cleared by destroy, so a later getInstance builds a new object, and popConfig must then be
     * set again.
     */
    @SuppressLint("StaticFieldLeak") public static ExitPopAdManager instance = null;

    private AppPopAdConfig popConfig;
    private WeakReference<Activity> currentActivityRef;
    /**
     * Read once in the constructor and refreshed on each exposure; canShowPop compares against
     * this cached value.
     */
    private int exposedCount;

    // 不会请求广告的页面
    private final List<String> skipActivityNames = new ArrayList<>();

    public ExitPopAdManager() {
        super(57, 0, 0);

        skipActivityNames.add("SearchPageActivity");

        setManager(AdLoaderRegistry.getInstance().registerSite(57, InsertScreenManager.class));

        // Reading the count here keeps it current for every new instance created after destroy.
        exposedCount = AdStateStore.getKeyCountToday("key_exit_pop_exposed_count");
        YYLog.logD("Pop_Ad_Exit", "退出阅读页已弹窗曝光次数： " + exposedCount);
    }

    public void setCurrentActivity(Activity activity) {
        // onSuccess shows the ad on this activity, which need not be the one passed to
        // setActivity.
        currentActivityRef = new WeakReference<>(activity);
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD("Pop_Ad_Exit", "当前界面：" + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    @Override
    public void checkAndReload(Context context) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onSuccess(List<InsertBindable> responses) {
        Activity activity = currentActivityRef != null ? currentActivityRef.get() : null;
        // The else branch covers a missing, finishing or destroyed activity as well as a
        // skip-listed one, although its log mentions only destruction.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isSkipActivity(activity)) {
            // Precondition: responses holds at least one item; only the first is shown.
            InsertBindable bindableAd = responses.get(0);

            // 转回主线程执行绑定事件以及弹窗
            activity.runOnUiThread(() -> {
                showAd(bindableAd, activity);
            });
        } else {
            YYLog.logD("Pop_Ad_Exit", "广告展示之前，当前界面已销毁：返回不处理");
        }
    }

    private boolean isDialogShowing(Activity activity) {
        if (activity instanceof IDialogManager) {
            return ((IDialogManager) activity).getShowDialog() != null;
        } else {
            return false;
        }
    }

    /**
     * 广告加载失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    public void onFail(int code, String message) {
        // A failed load drops this instance; see destroy.
        destroy();
    }

    @Override
    public void setActivity(Activity activity) {
        if (AdManager.isAdsOff()) {
            return;
        }
        // All four conditions must hold, or the call does nothing, not even destroy. When
        // AdManager.getAdMode() returns 4, nothing is loaded.
        if (activity != null && !activity.isDestroyed() && popConfig != null && AdManager.getAdMode() != 4) {
            // Failing the rules destroys this instance, so the next getInstance re-reads the count
            // and needs a fresh setPopConfig.
            if (!canShowPop()) {
                destroy();
                return;
            }
            YYLog.logD("Pop_Ad_Exit", "开始加载广告 ");
            // As in the entry popup, a time limit of 0 or less becomes 2000.
            AdRequest2 requestBuilder = new AdRequest2.Builder()
                    .setSiteId(57)
                    .setOriginId(57)
                    .setReqTimeLimit(popConfig.getReqTimeLimit() <= 0 ? 2000 : popConfig.getReqTimeLimit())
                    .build();
            AdReporter.reportSession(requestBuilder.traceId, requestBuilder.siteId);
            // reset is called before setup on every request.
            manager.reset();
            manager.setupSlot(activity, requestBuilder, false, ExitPopAdManager.this);
        }
    }

    private void showAd(InsertBindable bindableAd, Activity activity) {
        bindableAd.bindListener(activity, new InsertListener() {
            @Override
            public void onAdClosed(AdContainer adContainer) {

                YYLog.logD("Pop_Ad_Exit", "广告关闭");
                // The shown container is released before the manager destroys itself.
                adContainer.destroy();
                ExitPopAdManager.this.destroy();
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onShow(AdContainer adContainer) {

            }

            @Override
            public void onAdExposed(AdContainer response) {
                // The stored daily count is incremented per exposure. It is re-read first so that
                // concurrent writers to the same key are included.
                exposedCount = AdStateStore.getKeyCountToday("key_exit_pop_exposed_count") + 1;
                // The saved value is what a new instance's constructor reads back.
                AdStateStore.saveKeyCountToday("key_exit_pop_exposed_count", exposedCount);
            }

            @Override
            public void onStartDownload() {

            }

            @Override
            public void onClick(AdContainer adContainer) {
                // The listener itself is passed along with the clicked container.
                ResponseHelper.bindResponse(this, adContainer);
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onSkip() {

            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Existing holders of this object keep using it, but getInstance will return a new one.
        instance = null;
    }


    /**
     * 设置退出阅读弹窗广告配置
     */
    public void setPopConfig(AppPopAdConfig popAdConfig) {
        // null is accepted and stored, which then makes canShowPop and setActivity refuse.
        popConfig = popAdConfig;
        if (popAdConfig != null) {
            YYLog.logD("Pop_Ad_Exit", "获取到退出阅读页弹窗配置：" + popAdConfig.toString());
        } else {
            YYLog.logD("Pop_Ad_Exit", "未获取到退出阅读页弹窗配置：null");
        }
    }

    /**
     * 是否可以展示退出阅读页弹窗
     *
     * @return true 可以；false 不可以
     */
    public boolean canShowPop() {
        if (popConfig == null) {
            YYLog.logD("Pop_Ad_Exit", "未加载到用户配置 ");
            return false;
        }

        if (!AdManager.isLoggedIn()) {
            YYLog.logD("Pop_Ad_Exit", "广告被屏蔽，或者用户为vip，或者需要展示升级弹窗");
            return false;
        }

        // Example: popCount 1 with one exposure already today returns false, and popCount 0 never
        // passes.
        if (exposedCount >= popConfig.popCount) {
            YYLog.logD("Pop_Ad_Exit", "弹窗次数不满足：已弹出次数 " + exposedCount + "  配置弹窗次数：" + popConfig.popCount);
            return false;
        }

        if (!checkPopTime(popConfig)) {
            return false;
        }

        YYLog.logD("Pop_Ad_Exit", "最终满足弹窗条件");

        return true;
    }

    private boolean checkPopConditions() {
        if (AppState.AppChannel.getChannelType() != 1) {
            return false;
        }

        if (ReadCountUtil.isSignedToday(AdManager.getSignKey())) {
            return false;
        }

        String lastSignDate = ReadCountUtil.getSignInfo(AdManager.getSignKey()).time;
        String todayDate = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");

        if (todayDate.equals(lastSignDate)) {
            return false;
        }

        int interval = com.gallatec.multi.DataStore.INSTANCE.getConf(SignConf.class).getInterval();
        if (interval > 0) {
            if (Util.Time.getDayStartTimeMillis(System.currentTimeMillis())
                    - Util.Time.string2Millis(lastSignDate, "yyyy-MM-dd") < (interval + 1) * Constant.ONE_DAY) {
                return false;
            }
        }

        return true;
    }

    /**
     * 判断需要展示已经配置是否满足弹出条件
     *
     * @param popAdConfig 配置实体
     * @return true 条件满足；false 不满足
     */
    private boolean checkPopTime(AppPopAdConfig popAdConfig) {
        int timeToday = AdManager.getAdSeq();

        // The sum of the ad sequence and the network type is compared with the configured read
        // time.
        int netReadTime = timeToday + AdManager.getNetworkType();
        YYLog.logD("Pop_Ad_Exit", "配置时间： " + popAdConfig.getReadTime() + " 当日阅读时间："+netReadTime);
        // A readTime of 0 or less disables this check, while readTime 30 with a sum of 25 fails.
        if (popAdConfig.getReadTime() > 0 && netReadTime < popAdConfig.getReadTime()) {
            YYLog.logD("Pop_Ad_Exit", "阅读时长不满足，不弹窗");
            return false;
        }
        // Tracked only after the read-time check passes, whatever popTime then decides.
        AdManager.trackEventData("66-1-2", "show", new HashMap<>());

        if (popAdConfig.popTime == 1) { // 首日弹出
            YYLog.logD("Pop_Ad_Exit", "配置为首日弹出 popAdConfig.popTime = " + popAdConfig.popTime);
            // The same stored first-boot date is read by the entry popup too, so whichever manager
            // checks first on a given day stores it.
            String firstBootDate = AdStateStore.getFirstBootTime();
            // Only null counts as unset here. A stored date other than today falls through and
            // fails unless popTime is 2.
            if (firstBootDate == null) {
                String date = YYUtils.getSimpleDate();
                AdStateStore.saveFirstBootTime(date);
                YYLog.logD("Pop_Ad_Exit", "是首次安装：之前没有存储过首次安装日期");
                return true;
            } else {
                String date = YYUtils.getSimpleDate();
                if (firstBootDate.equals(date)) {
                    YYLog.logD("Pop_Ad_Exit", "是首次安装：已经存储过当天安装日期 " + date);
                    return true;
                }
            }
        }
        if (popAdConfig.popTime == 2) {
            YYLog.logD("Pop_Ad_Exit", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }

        // popTime values other than 1 and 2 always fail.
        return false;
    }

    private boolean isSkipActivity(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        // Matched by simple class name, so any class named SearchPageActivity is skipped.
        return skipActivityNames.contains(simpleName);
    }

    public static ExitPopAdManager getInstance() {
        // Double-checked creation; after destroy, the null field leads to a new instance.
        if (instance == null) {
            synchronized (ExitPopAdManager.class) {
                if (instance == null) {
                    instance = new ExitPopAdManager();
                }
            }
        }
        return instance;
    }

}
