/*
 * Keeps a pool of rewarded containers for one site. startRound turns each configured source into a
 * request slot and fetches it, and onAdsLoaded appends what comes back to pendingPool. stopRound
 * then either starts another round when the pool is empty and no adapter is loaded, or hands the
 * top-ranked pooled ad to one waiting caller. Waiting callers are taken through pollPreloadEntry;
 * each dispatch or load error serves at most one of them.
 */
package com.evveza.sea.ad.pool.reward;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RewardPoolManager extends AbsPoolManager<AdContainer> {
    final static String TAG = "CheckRewardInfo";

    @Override
    public int getPooledAdCount(int adType) {
        // adType is ignored because one pool holds every type, so this matches getPooledAdCount().
        return pendingPool.size();
    }

    @Override
    public void startRound(AdRequest2 request) {
        List<AdContentItem> configList = getAdsForOrigin(siteId);
        // With no configured sources or no request, super.startRound is skipped and nothing is
        // fetched.
        if (configList.size() <= 0 || request == null) return;
        super.startRound(request);
        List<AdSlot> slots = new ArrayList<>();
        int AD_WIDTH = 690;
        int AD_HEIGHT =  338;
        for (AdContentItem config : configList) {
            int adType = config.adContent.adType;
            // A type of 0 is treated as 11; any source whose resulting type is neither 11 nor 13
            // is skipped, so a type-0 source builds a slot while a type-12 source does not.
            if (adType == 0) {
                adType = 11;//默认激励视频
            }

            if(adType != 11 && adType != 13){
                continue;
            }

            // Every slot uses the fixed 690 by 338 size with price mode 0 and fromPool 1.
            AdSlot slot = buildAdRequest(config, request, adType,AD_WIDTH,AD_HEIGHT)
                    .setPriceMode(0)
                    .setFromPool(1)
                    .build();

            // All request keys of the round are registered in this loop, before the second loop
            // starts any fetch.
            addRequestId(slot.requestKey);
            slots.add(slot);
            if(AdManager.AdDebugConfig.enabled)
                YYLog.logE(TAG, " 缓存池开始请求广告 cp: " + config.adContent.cp + " placeId: " + config.adContent.placeId + " 数量: " + config.adContent.reqCount + " 阶数: "+ config.adContent.priority + " 位置: " + config.adContent.siteId + " 请求数量：" + config.adContent.reqCount);
        }

        // Type 13 goes to the interstitial fetch, 17 to the full-screen fetch and every other type
        // to the video fetch.
        for (AdSlot slot : slots) {
            if(slot.requestAdType == 13){
                fetchInterstitialAd(slot);
            }else if(slot.requestAdType == 17){
                fetchFullScreenAd(slot);
            }else {
                fetchVideoAd(slot);
            }
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // An empty pool with no loaded adapter retries with the current entry's slot; otherwise
        // one caller is served from the pool.
        if (pendingPool.size() <= 0 && !isAdapterLoaded()) {
            if (AdManager.AdDebugConfig.enabled)
                YYLog.logE(TAG,"当前请求阶中没有返回广告，直接请求下一阶: ");
            startRound(currentEntry.slot);
        } else {
            dispatchFromPool();
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void loadNextAd() {
        super.loadNextAd();
    }


    @Override
    public void onLoadError(int code, String message) {
        super.onLoadError(code, message);
        // After a load error, the next waiting entry, if any, fails with the same code and
        // message.
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> entry = pollPreloadEntry(true);
        if (entry == null)
            return;
        entry.getValue().listener.onFail(code, message);
    }

    @Override
    public void onAdFailed(int code, String message, AdSlot adSlot) {
        if(AdManager.AdDebugConfig.enabled)
            YYLog.logD(TAG, "广告返回错误 cp: " + adSlot.contentItem.adContent.cp + " 错误码: " + code
                    + " 错误信息: " + message + " 是否是激励视频: " + (adSlot.requestAdType == 11) + " 是否是插屏广告: " + (adSlot.requestAdType == 13) + " placeId: " + adSlot.contentItem.adContent.placeId + " 阶数: " + adSlot.contentItem.adContent.priority + " 阶数: " + adSlot.contentItem.adContent.priority + " 是否是Bidding竞价:" + adSlot.contentItem.isBidding());
    }

    @Override
    public int getPooledAdCount() {
        return pendingPool.size();
    }

    /**
     * Synchronized on this manager, so two dispatches run one after the other and cannot both take
     * the same head container.
     */
    private synchronized void dispatchFromPool() {
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> entry = pollPreloadEntry(true);
        // A preLoad entry receives neither an ad nor a failure here.
        if (entry == null || entry.getValue().preLoad)
            return;

        sortAdsByPriority(pendingPool);
        // Sorting comes before selection so the first entry is the best ranked. Unavailable ads
        // are pruned. If the pool empties, the caller fails with 20005.
        AdContainer container = selectAvailableAd(pendingPool);    removeUnavailableAds(pendingPool, container);    if (pendingPool.size() <= 0) {
            if (entry.getValue() != null) {
                entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }
        // After sorting and pruning, index 0 is the top-ranked remaining container; removing it
        // before delivery means it is handed out once.
        AdContainer gdtAdInfo = pendingPool.get(0);
        removeFromPool(gdtAdInfo);

        List<AdContainer> gdtAds = new ArrayList<>();
        // The entry's key is stored on the ad's extra data to record which waiting caller received
        // it.
        gdtAdInfo.getInfo().getExtra().preloadKey = entry.getKey();
        gdtAds.add(gdtAdInfo);
        entry.getValue().listener.onSuccess(gdtAds);
    }

    private void removeFromPool(AdContainer adResponse) {
        if (adResponse == null)
            return;
        pendingPool.remove(adResponse);
    }

    @Override
    public void onAdsLoaded(List<AdContainer> realAds) {
        // Loaded containers are appended unfiltered and unlocked; ranking happens only at
        // dispatch.
        pendingPool.addAll(realAds);
    }
}
