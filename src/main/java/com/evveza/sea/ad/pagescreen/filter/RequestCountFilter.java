/*
 * Throttles requests for a content item with stored per-key counters. It reads the first-round
 * count, the request interval and the maximum request count, taking them from speedRep for special
 * origins, where the maximum is forced to 0. It returns a FilterResult with filtered true when the
 * valid-request cap is reached, before the first round arrives, or between interval slots.
 */
package com.evveza.sea.ad.pagescreen.filter;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.view.config.SpeedRepConfig;
import com.evveza.sea.ad.fail.control.FailTimeController;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.helper.AdTypeLabels;

public class RequestCountFilter implements ContentFilter {

    final String tag = "RequestTimeFilter";


    @Override
    public FilterResult shouldFilter(AdContentItem adContentItem, int position) {
        // These stay 0 when a special origin has no speedRep, so the early all-zero branch below
        // is taken.
        int firstReqTimes = 0;
        int reqIntervalRound = 0;
        int reqTimes = 0;

        if (AdTextUtils.isSpecialOrigin(position)) {
            SpeedRepConfig speedRep = adContentItem.adContent.speedRep;
            if (speedRep != null) {
                firstReqTimes = speedRep.firstReqTimes;
                reqIntervalRound = speedRep.reqIntervalRound;
            }
            // 此处最大请求次数固定为 0
            reqTimes = 0;
        } else {
            firstReqTimes = adContentItem.adContent.firstReqTimes;
            reqIntervalRound = adContentItem.adContent.reqIntervalRound;
            reqTimes = adContentItem.adContent.reqTimes;
        }

        // If all three settings are 0 the item is always filtered. userConfig is true only when
        // FailTimeController would not block the request anyway.
        if (firstReqTimes == 0 && reqTimes == 0 && reqIntervalRound == 0) {
            if (!FailTimeController.shouldBlockRequest(adContentItem, position)) {
                return new FilterResult(true, true);
            }
            return new FilterResult(true, false);
        }

        String contentKey = AdStateStore.getAdContentKey(adContentItem.adContent);
        // For special origins the position is appended to the key, so each position keeps its own
        // counters.
        if (AdTextUtils.isSpecialOrigin(position)) {
            contentKey += position;
        }
        // The decisions below use the count read before the increment. The stored count rises on
        // every call that gets this far, even when the item is then filtered.
        int validReqCount = AdStateStore.getValidReqCount(contentKey);
        int requestCount = AdStateStore.getMd5ReqCount(contentKey);
        AdStateStore.saveMd5ReqCountPlusOne(contentKey, requestCount);
        if (AdManager.AdDebugConfig.enabled) {
            String message = "一次广告请求，过滤请求次数，广告 cp: " + adContentItem.adContent.cp +
                    " 代码位: " + adContentItem.adContent.placeId +
                    " 请求次数: " + requestCount +
                    " 有效请求次数: " + validReqCount +
                    " 首轮请求次数: " + firstReqTimes +
                    " 最大请求次数: " + reqTimes +
                    " 请求间隔数: " + reqIntervalRound +
                    " 是否达到最大请求次数: " + (reqTimes != 0 && validReqCount >= reqTimes) +
                    " 是否未达到间隔数: " + (requestCount % (reqIntervalRound + 1) != 0) + " 阶数: " + adContentItem.adContent.priority + " 请求数量: " + adContentItem.adContent.reqCount + " 广告请求类型：" + AdTypeLabels.adTypeName(adContentItem.adContent.adType) + " 广告展示样式：" + AdTypeLabels.formatAdStyle(adContentItem.adContent.style, position) + " 位置: " + adContentItem.adContent.siteId + " 是否是竞价广告: " + adContentItem.isPriorityInRange() + " 请求数量：" + adContentItem.adContent.reqCount;

        }

        // A maximum of 0 means there is no cap on valid requests.
        if (reqTimes != 0 && validReqCount >= reqTimes) {
            if (AdManager.AdDebugConfig.enabled) {
                String message = "超过最大限制数，广告商: " + adContentItem.adContent.cp + " 代码位: " + adContentItem.adContent.placeId;
            }
            return new FilterResult(true, false);
        }


        boolean isFirstRound = false;

        //首轮请求次数不为 0
        if (firstReqTimes != 0) {
            //如果当前的请求次数  小于  首轮请求次数  就过滤它
            if (requestCount < firstReqTimes) {
                if (AdManager.AdDebugConfig.enabled) {
                    String message = "首轮请求次数限制，广告商: " + adContentItem.adContent.cp + " 代码位: " + adContentItem.adContent.placeId;
                }
                return new FilterResult(true, false);
            }
            if (requestCount == firstReqTimes) {        //首轮请求次数，表示一定请求,
                isFirstRound = true;
            }
        }

        // Example with firstReqTimes 2 and reqIntervalRound 1: counts 0 and 1 are filtered, 2
        // passes as the first round, 3 gives (3-2)%2=1 and is filtered, and 4 gives 0 and passes.
        // With firstReqTimes 0 and interval 2, counts 0, 3 and 6 pass.
        if (!isFirstRound && (requestCount - firstReqTimes) % (reqIntervalRound + 1) != 0) {              //不是首轮，但如果达不到请求间隔
            if (AdManager.AdDebugConfig.enabled) {
                String message = "没有达到间隔数，广告商: " + adContentItem.adContent.cp + " 代码位: " + adContentItem.adContent.placeId;
            }
            return new FilterResult(true, false);
        }
        return new FilterResult(false, false);
    }


}
