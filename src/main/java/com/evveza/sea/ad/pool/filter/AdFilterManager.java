/*
 * Decides whether one configured ad source may be used, on a single eagerly built shared instance,
 * by running a source filter, a request-count filter and a daily-time filter in that order. The
 * first filter that reports a hit settles the answer. Only when none hits is the stored
 * valid-request count for the ad's key read and handed to saveValidReqCountPlusOne before
 * returning false.
 */
package com.evveza.sea.ad.pool.filter;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.pagescreen.filter.DailyTimeFilter;
import com.evveza.sea.ad.pagescreen.filter.FilterResult;
import com.evveza.sea.ad.pagescreen.filter.RequestCountFilter;
import com.evveza.sea.ad.pagescreen.filter.SourceFilter;

/**
 * 广告过滤器管理中心，依次经过：预过滤器 -> 第二个过滤器 -> 第三个过滤器，
 * 任一过滤器命中即按其结果返回，都未命中时更新请求计数。
 * isFiltered()  true:被过滤不能继续使用
 */
public class AdFilterManager {
    private static final AdFilterManager instance = new AdFilterManager();

    SourceFilter presetFilter;//预过滤器
    RequestCountFilter cacheFilter ;
    DailyTimeFilter sensitiveFilter ;

    private AdFilterManager() {
        presetFilter = new SourceFilter();
        cacheFilter = new RequestCountFilter();
        sensitiveFilter = new DailyTimeFilter();
    }

    public static AdFilterManager getInstance() {
        return instance;
    }

    public boolean isFiltered(AdContentItem categoryConfig, int adType){
        // A source-filter hit always returns true, whatever its userConfig flag says, unlike the
        // two filters below.
        if(presetFilter.shouldFilter(categoryConfig, adType).filtered){
            if (AdManager.AdDebugConfig.enabled) {
                String message = "仅可用过滤，广告商: " + categoryConfig.adContent.cp + " 代码位: " + categoryConfig.adContent.placeId;
            }
            return true;
        }
        FilterResult cacheResult = cacheFilter.shouldFilter(categoryConfig, adType);
        if (cacheResult.filtered) {
            // A hit here blocks only when userConfig is false. With userConfig true the method
            // returns false at once, so the time filter and the counter update are skipped.
            return !cacheResult.userConfig;
        }

        FilterResult sensitiveResult = sensitiveFilter.shouldFilter(categoryConfig, adType);
        if (sensitiveResult.filtered) {
            return !sensitiveResult.userConfig;
        }

        String adKey = AdStateStore.getAdContentKey(categoryConfig.adContent);
        // 特定来源的计数 key 追加来源 id
        if(AdTextUtils.isSpecialOrigin(adType)){
            // Example: key "k" with origin 5 counts under "k5", so each special origin keeps its
            // own count.
            adKey = adKey + adType;
        }
        int validReqCount = AdStateStore.getValidReqCount(adKey);
        AdStateStore.saveValidReqCountPlusOne(adKey, validReqCount);
        return false;
    }

    public boolean isPresetEnabled(int version){
        return presetFilter.isSecondMode(version);
    }

    public boolean isCacheEnabled(int version){
        return presetFilter.isFirstMode(version);
    }
}
