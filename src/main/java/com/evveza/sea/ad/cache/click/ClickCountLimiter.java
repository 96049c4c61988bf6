/*
 * Counts clicks per ad for the current day and reports whether an ad has reached its configured
 * click cap. loadConfig fills per-cp and per-placement caps from AdStrategyConfig and picks the
 * limit type; getLimitCount resolves the cap for one cp and placement. recordClick and
 * isClickLimited build the same map key from the ad's AdState, so one increments the entry the
 * other reads. All counts sit in one map on the shared static instance and are cleared when the
 * day string changes, which isClickLimited checks, or when loadConfig switches the limit type.
 */
package com.evveza.sea.ad.cache.click;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.strategy.AdStrategyConfig;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.helper.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class ClickCountLimiter {

    /**
     * The type also picks the click-count key: 1 uses adKey, 2 uses adRequestId, and any other
     * value uses platform.
     */
    int limitType = 0; // 0 不限制 1 统一限制 2 按照广告商限制 其他 按照广告商和placeId限制


    // 缓存广告商的限制次数
    Map<String, Integer> adLimits = new HashMap<>();
    // 缓存广告商的placeId限制次数
    Map<String, HashMap<String/* placeId */, Integer>> placeLimits = new HashMap<>();

    // 素材的点击次数
    Map<String, Integer> clickCounts = new HashMap<>();

    /**
     * Instance returned by getInstance; the constructor is still public, so another instance would
     * keep its own separate counts.
     */
    private static final ClickCountLimiter instance = new ClickCountLimiter();

    /**
     * Day string of the last reset, compared for equality with DateUtils.getToday(), so any change
     * of value, not only a later day, clears the counts.
     */
    private String simpleDate;

    /**
     * Cap used only when limitType is 1; loadConfig takes it from titleLimitCount and sets it to 0
     * before reading any config.
     */
    int fixedLimit;

    public ClickCountLimiter() {
        simpleDate = DateUtils.getToday();
    }
    private void resetIfNewDay() {
        String dataNow = DateUtils.getToday();
        String msg = "dataNow: " + dataNow + " simpleData:" + simpleDate;

        if (!dataNow.equals(simpleDate)) {
            simpleDate = dataNow;
            clearClickCounts();

        }
    }

    private void clearClickCounts() {
        YYLog.logD ("CheckFullScreen", "resetCache" );
        clickCounts.clear();
    }

    /**
     * Counts kept under the old type were keyed by a different AdState field, so they are dropped
     * when the type changes; reloading with the same type keeps them.
     */
    private void switchLimitType(int newLimitType) {
        if (limitType == newLimitType) {
            return;
        }
        // 类型不一致，需要重置缓存
        String msg = "次数限制类型检测，之前次数限制类型: " + limitType + " 当前次数限制类型: " + newLimitType;
        clearClickCounts();
        this.limitType = newLimitType;
    }

    public static ClickCountLimiter getInstance() {
        return instance;
    }

    /**
     * Type 0 gives 0, type 1 gives fixedLimit, type 2 gives the cp cap, and any other type lets a
     * placement cap override the cp cap. Example with cp "a" capped at 3 and its placement "p1" at
     * 5 under type 3: ("a","p1") gives 5, ("a","p2") gives 3, and an unknown cp gives 0.
     */
    private int getLimitCount(String cpId, String placeId) {
        // 返回广告商和placeId的限制次数
        if (AdManager.AdDebugConfig.enabled) {
            String msg = "同素材次数限制类型: " + limitType;
        }
        if (limitType == 0) {
            return 0;
        } else if (limitType == 1) {
            return fixedLimit;
        } else {
            Integer value = adLimits.get(cpId);
            // A cp with no entry gets 0, which both callers treat as no cap.
            int limit = value != null ? value : 0;
            if (limitType == 2) {
                return limit;
            }

            HashMap<String, Integer> place = placeLimits.get(cpId);
            if (place != null) {
                Integer placeLimit = place.get(placeId);
                if (placeLimit != null) {
                    limit = placeLimit;
                }
            }
            return limit;
        }
    }

    /**
     * Counts only when the resolved cap is positive, so clicks on uncapped ads leave the map
     * unchanged.
     */
    public void recordClick(TemplateRenderer response) {
        YYLog.logD("CheckFullScreen", "进入增加次数方法");
        // 缓存广告商和placeId的点击次数
        int limitCount = getLimitCount(response.getInfo().getCp(), response.getInfo().getPlacementId());
        // 如果没有配置次数限制，则不需要记录
        if (limitCount <= 0) {
            YYLog.logD("CheckFullScreen", "没有配置，不增加次数");
            return;
        }

        // Must match the key chosen in isClickLimited, or the recorded count would never be read
        // back.
        String key = response.getInfo().getAdState().platform;
        if (limitType == 2) {
            key = response.getInfo().getAdState().adRequestId;
        } else if(limitType == 1) {
            key = response.getInfo().getAdState().adKey;
        }

        Integer clickCount = clickCounts.get(key);
        // The first click stores 1; a stored 2 becomes 3.
        int currentCount = clickCount != null ? clickCount + 1 : 1;

        if (AdManager.AdDebugConfig.enabled) {
            String title = "";
            String description = "";
            if (response instanceof NativeAdDelegate) {
                NativeAdDelegate nativeAdDelegate = (NativeAdDelegate) response;
                title = nativeAdDelegate.getTitle();
                description = nativeAdDelegate.getDescription();
            }
            String msg = "增加次数，当前次数：" + currentCount + " 素材id："+key + " 广告商：" + response.getInfo().getCp() + " 标题: " + title+ " 描述: " + description + " 总次数: " + limitCount + " 当前次数: " + currentCount;
        }
        clickCounts.put(key, currentCount);
        if(AdManager.AdDebugConfig.enabled) {
            String msg = "clickMap: " + new Gson().toJson(clickCounts);
        }
    }

    /**
     * Runs the daily reset before anything else, so the first check on a new day starts from empty
     * counts.
     */
    public boolean isClickLimited(TemplateRenderer response) {
        resetIfNewDay();
        int limitCount = getLimitCount(response.getInfo().getCp(), response.getInfo().getPlacementId());
        if (AdManager.AdDebugConfig.enabled) {
            String key = response.getInfo().getAdState().platform;
            if (limitType == 2) {
                key = response.getInfo().getAdState().adRequestId;
            } else if(limitType == 1) {
                key = response.getInfo().getAdState().adKey;
            }

            String title = "";
            String description = "";
            if (response instanceof NativeAdDelegate) {
                NativeAdDelegate nativeAdDelegate = (NativeAdDelegate) response;
                title = nativeAdDelegate.getTitle();
                description = nativeAdDelegate.getDescription();
            }
            String msg = "判断是否因为点击被限制，广告商: " + response.getInfo().getCp() +
                    " placeId: " + response.getInfo().getPlacementId() +
                    " 标题: " + title+
                    " 描述: " + description+
                    " 总次数: " + limitCount +
                    " 当前次数: " + clickCounts.get(key) + " 素材id："+response.getInfo().getAdState().platform;
        }
        // A cap of zero or less means unlimited.
        if (limitCount <= 0) {
            return false;
        }

        String key = response.getInfo().getAdState().platform;
        if (limitType == 2) {
            key = response.getInfo().getAdState().adRequestId;
        } else if(limitType == 1) {
            key = response.getInfo().getAdState().adKey;
        }

        Integer current = clickCounts.get(key);

        // With a cap of 3, three recorded clicks give 3 >= 3 and the ad is limited; a key with no
        // entry is never limited.
        return current != null && current >= limitCount;
    }

    /**
     * Caps and fixedLimit are cleared first, so a null config or null cpList leaves every cap at 0
     * and stops all counting, while limitType and existing counts stay as they were.
     */
    public void loadConfig(AdStrategyConfig touchCfg) {
        adLimits.clear();
        placeLimits.clear();
        fixedLimit = 0;
        if (touchCfg !=  null && touchCfg.cpList != null) {
            // Runs before the rules are read because the limitType check below must see the new
            // type.
            switchLimitType(touchCfg.limitTimesType); // 判断是否切换类型
            fixedLimit = touchCfg.titleLimitCount;

            for (AdStrategyConfig.CpRule rule : touchCfg.cpList) {
                String id = rule.cpId;
                // If two rules share a cpId, the later rule's cap replaces the earlier one.
                adLimits.put(id, rule.limitTimes);

                // Placement caps are skipped for type 2 because getLimitCount returns the cp cap
                // there without looking at placements.
                if (limitType != 2) {
                    if (rule.limitTimesList != null) {
                        HashMap<String, Integer> limitTimesList = new HashMap<>();
                        for (AdStrategyConfig.PlaceLimit placeLimit : rule.limitTimesList) {
                            // A repeated placeId keeps the last count.
                            limitTimesList.put(placeLimit.placeId, placeLimit.count);
                        }
                        placeLimits.put(id, limitTimesList);
                    }
                }
            }
        }
    }
}
