/*
 * Decides whether to show the app-entry popup ad for site 51 and, if so, loads and shows it. Tag
 * lists arrive through setActiveTags and setActiveTagRange; once both are known and overlap, a
 * popup config is fetched and stored, and setActivity is replayed on the last remembered activity.
 * setActivity checks the global ad switch, a one-shot skip flag, today's exposure count, login,
 * and the config's read-time and popTime rules before requesting an ad. A successful load is shown
 * on the activity given to setCurrentActivity unless that activity is gone or on the skip list.
 * Exposures update a daily stored counter, and closing or a load failure calls destroy.
 */
package com.evveza.sea.ad.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

// 进入App弹窗广告加载器
public class EnterPopAdManager extends BaseAdView<InsertBindable, AdListener> {

    /**
     * Created lazily by getInstance. destroy does not clear it, so the same object keeps its
     * popConfig and tag lists for the life of the process.
     */
    @SuppressLint("StaticFieldLeak") public static EnterPopAdManager instance = null;

    /**
     * Stays null until a config request succeeds; while it is null, checkPopConditions refuses
     * every load.
     */
    private AppPopAdConfig popConfig;
    /**
     * Last activity passed to setActivity, used to replay setActivity once a config arrives.
     */
    private WeakReference<Activity> currentActivityRef;
    /**
     * Set only by setCurrentActivity and read only in onSuccess. The ad is shown on this activity,
     * which can differ from the one the request started from.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Both lists must be present before any config request is made; see requestPopConfig.
     */
    private volatile List<Integer> activeTags;
    private volatile List<Integer> activeTagRange;
    /**
     * Refreshed from AdStateStore at every condition check and on each exposure, so it follows
     * today's stored count.
     */
    private int exposedCount;
    /**
     * True from the start of a request until destroy; reported by isPopShowing.
     */
    private boolean popShowing = false;

    // 不会请求广告的页面
    private final List<String> skipActivityNames = new ArrayList<>();

    private EnterPopAdManager() {
        super(51, 0, 0);

        skipActivityNames.add("SearchPageActivity");
        skipActivityNames.add("ApiWebActivity");
        skipActivityNames.add("SplashActivity");
        skipActivityNames.add("YYAdHotSplashActivity");

        setManager(AdLoaderRegistry.getInstance().registerSite(51, InsertScreenManager.class));
        if (AdManager.AdDebugConfig.enabled) {
            String message = "初始化获取进入App弹窗曝光次数： " + exposedCount;
        }
    }

    // 广告加载失败
    @Override
    public void onFail(int code, String message) {
        // Clears the activity references and the showing flag; the config and tag lists are kept.
        destroy();
    }

    public void setCurrentActivity(Activity activity) {
        // Feeds onSuccess only; setActivity keeps its own reference.
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void load(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    private boolean canShowByConfig() {
        if (popConfig == null) {
            YYLog.logE("Pop_Ad_Enter", "退出阅读页弹窗配置为空");
            return false;
        }

        int timeToday = AdManager.getAdSeq();

        // The sum of the ad sequence and the network type is what gets compared with the
        // configured read time. Example: readTime 30 with a sum of 20 rejects, and a readTime of 0
        // or less skips this check.
        int netReadTime = timeToday + AdManager.getNetworkType();
        YYLog.logD("Pop_Ad_Enter", "配置时间： " + popConfig.getReadTime() + " 当日阅读时间："+netReadTime);
        if (popConfig.getReadTime() > 0 && netReadTime < popConfig.getReadTime()) {
            YYLog.logD("Pop_Ad_Enter", "阅读时长不满足，不弹窗");
            return false;
        }
        // Reached only when the read-time check passes, and before the popTime rule is applied.
        AdManager.trackEventData("66-1-1", "show", new HashMap<>());

        // popTime 1 passes only on the first day seen. With no stored date (null or empty), today
        // is stored and accepted. A stored date equal to today is accepted. Any other date falls
        // through and, since popTime is not 2, ends in false.
        if (popConfig.popTime == 1) { // 首日弹出
            YYLog.logD("Pop_Ad_Enter", "配置为首日弹出 popAdConfig.popTime = " + popConfig.popTime);
            String firstBootDate = AdStateStore.getFirstBootTime();
            if (TextUtils.isEmpty(firstBootDate)) {
                String date = YYUtils.getSimpleDate();
                AdStateStore.saveFirstBootTime(date);
                YYLog.logD("Pop_Ad_Enter", "是首次安装：之前没有存储过首次安装日期");
                return true;
            } else {
                String date = YYUtils.getSimpleDate();
                if (firstBootDate.equals(date)) {
                    YYLog.logD("Pop_Ad_Enter", "是首次安装：已经存储过当天安装日期 " + date);
                    return true;
                } else {
                    YYLog.logD("Pop_Ad_Enter", "不是首次安装：安装日期为：" + firstBootDate);
                }
            }
        }
        // A popTime other than 1 or 2 never passes.
        if (popConfig.popTime == 2) {
            YYLog.logD("Pop_Ad_Enter", "弹窗配置为不限制，认为满足弹窗条件");
            return true;
        }

        return false;
    }

    public void skipNextLoad() {
        // Consumed by the next setActivity call, which then returns without loading.
        skipNextLoad = true;
    }

    @Override
    public void setActivity(Activity activity) {
        if (AdManager.isAdsOff()) {
            YYLog.logE("Pop_Ad_Enter", "全局广告屏蔽打开，不加载广告");
            return;
        }

        // Stored before the skip check, so even a skipped call leaves an activity for a later
        // config replay.
        currentActivityRef = new WeakReference<>(activity);
        if (skipNextLoad) {
            skipNextLoad = false;
            return;
        }

        // When any check fails here, popShowing stays unchanged and no request is made.
        if (!checkPopConditions()) return;

        // Set before the request outcome is known; only destroy clears it.
        popShowing = true;

        // A configured time limit of 0 or less is replaced by 2000, while 3000 stays 3000.
        AdRequest2 requestBuilder = new AdRequest2.Builder()
                .setSiteId(51)
                .setOriginId(51)
                .setReqTimeLimit(popConfig.getReqTimeLimit() <= 0 ? 2000 : popConfig.getReqTimeLimit())
                .build();
        AdReporter.reportSession(requestBuilder.traceId, requestBuilder.siteId);
        // This object receives onSuccess or onFail for the slot.
        manager.setupSlot(activity, requestBuilder, false, EnterPopAdManager.this);
    }

    private boolean checkPopConditions() {
        // Read first, so the count is current even when the method returns early below.
        exposedCount = AdStateStore.getKeyCountToday("key_enter_pop_exposed_count");
        if (popConfig == null) {
            return false;
        }

        if (!AdManager.isLoggedIn()) {
            return false;
        }

        if (AdManager.AdDebugConfig.enabled) {
            String message = "已弹出次数 " + exposedCount + "  配置弹窗次数：" + popConfig.popCount;
        }
        // Example: popCount 2 with two exposures already today stops further loads, and popCount 0
        // always stops them.
        if (exposedCount >= popConfig.popCount) {
            return false;
        }

        if (!canShowByConfig()) {
            return false;
        }

        return true;
    }

    private boolean skipNextLoad = false;

    @Override
    public void checkAndReload(Context context) {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onSuccess(List<InsertBindable> responses) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        // A missing, finishing or destroyed activity, or one on the skip list, silently drops the
        // loaded ad.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !isSkipActivity(activity)) {
            // Precondition: responses is not empty. Only the first entry is shown.
            InsertBindable bindableAd = responses.get(0);

            // 转回主线程执行绑定事件以及弹窗
            activity.runOnUiThread(() -> {
                showAd(bindableAd, activity);
            });
        }
    }

    /**
     * 判断是否为需要跳过的页面
     *
     * @param activity 页面
     * @return true 跳过；false 不跳过
     */
    private boolean isSkipActivity(Activity activity) {
        String simpleName = activity.getClass().getSimpleName();
        return skipActivityNames.contains(simpleName);
    }

    private void showAd(InsertBindable bindableAd, Activity activity) {
        bindableAd.bindListener(activity, new InsertListener() {
            @Override
            public void onAdClosed(AdContainer adContainer) {
                // On close the shown ad is torn down and this manager resets, as in
                // ExitPopAdManager.
                adContainer.destroy();
                // destroy resets per-show state only; the singleton stays registered.
                EnterPopAdManager.this.destroy();
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onShow(AdContainer adContainer) {

            }

            @Override
            public void onAdExposed(AdContainer response) {
                // Each exposure adds one to the stored daily count. It is re-read before incrementing
                // so that other writers to the same key are included.
                exposedCount = AdStateStore.getKeyCountToday("key_enter_pop_exposed_count") + 1;
                // This stored value is what checkPopConditions reads back before the next load.
                AdStateStore.saveKeyCountToday("key_enter_pop_exposed_count", exposedCount);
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
        // Only per-show state is cleared here; popConfig, the tag lists, exposedCount and the
        // singleton itself survive.
        currentActivityRef = null;
        activityRef = null;
        popShowing = false;
    }

    public void setActiveTagRange(List<Integer> activeTagRange) {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "bi 获取到用户标签范围 : " + (activeTagRange == null ? "" : new Gson().toJson(activeTagRange));
        }
        // Each setter stores its list and then passes both current values. A request is therefore
        // made when the later of the two arrives, and again on every change after that.
        this.activeTagRange = activeTagRange;
        requestPopConfig(activeTags, activeTagRange);
    }

    public void setActiveTags(List<Integer> activeTags) {
        this.activeTags = activeTags;

        if (AdManager.AdDebugConfig.enabled && activeTags != null) {
            String message = "bi 获取到用户标签 : " + new Gson().toJson(activeTags);
        }

        requestPopConfig(activeTags, activeTagRange);
    }

    /**
     * 跟随 {@link EnterPopAdManager#setActiveTags(List)} 和 {@link EnterPopAdManager#setActiveTagRange(List)} 一起变化
     */
    private void requestPopConfig(List<Integer> activeTags, List<Integer> activeTagRange) {
        // A null list means it has not arrived yet, so no request is made.
        if (activeTags == null) {
            return;
        }
        if (activeTagRange == null) {
            return;
        }

        // Example: tags [1, 2] with range [3] share nothing, so no config is fetched, while tags
        // [1, 3] would fetch. An empty tag list is disjoint from any range, so it also stops here.
        if (Collections.disjoint(activeTagRange, activeTags)) {
            // 无共同元素
            return;
        }

        // The request sends the activeTags field joined by commas. It equals the argument because
        // the setters store the list before calling.
        AdApi.requestPopAdConfig(joinActiveTags(), new NewApiListener<AppPopAdConfig>() {
            @Override
            public void onSuccess(AppPopAdConfig response) {
                YYLog.logE("Pop_Ad_Enter", "加载弹窗广告配置成功：" + response.toString());

                // Storing the config and replaying setActivity lets a config that arrives after
                // the activity was shown still trigger the popup. The replay runs every check
                // again, including the skip flag.
                EnterPopAdManager.this.popConfig = response;

                if (EnterPopAdManager.this.currentActivityRef != null) {
                    final Activity activity = EnterPopAdManager.this.currentActivityRef.get();
                    if (activity != null) {
                        EnterPopAdManager.this.setActivity(activity);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                YYLog.logE("Pop_Ad_Enter", "加载弹窗广告配置失败：" + msg);
            }
        });
    }

    /**
     * 使用英文逗号连接所有标签
     */
    private String joinActiveTags() {
        String tags = "";
        // Example: [3, 7, 9] gives "3,7,9", and a null or empty list gives an empty string.
        if (activeTags != null && !activeTags.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < activeTags.size(); i++) {
                Integer item = activeTags.get(i);
                sb.append(item);
                if (i != activeTags.size() - 1) {
                    sb.append(",");
                }
            }
            tags = sb.toString();
        }
        return tags;
    }

    public static EnterPopAdManager getInstance() {
        // Double-checked creation under the class lock.
        if (instance == null) {
            synchronized (EnterPopAdManager.class) {
                if (instance == null) {
                    instance = new EnterPopAdManager();
                }
            }
        }
        return instance;
    }

    public boolean isPopShowing() {
        // Cleared only by destroy, not when the ad loads or shows.
        return popShowing;
    }


}
