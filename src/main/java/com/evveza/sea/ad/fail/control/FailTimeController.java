/*
 * Counts per-slot ad failures and decides when later requests for that slot are held back.
 * recordFail and recordUnderPriceFail raise counters in failTimes and resetUnderPriceFail clears
 * one. shouldBlockRequest compares those counts with limits read from the slot's config, and while
 * a retry window is open it counts each held-back call in reqCounts. Once the window is used up it
 * clears both maps for the slot. Both maps are static and keyed by buildSlotKey, so every caller
 * for the same slot shares one set of counts. Slot site id 665 reads its limits from speedRep and
 * gets its own key.
 */
package com.evveza.sea.ad.fail.control;

import android.text.TextUtils;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.view.config.SpeedRepConfig;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;

import java.util.HashMap;
import java.util.Map;

public class FailTimeController {

    static final String TAG = "FailTimeController";
    static final int ERROR_CODE = 20001;
    static final String REASON_MESSAGE = "reason: 112";
    static final int ERROR_CODE_EXT = 109502;
    /**
     * Prepended to a slot key so under-price counters live beside the plain failure counters in
     * the same maps without clashing.
     */
    static final String BD_FAIL_PREFIX = "BdFail";

    // 当前失败次数
    static Map<String, Integer> failTimes = new HashMap<>();
    // 请求次数
    static Map<String, Integer> reqCounts = new HashMap<>();

    public static void checkAdFail(AdContentItem contentItem, int errCode, String errMsg, String key, int handleSlotSiteId) {
        if (!isWithinEffectTime(contentItem, handleSlotSiteId)) return;

        boolean isLimitConfigured = false;
        // 665 为加速请求，使用加速请求配置
        if (handleSlotSiteId == 665) {
            SpeedRepConfig speedRep = contentItem.adContent.speedRep;
            if (speedRep != null && speedRep.csjErrorReqTimes > 0)
                isLimitConfigured = true;
        } else {
            isLimitConfigured = contentItem.adContent.csjErrorReqTimes > 0;
        }

        if (!isLimitConfigured) { // 没有配置该值，不进行后续校验
            return;
        }
    }

    /**
     * 记录失败次数
     */
    public static void recordFail(AdContentItem contentItem, int errCode, String errMsg, int handleSlotSiteId) {
        // Outside the configured effect window no failure is counted at all.
        if (!isWithinEffectTime(contentItem, handleSlotSiteId)) return;

        String key = buildSlotKey(contentItem, handleSlotSiteId);
        checkAdFail(contentItem, errCode, errMsg, key, handleSlotSiteId);
        boolean isLimitConfigured = false;
        // For site 665 a missing speedRep counts as no limit configured, so nothing is recorded.
        if (handleSlotSiteId == 665) {
            SpeedRepConfig speedRep = contentItem.adContent.speedRep;
            if (speedRep != null && speedRep.noReqTimes > 0)
                isLimitConfigured = true;
        } else {
            isLimitConfigured = contentItem.adContent.noReqTimes > 0;
        }

        if (!isLimitConfigured) return;
        // A missing entry counts as 0, so the first failure stores 1, the next 2, and so on until
        // a reset writes 0 back.
        int count = getFailCount(key) + 1;
        failTimes.put(key, count);

        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + contentItem.adContent.cp + " placeId: " + contentItem.adContent.placeId
                    + ""  + contentItem.adContent.placeId + "" + contentItem.adContent.placeId
                    + ""  + contentItem.isBidding() + ""
                    + count + "" + contentItem.adContent.noReqTimes + "" + contentItem.adContent.noReqInterval + ""
                    + errCode;
        }
    }

    /**
     * Counts requests held back since the last reset; shouldBlockRequest compares this count with
     * the retry interval.
     */
    private static void recordRetry(String key) {
        int count = getRequestCount(key) + 1;
        reqCounts.put(key, count);
    }

    /**
     * Returns true to hold back a request, but only while a limit has been reached and its retry
     * window is still open. For example, with noReqTimes 3 and noReqInterval 2, after three
     * recorded failures the next two calls return true and raise reqCounts to 1 and then 2. The
     * third call finds 2 not below 2, resets the counters and returns false. No effect-time check
     * happens here; it happens in the record and reset methods.
     */
    public static boolean shouldBlockRequest(AdContentItem contentItem, int handleSlotSiteId) {
        String key = buildSlotKey(contentItem, handleSlotSiteId);
        int requestLimit = 0;
        int failTime = 0;
        int underPriceRequestLimit = 0;
        int noRespReqInterval = 0;
        int underPriceReqInterval = 0;
        // Every limit stays 0 when speedRep is null, and a limit of 0 switches its check off.
        if (handleSlotSiteId == 665) {
            SpeedRepConfig speedRep = contentItem.adContent.speedRep;
            if (speedRep != null) {
                requestLimit = speedRep.noReqTimes;
                failTime = speedRep.csjErrorReqTimes;
                underPriceRequestLimit = speedRep.gdtUnderPriceTimes;
                noRespReqInterval = speedRep.noReqInterval;
                underPriceReqInterval = speedRep.gdtFusingAgainTimes;
            }
        } else {
            requestLimit = contentItem.adContent.noReqTimes;
            failTime = contentItem.adContent.csjErrorReqTimes;
            underPriceRequestLimit = contentItem.adContent.gdtUnderPriceTimes;
            noRespReqInterval = contentItem.adContent.noReqInterval;
            underPriceReqInterval = contentItem.adContent.gdtFusingAgainTimes;
        }

        // Same slot key with the prefix; it addresses the under-price counters for this slot.
        String bdKey = getFailKey(key);

        boolean isRequestLimitReached = isFailTimesReached(key, requestLimit);
        boolean isErrorCodeReached = isErrorCodeReached(contentItem, key, failTime);
        boolean isUnderFused = isUnderPriceFused(contentItem, key, underPriceRequestLimit);

        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + contentItem.adContent.cp + ""
                    + contentItem.adContent.placeId + " 是否是加速请求: " + (handleSlotSiteId == 665)
                    + " 是否达到配置错误次数: " + isRequestLimitReached + "" + requestLimit
                    + " 错误码是否达到错误次数: " + isErrorCodeReached + "" + failTime
                    + " 是否达到广点通竞价熔断: " + isUnderFused + "" + underPriceRequestLimit;
        }

        // If no limit is reached, the method returns false and leaves every counter as it is.
        if (isRequestLimitReached || isErrorCodeReached || isUnderFused) {
            boolean isRequestable = isSupportUnderPrice(contentItem.adContent.cp, contentItem.isBidding());
            boolean isRequestIntervalNotReached = isRequestIntervalNotReached(key, noRespReqInterval);
            boolean isUnderFuseRequestIntervalNotReached = isFusingRetryLimited(contentItem, key, underPriceReqInterval);

            if (AdManager.AdDebugConfig.enabled) {
                String log = "是否支持竞价熔断: " + isRequestable
                        + " 是否未达到无返回再次请求间隔数: " + isRequestIntervalNotReached + "" + noRespReqInterval
                        + " 是否未达到竞价熔断再次请求间隔数: " + isUnderFuseRequestIntervalNotReached + "" + underPriceReqInterval
                        + "" + contentItem.adContent.placeId;
            }

            // A reached failure limit and a reached under-price limit each need their own open
            // window; the two windows use different interval settings and different request
            // counters.
            if (
                    ((isRequestLimitReached || isErrorCodeReached) && isRequestIntervalNotReached) || // 逻辑错误
                            (isUnderFused && isUnderFuseRequestIntervalNotReached) // 广点通竞价熔断
            ) {
                recordRetry(key);
                // 记录 Bd Key
                if (isRequestable) {
                    recordRetry(bdKey);
                }
                return true;
            } else {
                // resetFailTimes returns early outside the effect window, and in that case only
                // the request counters and the prefixed failure counter are cleared here.
                resetFailTimes(contentItem, handleSlotSiteId);
                resetFailKey(contentItem, key);
                resetRequestCount(key);
                // 重置 Bd Key
                if (isRequestable) {
                    resetRequestCount(bdKey);
                }
            }
        }

        return false;
    }

    private static String getFailKey(String key) {
        return BD_FAIL_PREFIX + key;
    }

    /**
     * 判断是否是指定逻辑错误
     */
    private static boolean isErrorCodeReached(AdContentItem contentItem, String key, int failTime) {
        return false;
    }

    private static boolean isSupportUnderPrice(String cp, boolean isBidding) {
        return false;
    }

    /**
     * Expects "start-end"; without a '-' the lookup of the second part throws
     * ArrayIndexOutOfBoundsException. The check compares strings, not dates, with both ends
     * inclusive, so it only works if the config uses the same text format as
     * Util.Time.millis2String.
     */
    public static boolean isInEffectTime(String noEffectTime) {
        String[] competeNoEffectTimes = noEffectTime.split("-");
        String now = Util.Time.millis2String(System.currentTimeMillis(), "");
        return now.compareTo(competeNoEffectTimes[0]) >= 0 && now.compareTo(competeNoEffectTimes[1]) <= 0;
    }

    private static int getFailCount(String key) {
        Integer count = failTimes.get(key);
        return count == null ? 0 : count;
    }

    /**
     * Joins appKey and placeId and adds "665" only for that site. For example, appKey "a" and
     * placeId "p" give "ap", or "ap665" for site 665, so site 665 keeps separate counts.
     */
    private static String buildSlotKey(AdContentItem contentItem, int handleSlotSiteId) {
        String key = contentItem.adContent.appKey + contentItem.adContent.placeId;
        if (handleSlotSiteId == 665) {
            key += handleSlotSiteId;
        }
        return key;
    }

    private static String makeKey(String base, int code) {
        return base + code;
    }

    private static int getRequestCount(String key) {
        Integer count = reqCounts.get(key);
        return count == null ? 0 : count;
    }

    /**
     * True only when under-price support applies, a positive limit is set, and the prefixed
     * failure count has reached it.
     */
    private static boolean isUnderPriceFused(AdContentItem contentItem, String key, int underPriceRequestLimit) {
        String bdKey = getFailKey(key);
        return isSupportUnderPrice(contentItem.adContent.cp, contentItem.isBidding()) && underPriceRequestLimit > 0 && getFailCount(bdKey) >= underPriceRequestLimit;
    }

    /**
     * Returns false for an interval of 0 or less, so a reached failure limit then never blocks and
     * instead resets its counters on the next check.
     */
    private static boolean isRequestIntervalNotReached(String key, int requestInterval) {
        if (requestInterval <= 0)
            return false;

        int itemReqCount = getRequestCount(key);
        if (itemReqCount < requestInterval)
            return true;
        return false;
    }

    /**
     * Under-price counterpart of isRequestIntervalNotReached: true while the prefixed request
     * count is below a positive limit.
     */
    private static boolean isFusingRetryLimited(AdContentItem contentItem, String key, int fusingRetryLimit) {
        String bdKey = getFailKey(key);
        return isSupportUnderPrice(contentItem.adContent.cp, contentItem.isBidding()) && fusingRetryLimit > 0 && getRequestCount(bdKey) < fusingRetryLimit;
    }

    /**
     * The limit is inclusive: with a limit of 3, a count of 3 already counts as reached.
     */
    private static boolean isFailTimesReached(String key, int failTimeLimit) {
        if (failTimeLimit <= 0)
            return false;

        int itemFailCount = getFailCount(key);
        if (itemFailCount >= failTimeLimit) {
            return true;
        }
        return false;
    }

    /**
     * True when no window is configured or the current time lies inside it. For site 665 a null
     * speedRep leaves the string empty and so also returns true.
     */
    public static boolean isWithinEffectTime(AdContentItem contentItem, int handleSlotSiteId) {
        String competeNoEffectTime = "";
        if (handleSlotSiteId == 665) {
            SpeedRepConfig speedRep = contentItem.adContent.speedRep;
            if (speedRep != null)
                competeNoEffectTime = speedRep.noEffectTime;
        } else {
            competeNoEffectTime = contentItem.adContent.noEffectTime;
        }

        if (TextUtils.isEmpty(competeNoEffectTime)) {
            return true;
        }

        if (!TextUtils.isEmpty(competeNoEffectTime) && isInEffectTime(competeNoEffectTime)) {
            return true;
        }

        return false;
    }

    /**
     * Raises the prefixed counter that isUnderPriceFused reads. It is skipped outside the effect
     * window, when under-price support does not apply, or when gdtUnderPriceTimes is not positive.
     */
    public static void recordUnderPriceFail(TemplateRenderer nativeAd, int handleSlotSiteId) {
        AdContentItem contentItem = nativeAd.getInfo().getAdSlot().contentItem;
        if (!isWithinEffectTime(contentItem, handleSlotSiteId)) return;
        if (!isSupportUnderPrice(nativeAd.getInfo().getCp(), nativeAd.getInfo().isBidding())) return;

        boolean isLimitConfigured = false;
        if (handleSlotSiteId == 665) {
            SpeedRepConfig speedRep = contentItem.adContent.speedRep;
            if (speedRep != null && speedRep.gdtUnderPriceTimes > 0)
                isLimitConfigured = true;
        } else {
            isLimitConfigured = contentItem.adContent.gdtUnderPriceTimes > 0;
        }

        if (!isLimitConfigured) return;

        // The key comes from the renderer's own slot content item, the same one that was checked
        // above.
        String key = buildSlotKey(nativeAd.getInfo().getAdSlot().contentItem, handleSlotSiteId);
        String bdKey = getFailKey(key);

        int count = getFailCount(bdKey) + 1;
        failTimes.put(bdKey, count);

        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + contentItem.adContent.cp + " placeId: " + contentItem.adContent.placeId
                    + ""  + contentItem.adContent.placeId + "" + contentItem.adContent.placeId
                    + ""  + nativeAd.getInfo().isBidding() + ""
                    + count + "" + contentItem.adContent.noReqTimes + "" + contentItem.adContent.noReqInterval;
        }
    }

    /**
     * Clears the under-price failure count after the same effect-window and support checks as
     * recordUnderPriceFail, without checking whether a limit is configured.
     */
    public static void resetUnderPriceFail(TemplateRenderer nativeAd, int handleSlotSiteId) {
        if (!isWithinEffectTime(nativeAd.getInfo().getAdSlot().contentItem, handleSlotSiteId)) return;

        if (!isSupportUnderPrice(nativeAd.getInfo().getCp(), nativeAd.getInfo().isBidding())) return;

        String key = buildSlotKey(nativeAd.getInfo().getAdSlot().contentItem, handleSlotSiteId);
        String bdKey = getFailKey(key);
        // Writes 0 rather than removing the entry; getFailCount treats 0 and a missing entry the
        // same.
        failTimes.put(bdKey, 0);
        if (AdManager.AdDebugConfig.enabled) {
            AdContentItem contentItem = nativeAd.getInfo().getAdSlot().contentItem;
            String log = "" + contentItem.adContent.cp + " placeId: " + contentItem.adContent.placeId
                    + ""  + contentItem.adContent.placeId + ""
                    + contentItem.adContent.placeId
                    + ""  + nativeAd.getInfo().isBidding() + "";
        }
    }

    /**
     * Clears the prefixed failure counter only when under-price support applies; the prefixed
     * request counter is cleared separately by the caller.
     */
    private static void resetFailKey(AdContentItem contentItem, String key) {
        if (!isSupportUnderPrice(contentItem.adContent.cp, contentItem.isBidding()))
            return;

        String bdKey = getFailKey(key);
        failTimes.put(bdKey, 0);
    }

    public static void notifyFail(AdContentItem contentItem, String key, int handleSlotSiteId) {
        if (!isWithinEffectTime(contentItem, handleSlotSiteId)) return;
    }

    /**
     * Clears the plain failure count for the slot, but only inside the effect window; the request
     * count is left alone.
     */
    public static void resetFailTimes(AdContentItem contentItem, int handleSlotSiteId) {
        if (!isWithinEffectTime(contentItem, handleSlotSiteId)) return;

        String key = buildSlotKey(contentItem, handleSlotSiteId);
        notifyFail(contentItem, key, handleSlotSiteId);

        failTimes.put(key, 0);

        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + contentItem.adContent.cp + " placeId: " + contentItem.adContent.placeId
                    + ""  + contentItem.adContent.placeId + ""
                    + contentItem.adContent.placeId
                    + ""  + contentItem.isBidding();
        }
    }

    /**
     * Reopens the retry window by setting the held-back request count back to 0.
     */
    private static void resetRequestCount(String key) {
        reqCounts.put(key, 0);
    }

}
