package com.evveza.sea.ad.fullscreen;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.api.AdApi;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.config.click.ClickConfig;
import com.evveza.sea.ad.config.click.ClickData;
import com.evveza.sea.ad.strategy.AdStrategyConfig;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.cache.click.ClickCountLimiter;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.helper.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全屏广告管理
 */
public class FullScreenManager  {
    private static final FullScreenManager instance = new FullScreenManager();

    private AdStrategyConfig touchConfig;       // 当前使用的
    private AdStrategyConfig pendingConfig;     // 要拉取去更新的
    private ClickConfig clickInfo;
    private Map<String, String[]> packageKeywords;
    private int failCount;
    private boolean fetchPending;
    private boolean reloadOnFail;
    private int level = -1;

    // 厂商id -> 厂商配置
    ConcurrentHashMap<String, AdStrategyConfig.CpRule> cpConfigs = new ConcurrentHashMap<>();


    /**
     * This maps the stored ClickData fields onto ClickConfig. totalCount becomes type, which is
     * the daily total, and autoClickTime becomes cpRules, which is the last non-area sequence.
     * Empty input or a parse error returns null.
     */
    public static ClickConfig parseClickInfo(String oldData) {
        if (TextUtils.isEmpty(oldData)) {
            return null;
        }
        try {
            ClickData clickData = Util.Gson.fromJson(oldData, ClickData.class);
            ClickConfig data = new ClickConfig();
            data.signature = clickData.simpleData;
            data.type = clickData.totalCount;
            data.cpRules = clickData.autoClickTime;
            List<ClickData.ClickItem> clickList = clickData.clickList;
            if (clickList != null) {
                for(ClickData.ClickItem item : clickList) {
                    ClickConfig.ClickRule clickRule = new ClickConfig.ClickRule();
                    clickRule.fullCount = item.fullCount;
                    clickRule.bannerCount = item.bannerCount;
                    clickRule.rectCount = item.rectCount;
                    data.setRule(item.cp, clickRule);
                }
            }

            return data;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 检查代码位点击次数限制
     */
    private boolean checkClickLimit(String cpId, String placementId, AdStrategyConfig.CpRule cpRule, ClickConfig clickInfo) {
        if (cpRule == null || cpRule.cpTouchCountCfgList == null) {
            return true;
        }
        ClickConfig.ClickRule clickRecord = clickInfo.getRule(cpId);
        if (clickRecord == null) {
            return true;
        }
        Map<String, Integer> placementIdTouchCount = clickRecord.getPlaceCounts();
        if (placementIdTouchCount == null) {
            return true;
        }
        Integer clickCount = placementIdTouchCount.get(placementId);
        // A placement with no recorded clicks yet is never limited, even if it has a configured
        // limit.
        if (clickCount == null) {
            if (AdManager.AdDebugConfig.enabled) {
                String message = " 厂商:" + " " + cpId + " 代码位：" + placementId +
                        " 未获取到该代码位下的配置次数，认为不限制";
            }
            return true;
        }

        // Only a placement that has a configured limit can pass. A placement that has a click
        // count but no matching limit entry is refused.
        for (AdStrategyConfig.PlaceLimit placeLimit : cpRule.cpTouchCountCfgList) {
            if (TextUtils.equals(placeLimit.placeId, placementId)) {
                if (AdManager.AdDebugConfig.enabled) {
                    String message = " 厂商:" + " " + cpId + " 代码位：" + placementId +
                            " 配置次数：" + placeLimit.count + " 已点击次数：" + clickCount;
                }
                if (clickCount >= placeLimit.count) {
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * 拉取配置
     *
     */
    private void fetchConfig() {
        // A posted fetch runs only while a request is still wanted. This flag is cleared by a
        // success or by the third failure.
        if (!fetchPending) return;
        AdApi.requestTouchConfig(new NewApiListener<AdStrategyConfig>() {
            @Override
            public void onSuccess(AdStrategyConfig response) {
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "确定全屏逻辑刷新全屏广告配置 config: " + response;
                    if (response != null) {
                        if (response.cpList == null) {
                            message = "确定全屏逻辑刷新全屏广告配置 ID: " + response.id + " 配置列表是空: ";
                        } else {
                            StringBuilder cpList = new StringBuilder();
                            for (AdStrategyConfig.CpRule cpRule : response.cpList) {
                                cpList.append(cpRule.cpId).append(",");
                            }
                            message = "确定全屏逻辑刷新全屏广告配置 ID: " + response.id + " 广告商: " + cpList;
                        }
                    }
                }

                fetchPending = false;
                pendingConfig = response;
            }

            @Override
            public void onFailure(int code, String message) {
                if (AdManager.AdDebugConfig.enabled) {
                    String msg = "确定全屏逻辑刷新全屏广告配置，拉取失败 code: " + code + " message: " + message;
                }
                // After three failures in a row, fetching stops until the next level change. Below
                // that, level becomes -2 so that any real level passed to scheduleConfigFetch
                // differs and schedules another attempt, with failCount kept.
                failCount++;
                if (failCount >= 3) {
                    // 失败达到3次后不再拉取
                    fetchPending = false;
                } else {
                    // 标记失败，下次层级变化时重新加载
                    level = -2;
                    reloadOnFail = true;
                }
            }
        });
    }

    /**
     * 检查当前的拉取是否成功，是否刷新配置
     */
    private void applyPendingConfig() {
        // A fetched config is applied lazily, on the next getCpConfig call, not in the network
        // callback. Until then the old touchConfig stays in use.
        if (pendingConfig == null) {
            return;
        }
        // The old per-cp rules are cleared before the new config repopulates them, so cps dropped
        // from the new config stop matching.
        cpConfigs.clear();
        setTouchConfig(pendingConfig);
        pendingConfig = null;
        if (AdManager.AdDebugConfig.enabled) {
            String message = "刷新全屏广告配置 使用新版配置处理全屏，新版配置 config: " + touchConfig;
            if (touchConfig != null) {
                message = "刷新全屏广告配置 使用新版配置处理全屏，新版配置 config: " + Util.Gson.toJson(touchConfig);
            }
        }
    }

    private void incrementClickCount(String cpId, AdStrategyConfig.CpRule touchCfgOfCp,
                                     ClickConfig.ClickRule clickBean, String requestPlaceId) {
        if (touchCfgOfCp == null || clickBean == null || requestPlaceId == null) {
            return;
        }
        List<AdStrategyConfig.PlaceLimit> cpTouchCountCfgList = touchCfgOfCp.cpTouchCountCfgList;
        if (cpTouchCountCfgList == null) {
            return;
        }
        boolean exist = false;
        for (AdStrategyConfig.PlaceLimit touchCfg : cpTouchCountCfgList) {
            if (TextUtils.equals(touchCfg.placeId, requestPlaceId)) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            return;
        }
        Integer count = clickBean.getPlaceCounts().get(requestPlaceId);
        int placeClickCount = count == null ? 0 : count;
        clickBean.getPlaceCounts().put(requestPlaceId, ++placeClickCount);
        YYLog.logD("CheckFullScreen", "cp : " + cpId + "代码位：" + requestPlaceId + " 次数+1,增加后次数为：" +placeClickCount);
    }

    private void loadClickRecord() {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    // The record file is deleted right after reading, whatever it holds, so it is
                    // read at most once. Its contents are kept only if they belong to today.
                    String fullScreeInfoFile = FileManager.getFullScreenInfoFile(AdManager.getContext(), "screen_click.record");
                    FileManager.deleteFileByName(AdManager.getContext(), "screen_click.record");
                    if (TextUtils.isEmpty(fullScreeInfoFile)) {
                        return;
                    }
                    ClickConfig clickInfo = parseClickInfo(fullScreeInfoFile);
                    if (clickInfo == null) {
                        return;
                    }

                    if (YYUtils.getSimpleDate().equals(clickInfo.signature)) {
                        saveClickInfo(clickInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private ClickConfig getTodayClickInfo() {
        if (clickInfo == null) {
            clickInfo = loadOrCreateClickInfo();
        }
        String dateKey = YYUtils.getSimpleDate();
        // Counts are kept per day. When the date signature differs, the record is replaced with an
        // empty one rather than reset field by field, so callers must fetch it again after a day
        // change and not keep the old reference.
        if (!dateKey.equals(clickInfo.signature)) {
            clickInfo = new ClickConfig();
            clickInfo.signature = dateKey;
        }
        return clickInfo;
    }

    private ClickConfig loadOrCreateClickInfo() {
        if (clickInfo == null) {
            clickInfo = AdStateStore.getScreenTouchInfo();
        }

        if (clickInfo == null) {
            clickInfo = new ClickConfig();
        }
        // The loaded record is stamped with today's date before getTodayClickInfo compares dates,
        // so a stored record from an earlier day is reused as if it were today's.
        clickInfo.signature = YYUtils.getSimpleDate();
        return clickInfo;
    }

    public static FullScreenManager getInstance() {
        return instance;
    }

    public AdStrategyConfig.EffectTimeLimit getMatchingTimeSlot() {
        if (touchConfig == null || touchConfig.effectTimeLimitList == null
                || touchConfig.effectTimeLimitList.size() == 0) {
            return null;
        }
        // The first slot that contains the current time wins. Slots missing either bound are
        // ignored.
        for (AdStrategyConfig.EffectTimeLimit timeSlot : touchConfig.effectTimeLimitList) {
            if (timeSlot == null) continue;
            if (TextUtils.isEmpty(timeSlot.startTime) || TextUtils.isEmpty(timeSlot.endTime)) {
                continue;
            }
            if (DateUtils.isInTimeRange(timeSlot.startTime, timeSlot.endTime)) {
                return timeSlot;
            }
        }

        return null;
    }

    public AdStrategyConfig.CpRule getCpConfig(String cpId) {
        if (TextUtils.isEmpty(cpId)) {
            return null;
        }
        applyPendingConfig();
        return cpConfigs.get(cpId);
    }

    /**
     * 根据厂商ID，获取点击次数
     */
    public int getSlideCount(String cpId, int clickMode) {
        // The rule is read without a null check, so this relies on getRule returning a non-null
        // rule for any cpId.
        ClickConfig.ClickRule clickRule = getTodayClickInfo().getRule(cpId);
        if (AdManager.AdDebugConfig.enabled) {
            String message = "获取配置次数 cp: " + cpId + " clickMode：" + clickMode;
        }
        switch (clickMode) {
            case 2: {
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "广告cp: " + cpId + " 插屏全屏已经滑动次数:" + clickRule.fullCount;
                }
                return clickRule.fullCount;
            }
            case 3: {
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "广告cp: " + cpId + " banner已经滑动次数:" + clickRule.bannerCount;
                }
                return clickRule.bannerCount;
            }
            case 1: {
                if (AdManager.AdDebugConfig.enabled) {
                    String message =  "广告cp: " + cpId + " 插屏区域已经滑动次数:" + clickRule.rectCount;
                }
                return clickRule.rectCount;
            }
            default:
                return 0;
        }
    }

    /**
     * 获取全屏广告的总次数
     */
    public int getMaxCount() {
        if (touchConfig != null) {
            return touchConfig.limitCnt;
        }
        return 0;
    }

    /**
     * 检查是否有小程序筛选配置
     */
    public boolean hasMiniProgramFilter() {
        if (touchConfig != null && touchConfig.triggerConList != null && touchConfig.triggerConList.size() > 0) {
            for (AdStrategyConfig.TriggerCondition condition : touchConfig.triggerConList) {
                if (condition == null) continue;
                if (condition.type == 2) {
                    YYLog.logD("CheckFullScreen", "有小程序筛选配置");
                    return true;
                }
            }
            YYLog.logD("CheckFullScreen", "没有小程序筛选配置");
            return false;
        }
        YYLog.logD("CheckFullScreen", "没有条件筛选配置");
        return false;
    }

    /**
     * 判断这个厂商当前是否还能展示全屏广告
     */
    public boolean canShowForCp(String cpId, String placeId) {
        ClickConfig clickBean = getTodayClickInfo();
        AdStrategyConfig.CpRule cpRule = getCpConfig(cpId);
        int cpLimitCnt = cpRule != null ? cpRule.cpLimitCnt : 0;
        if (AdManager.AdDebugConfig.enabled && touchConfig != null) {
            String message = " 厂商:" + " " + cpId + " 全屏当日次数：" + clickBean.type +
                    " 全屏总次数：" + touchConfig.limitCnt + " 厂商次数：" + clickBean.getTotalCount(cpId)
                    + " 厂商总次数：" + cpLimitCnt;
        }
        // All four must hold: a config is loaded, today's total is below limitCnt, this cp's total
        // is below cpLimitCnt, and the placement is under its limit. A cp with no rule gets
        // cpLimitCnt 0, so it is always refused.
        return touchConfig != null &&
                clickBean.type < touchConfig.limitCnt &&
                clickBean.getTotalCount(cpId) < cpLimitCnt &&
                checkClickLimit(cpId, placeId, cpRule, clickBean);
    }

    /**
     * 初始化全屏已经滑动的次数数据
     */
    public void loadCachedClickInfo() {
        if (clickInfo != null) {
            return;
        }

        // An existing cache entry suppresses the file fallback even when it is stale. A stale
        // entry is ignored and clickInfo stays null.
        ClickConfig clickInfo = AdStateStore.getScreenTouchInfo();
        if (clickInfo == null) {
            this.loadClickRecord();
        } else if (YYUtils.getSimpleDate().equals(clickInfo.signature)) {
            this.clickInfo = clickInfo;
        }
    }

    /**
     * 设置阅读层级
     */
    public void setLevel(int level) {
        if (AdManager.AdDebugConfig.enabled) {
            String message = "检测全屏逻辑，初始化层级Level设置阅读层级: " + level;
        }
        this.level = level;
    }

    public boolean isSlideLimitReached() {
        if (cpConfigs != null && cpConfigs.size() > 0) {
            // All values here are on the AdManager.getAdSeq scale, the same one recorded by
            // onFullScreenClick.
            int slideCount = getInstance().getBannerSlideCount();
            int epsilon = getCacheTime();
            int currentIndex = AdManager.getAdSeq();
            int deltaCount = currentIndex - slideCount;

            // Before any non-area slide today, the start threshold applies. After one, the
            // interval since that slide applies. Both are lowered by the ahead-cache margin. For
            // example, start 600, cache 60, and seq 540 or more gives true.
            if (slideCount == 0) {
                // epsilon：提前进行缓存的时间
                return currentIndex >= getTimeSlotLimit() - epsilon ? true : false;
            } else {
                return deltaCount >= getIntervalSeconds() - epsilon ? true : false;
            }
        }
        return false;
    }


    /**
     * 检查是否是小程序广告
     */
    public boolean isMiniProgramAd(NativeAdDelegate nativeAd) {
        if (nativeAd == null) {
            return false;
        }

        String miniData = nativeAd.getSourceName();
        String title = nativeAd.getTitle();
        String description = nativeAd.getDescription();

        if (hasMiniProgramFilter()) {
            // Behavior 13 alone marks the ad as a mini program, before any text matching; the same
            // code is written as the category in classifyAd.
            if (nativeAd.getInfo().getBehavior() == 13) {
                YYLog.logD("CheckFullScreen", "满足小程序类型");
                return true;
            }
            // Text fallback: a match for "微信" or "小程序" in the source name, title or description
            // counts. It runs only when a type-2 trigger condition exists, so without that filter
            // this always returns false.
            if ((!TextUtils.isEmpty(miniData)
                    && (miniData.contains("微信") || miniData.contains("小程序")))
                    || (!TextUtils.isEmpty(title)
                    && (title.contains("微信") || title.contains("小程序")))
                    || (!TextUtils.isEmpty(description)
                    && (description.contains("微信")
                    || description.contains("小程序")))) {
                return true;
            }
        } else {
            YYLog.logD("CheckFullScreen", "没有小程序配置");
        }

        return false;
    }


    public boolean isEcommerceAd(NativeAdDelegate nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        List<String> keyWords = getEcommerceKeywords();
        if (keyWords == null) {
            return false;
        }
        String miniData = nativeAd.getSourceName();
        String title = nativeAd.getTitle();
        String description = nativeAd.getDescription();
        String appName = "";
        if (nativeAd.getAppInfo() != null) {
            appName = nativeAd.getAppInfo().appName;
        }

        for (String keyWord : keyWords) {
            if ((!TextUtils.isEmpty(title) && title.contains(keyWord))
                    || (!TextUtils.isEmpty(description) && description.contains(keyWord))
                    || (!TextUtils.isEmpty(miniData) && miniData.contains(keyWord))
                    || (!TextUtils.isEmpty(appName) && appName.contains(keyWord))) {
                nativeAd.getInfo().getExtra().keywords = keyWord;
                YYLog.logD("CheckFullScreen", "电商类型匹配到的关键字：" + keyWord);
                return true;
            }
        }

        return false;
    }

    public boolean isPullAppAd(NativeAdDelegate nativeAd) {
        if (nativeAd == null) {
            return false;
        }
        Map<String, String[]> packageMap = getPackageKeywordMap();
        if (packageMap == null || packageMap.isEmpty()) {
            return false;
        }
        YYAdAppInfo appInfo = nativeAd.getAppInfo();
        // When the ad names its own package, only that package is checked and keyword matching is
        // skipped.
        if (appInfo != null  && !TextUtils.isEmpty(appInfo.packageName)) {
            nativeAd.getInfo().getExtra().accurateMatch = true;
            return AdTextUtils.isPackageInstalled(AdManager.getContext(), appInfo.packageName);
        }
        List<String> packageList = matchPackageNames(nativeAd, packageMap);
        if (packageList == null) {
            return false;
        }
        for (String packageName : packageList) {
            if (AdTextUtils.isPackageInstalled(AdManager.getContext(), packageName)) {
                nativeAd.getInfo().getExtra().accurateMatch = false;
                return true;
            }
        }

        return false;
    }

    public boolean isSwitchOn() {
        return touchConfig != null && touchConfig.multiIsTouch == 1;
    }

    public boolean isFeatureEnabled() {
        return touchConfig != null && touchConfig.ecpmSwitch == 1;
    }

    /**
     * 总体的全屏次数，是否达到上限
     */
    public boolean isDailyLimitReached() {
        ClickConfig todayClickCount = getTodayClickInfo();
        if (AdManager.AdDebugConfig.enabled && touchConfig != null) {
            String message = " 全屏当日次数：" + todayClickCount.type +
                    " 全屏总次数：" + touchConfig.limitCnt;
        }
        return touchConfig != null && todayClickCount.type >= touchConfig.limitCnt;
    }

    /**
     * 保存全屏点击数据
     */
    public void saveClickInfo(ClickConfig clickInfoBean) {
        clickInfo = clickInfoBean;
        AdStateStore.saveScreenTouchInfo(clickInfoBean);
        if (AdManager.AdDebugConfig.enabled) {
            String message = "插屏全屏数据保存:" + new Gson().toJson(clickInfoBean);
        }
    }

    /**
     * 层级变化时，随机延时后请求拉取配置
     */
    public void scheduleConfigFetch(int level, int delayTimeFactor) {
        if (AdManager.AdDebugConfig.enabled && touchConfig != null) {
            String message = "检测全屏逻辑，是否支持分层逻辑 isUnSupportRtl: " + touchConfig.isRtlDisabled()
                    + " rtlSwitch: " + touchConfig.rtlSwitch;
        }
        if (touchConfig == null || touchConfig.isRtlDisabled()) return;
        // Asking again for the same level does nothing, so one level change yields at most one
        // scheduled fetch.
        if (this.level == level) return;

        this.level = level;
        // Only a fresh level change resets the failure budget. A retry that follows a failure
        // keeps failCount counting toward the limit of three.
        if (!reloadOnFail) {
            failCount = 0;
            fetchPending = true;
        }
        // 计算随机时间
        long delay;
        if (delayTimeFactor != 0) {
            // The delay is random within delayTimeFactor minutes, or within 3 minutes when the
            // factor is 0. The +1 keeps it at least 1 ms. For example, factor 2 gives 1..120000
            // ms. A negative factor makes nextInt throw.
            delay = new Random().nextInt(delayTimeFactor * 60 * 1000);
        } else {
            delay = new Random().nextInt(180 * 1000);
        }
        delay++;
        if (AdManager.AdDebugConfig.enabled) {
            String message = "检测全屏逻辑，延迟时间 time: " + delay + "毫秒 是否失败重新加载配置: " + reloadOnFail;
        }
        reloadOnFail = false;
        YYHandler.getInstance().weakHandler.postDelayed(() -> {
            this.fetchConfig();
        }, delay);
    }

    public void setTouchConfig(AdStrategyConfig touchCfg) {
        this.touchConfig = touchCfg;
        ClickCountLimiter.getInstance().loadConfig(touchCfg);
        if (touchCfg == null || touchCfg.cpList == null) return;
        if (AdManager.AdDebugConfig.enabled) {
            String message = "时间段配置:" + new Gson().toJson(touchCfg.effectTimeLimitList);
        }

        // 时间单位为分钟，需要转换为秒
        touchCfg.fullScreenStartTime = touchCfg.fullScreenStartTime * 60;
        touchCfg.fullScreenInterval = touchCfg.fullScreenInterval * 60;
        touchCfg.areaInterval = touchCfg.areaInterval * 60;
        touchCfg.aheadCacheTime = touchCfg.aheadCacheTime * 60;
        touchCfg.areaStartTime = touchCfg.areaStartTime * 60;
        if (this.touchConfig.effectTimeLimitList != null) {
            for (AdStrategyConfig.EffectTimeLimit limit : this.touchConfig.effectTimeLimitList) {
                limit.startInterval = limit.startInterval * 60;
                limit.aheadCacheTime = limit.aheadCacheTime * 60;
                limit.lastInterval = limit.lastInterval * 60;
            }
        }

        for (AdStrategyConfig.CpRule rule : touchCfg.cpList) {
            if (rule == null) {
                continue;
            }
            if (!TextUtils.isEmpty(rule.matFilters)) {
                rule.matFiltersArray = rule.matFilters.split(",");
            }
            if (rule.itemList == null) {
                continue;
            }
            for (AdStrategyConfig.CpRule.CpRuleItem item : rule.itemList) {
                item.remedyTime = item.remedyTime * 60;
                item.decreaseLevelTime = item.decreaseLevelTime * 60;
            }
            // Rules are keyed by cpId, so a later rule with the same cpId replaces an earlier one.
            // Null rules are skipped, and a rule with no itemList is never put in the map.
            cpConfigs.put(rule.cpId, rule);
        }
        if (AdManager.AdDebugConfig.enabled) {
            String message = "获取配置，配置id:" + touchCfg.id + " 缓存时间：" + getCacheTime() / 60 + " 全屏间隔时间："
                    + getIntervalSeconds() / 60;
            String message1 = "setTouchCfg: " + new Gson().toJson(touchCfg);
        }
    }

    /**
     * 全屏点击后处理全屏滑动次数
     */
    public void onFullScreenClick(TemplateRenderer nativeAd, int clickMode) {
        String cpId = nativeAd.getInfo().getCp();
        String placementId = nativeAd.getInfo().getPlacementId();
        if (AdManager.AdDebugConfig.enabled) {
            String message = "触发全屏点击： " + "厂商: " + cpId + " 点击类型：" + clickMode +
                    " " + "代码位：" + placementId;
        }
        ClickConfig data = getTodayClickInfo();
        // Area slides (mode 1) record the sequence in maxCount. Every other mode records it in
        // cpRules, which feeds the interval check in isSlideLimitReached.
        if (clickMode == 1) {
            data.maxCount = AdManager.getAdSeq();
        } else {
            data.cpRules = AdManager.getAdSeq();
            ClickCountLimiter.getInstance().recordClick(nativeAd);
        }
        AdStrategyConfig.CpRule touchCfgOfCp = getCpConfig(cpId);
        ClickConfig.ClickRule clickBean = data.getRule(cpId);

        // 记录不同类型的全屏广告滑动
        switch (clickMode) {
            case 1: {
                clickBean.rectCount += 1;
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "区域滑动次数：" + clickBean.rectCount + " " +
                            "厂商: " + cpId + " 点击类型：" + clickMode;
                }
                break;
            }
            case 2: {

                clickBean.fullCount += 1;
                // Only full-screen (mode 2) and banner (mode 3) slides count toward the daily
                // total. Area slides do not.
                data.type ++;
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "全屏滑动次数：" + clickBean.fullCount + " " +
                            "厂商: " + cpId + " 点击类型：" + clickMode;
                }
                AdRankConfig.getInstance().setCpcLoaded(false);
                // Per-placement counts rise only for full-screen slides, and only for placements
                // that have a configured limit.
                incrementClickCount(cpId, touchCfgOfCp, clickBean, placementId);
                break;
            }
            case 3: {
                clickBean.bannerCount += 1;
                data.type ++;
                AdRankConfig.getInstance().setCpcLoaded(false);
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "banner滑动次数：" + clickBean.bannerCount + " " +
                            "厂商: " + cpId + " 点击类型：" + clickMode;
                }
                break;
            }
        }
        // The record is saved after every click, including unknown modes, where only the sequence
        // field changes.
        data.setRule(cpId, clickBean);
        saveClickInfo(data);
    }


    /**
     * 检查一个广告是否是：电商广告、小程序广告、拉活广告
     */
    public boolean classifyAd(NativeAdDelegate nativeAd) {
        if (nativeAd == null) {
            return false;
        }

        // The checks run in order: mini program, then e-commerce, then pull-app. The first match
        // sets the category and ends the search.
        if (isMiniProgramAd(nativeAd)) {
            nativeAd.getInfo().setBehaviorCode(13);
            YYLog.logD("CheckFullScreen", "满足小程序类型");
            return true;
        }
        if (isEcommerceAd(nativeAd)) {
            nativeAd.getInfo().setBehaviorCode(14);
            YYLog.logD("CheckFullScreen", "满足电商类型");
            return true;
        }
        if (isPullAppAd(nativeAd)) {
            nativeAd.getInfo().setBehaviorCode(11);
            YYLog.logD("CheckFullScreen", "满足拉活类型");
            return true;
        }

        return false;
    }

    /**
     * 获取区域的滑动间隔次数限制
     */
    public int getSlideLimit() {
        if (touchConfig != null) {
            return touchConfig.areaInterval;
        }
        return 0;
    }

    /**
     * 获取区域的延迟次数次数限制
     */
    public int getDelayLimit() {
        if (touchConfig != null) {
            return touchConfig.areaStartTime;
        }
        return 0;
    }

    /**
     * 获取上次非区域点击时记录的值
     */
    public int getBannerSlideCount() {
        ClickConfig clickBean = this.getTodayClickInfo();
        return clickBean.cpRules;
    }

    public int getCpExtraLimit(String cpId) {
        AdStrategyConfig.CpRule cpRule = getCpConfig(cpId);
        if (cpRule != null && cpRule.itemList != null && cpRule.itemList.size() > 0) {
            for (AdStrategyConfig.CpRule.CpRuleItem item : cpRule.itemList) {
                if (item == null) continue;
                // The value comes from the first item of type 3. When there is none, the result is
                // 0.
                if (item.type == 3) {
                    return item.triggerH;
                }
            }
        }
        return 0;
    }

    /**
     * 获取当日全屏总次数
     */
    public int getRegionSlideCount() {
        ClickConfig clickBean = getTodayClickInfo();
        return clickBean.type;
    }


    public boolean isCpBlocked(String cpId) {
        return false;
    }

    public int getConfigId() {
        if (touchConfig == null) {
            return 0;
        }
        return touchConfig.id;
    }

    /**
     * 获取检测到的全屏广告间隔时间
     */
    public int getIntervalSeconds() {
        if (touchConfig == null) {
            return 0;
        }
        AdStrategyConfig.EffectTimeLimit limit = this.getMatchingTimeSlot();
        if (limit == null) {
            return touchConfig.fullScreenInterval;
        } else {
            return limit.lastInterval;
        }
    }

    /**
     * 获取全屏广告的开始时间
     */
    public int getTimeSlotLimit() {
        if (touchConfig == null) {
            return 0;
        }
        AdStrategyConfig.EffectTimeLimit limit = this.getMatchingTimeSlot();
        if (limit == null) {
            return touchConfig.fullScreenStartTime;
        } else {
            return limit.startInterval;
        }
    }


    /**
     * 获取电商过滤关键字
     */
    public List<String> getEcommerceKeywords() {
        if (touchConfig != null && touchConfig.triggerConList != null && touchConfig.triggerConList.size() > 0) {
            for (AdStrategyConfig.TriggerCondition condition : touchConfig.triggerConList) {
                if (condition == null) continue;
                if (condition.type == 3 && !TextUtils.isEmpty(condition.words)) {
                    if (AdManager.AdDebugConfig.enabled) {
                        String message = "拉取到电商过滤配置" + new Gson().toJson(new ArrayList<>(Arrays.asList(condition.words.split(","))));
                    }
                    // Only the first type-3 condition with words is used, split on ",". A new list
                    // is built on every call.
                    return new ArrayList<>(Arrays.asList(condition.words.split(",")));
                }
            }
            YYLog.logD("CheckFullScreen", "没有拉取到电商过滤配置");
            return null;
        } else {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return null;
        }
    }

    /**
     * 获取拉活应用的包名
     */
    public Map<String, String[]> getPackageKeywordMap() {
        // The map is built once from the config current at the time and kept afterwards. A later
        // setTouchConfig does not rebuild it, and an empty result is cached while null is
        // returned.
        if (packageKeywords != null) {
            return packageKeywords;
        }
        if (touchConfig != null && touchConfig.triggerConList != null && touchConfig.triggerConList.size() > 0) {

            if (AdManager.AdDebugConfig.enabled) {
                    String message = "拉取到的条件配置" + new Gson().toJson(touchConfig.triggerConList);
            }
            packageKeywords = new HashMap<>();
            for (AdStrategyConfig.TriggerCondition condition : touchConfig.triggerConList) {
                if (condition == null) continue;
                if (condition.type == 1 && !TextUtils.isEmpty(condition.words)) {
                    // The format is entries separated by "|", each written as package:kw1,kw2. An
                    // entry without ":" is dropped, and a package that appears again overwrites
                    // the earlier one.
                    String[] keywords = condition.words.split("\\|");
                    if (AdManager.AdDebugConfig.enabled) {
                        String message = "拉取到的拉活包名配置" + condition.words + " keyWords:"
                                + new Gson().toJson(keywords);
                    }
                    for (String keyword : keywords) {
                        if (TextUtils.isEmpty(keyword)) continue;
                        String[] keyWords = keyword.split(":");
                        if (AdManager.AdDebugConfig.enabled) {
                            String message1 = "getPackageMap keyWords: " + new Gson().toJson(keyWords);
                        }
                        if (keyWords.length >= 2 ) {
                            String[] vv = keyWords[1].split(",");
                            packageKeywords.put(keyWords[0], vv);
                        }
                    }
                }
            }
            if (AdManager.AdDebugConfig.enabled) {
                String message = "拉取到解析后的拉活包名" + new Gson().toJson(packageKeywords);
            }
            return packageKeywords.size() == 0 ? null : packageKeywords;
        } else {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return null;
        }
    }


    public List<String> matchPackageNames(NativeAdDelegate nativeAd, Map<String, String[]> packageMap) {
        if (packageMap == null || packageMap.isEmpty()) {
            return null;
        }
        List<String> packageList = new ArrayList<>();

        String title = nativeAd.getTitle();
        String description = nativeAd.getDescription();
        String appName = "";
        if (nativeAd.getAppInfo() != null) {
            appName = nativeAd.getAppInfo().appName;
        }

        for (Map.Entry<String, String[]> entry : packageMap.entrySet()) {
            String[] keyWords = entry.getValue();
            for (String keyWord : keyWords) {
                if ((!TextUtils.isEmpty(title) && title.contains(keyWord))
                        || (!TextUtils.isEmpty(description) && description.contains(keyWord))
                        || (!TextUtils.isEmpty(appName) && appName.contains(keyWord))) {
                    // On several matches, the last matched keyword is the one recorded, and a
                    // package can be added more than once.
                    nativeAd.getInfo().getExtra().keywords = keyWord;
                    packageList.add(entry.getKey());
                }
            }
        }
        if (AdManager.AdDebugConfig.enabled) {
            String message1 = "根据关键字获得包名" + new Gson().toJson(packageList);
        }
        return packageList.size() == 0 ? null : packageList;
    }

    public int getCacheTime() {
        if (touchConfig == null) {
            return 0;
        }
        AdStrategyConfig.EffectTimeLimit slide = getMatchingTimeSlot();
        if (slide == null) {
            return touchConfig.aheadCacheTime;
        } else {
            return slide.aheadCacheTime;
        }
    }

    /**
     * 获取上次区域点击时记录的值
     */
    public int getTodayClickCount() {
        ClickConfig clickInfo = this.getTodayClickInfo();
        return clickInfo.maxCount;
    }


}
