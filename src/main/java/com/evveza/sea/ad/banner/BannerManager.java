/*
 * Keeps a pool of native banner ads loaded in rounds and hands the best one to the next waiting
 * preload callback. startRound builds one AdSlot per configured content item, skipping certain ad
 * types, registers each request key and then fetches every slot. onAdsLoaded drops ads that the
 * blocked-words config rejects and adds the rest to pendingPool. When a round stops, an empty pool
 * with no loaded adapter starts another round with the current entry's slot; otherwise showFirstAd
 * sorts and trims the pool and delivers its head. onLoadError fails the next waiting callback with
 * the loader's code and message.
 */
package com.evveza.sea.ad.banner;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.helper.AdTypeLabels;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerManager extends AbsPoolManager<NativeAdDelegate> {

    final String TAG = "YYPageBannerManager";

    /**
     * Synchronized so that two deliveries cannot take the same pool head. It returns without
     * delivering when pollPreloadEntry(true) gives nothing or the entry is flagged preLoad. The ad
     * picked by selectAvailableAd is passed to removeUnavailableAds. If the pool is then empty,
     * the caller gets ERR_NO_FIT_AD; otherwise only pendingPool.get(0) is delivered, as a
     * one-element list.
     */
    private synchronized void showFirstAd() {
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> adM = pollPreloadEntry(true);
        if (adM == null || adM.getValue().preLoad) {
            return;
        }
        sortAdsByPriority(pendingPool);
        NativeAdDelegate oneAd = selectAvailableAd(pendingPool);
        removeUnavailableAds(pendingPool, oneAd);
        if (pendingPool.size() <= 0) {
            if (adM.getValue() != null) {
                adM.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }
        NativeAdDelegate firstOne = pendingPool.get(0);
        // The layout is 231 when shouldBlockRenderAd returns true for the commerce config, and 230
        // otherwise.
        boolean blocked = AdTextUtils.shouldBlockRenderAd(AdManager.getCommerceAdConfig(), firstOne);
        firstOne.setLayout(blocked ? 231 : 230);
        // The refresh time comes from the configured content time of the slot that loaded this ad.
        firstOne.getInfo().getAdState().refreshTime = firstOne.getInfo().getAdSlot().contentItem.adContent.time;
        // The ad is removed before the callback runs, so a later showFirstAd cannot deliver it
        // again.
        removeAd(firstOne);
        List<NativeAdDelegate> mutableList = new ArrayList<>();
        // preloadKey links the delivered ad to the map key of the callback it satisfies.
        firstOne.getInfo().getExtra().preloadKey = adM.getKey();
        mutableList.add(firstOne);
        adM.getValue().listener.onSuccess(mutableList);
    }

    private void removeAd(NativeAdDelegate ad) {
        if (ad == null) {
            return;
        }
        pendingPool.remove(ad);
    }

    /**
     * siteId is ignored; the count is always the size of the whole pool.
     */
    @Override
    public int getPooledAdCount(int siteId) {
        return pendingPool.size();
    }

    @Override
    public void onAdFailed(int code, String message, AdSlot request) {
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "" + request.contentItem.adContent.cp + "" + code +
                    "" + message + " placeId: " + request.contentItem.adContent.placeId + "" + request.contentItem.adContent.priority + "" + request.contentItem.adContent.priority + "" + request.contentItem.isPriorityInRange());
        }
    }

    @Override
    public void onAdsLoaded(List<NativeAdDelegate> ads) {
        // Blocked ads hit continue and never reach the pool; the string built for them is only
        // assembled in debug mode.
        for (NativeAdDelegate ad : ads) {
            if (AdTextUtils.shouldBlockNativeAd(AdManager.getBlockedWordsConfig(), ad)) {
                if (AdManager.AdDebugConfig.enabled) {
                    AdResponse response = ad.getInfo();
                    AdContent content = response.getAdSlot().contentItem.adContent;
                    String appName = ad.getAppInfo() != null ? ad.getAppInfo().appName : "";
                    String blockedWordsAd = "" + content.cp + "" + response.getSortEcpm() + "" + response.getMeddlePriority() + "" + response.getAdState().status + "" + response.getEcpm() + "" + response.getRatio() + "" + response.getEcpm() + "" + response.getInsuredEcpm() + "" + ad.getTitle() + "" + ad.getDescription() + "" + appName;
                }
                continue;
            }
            if (AdManager.AdDebugConfig.enabled) {
                AdSlot rawRequest = ad.getInfo().getAdSlot();
                String newAd = "" + rawRequest.contentItem.adContent.cp + "" + ad.getInfo().getSortEcpm() + "" + ad.getInfo().getMeddlePriority() + "" + rawRequest.contentItem.adContent.priority + "" + rawRequest.contentItem.adContent.priority + "" + rawRequest.contentItem.isPriorityInRange();
                YYLog.logD(TAG, newAd);
            }
            pendingPool.add(ad);
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        super.onLoadError(code, message);
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> adM = pollPreloadEntry(true);
        if (adM == null) {
            return;
        }
        adM.getValue().listener.onFail(code, message);
    }

    @Override
    public void startRound(AdRequest2 config) {
        // With no configured items or a null config, it returns before super.startRound, so no
        // round begins.
        List<AdContentItem> roundAds = getAdsForOrigin(siteId);
        if (roundAds.size() <= 0 || config == null) {
            return;
        }
        super.startRound(config);
        List<AdSlot> newRequestContent = new ArrayList<>();
        for (AdContentItem ad : roundAds) {
            // type 0 means none configured; fall back to 63
            int adType = ad.adContent.adType != 0 ? ad.adContent.adType : 63;
            // Types 10 to 15 and 69 get no slot. For example, an item with adType 0 becomes 63,
            // which is not in this list, so a request is built for it.
            if (adType == 10 || adType == 11 || adType == 12 || adType == 13 || adType == 14 || adType == 15 || adType == 69) {
                continue;
            }
            // Every slot gets the 690 by 338 arguments, scene 0 and fromPool 1.
            AdSlot slot = buildAdRequest(ad, config, adType, 690, 338).setScene(0).setFromPool(1).build();
            // The request key is registered before any fetch starts.
            addRequestId(slot.requestKey);
            newRequestContent.add(slot);
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "" + ad.adContent.cp + " placeId: " + ad.adContent.placeId + "" + ad.adContent.reqCount + "" + ad.adContent.priority + "" + ad.adContent.siteId + "" + ad.adContent.reqCount + "" + AdTypeLabels.adTypeName(ad.adContent.adType));
            }
        }
        // Fetching starts only after all slots are built; type 16 goes to fetchNativeAd and every
        // other type goes to fetchAdByType.
        for (AdSlot request : newRequestContent) {
            if (request.requestAdType == 16) {
                fetchNativeAd(request);
            } else {
                fetchAdByType(request);
            }
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // An empty pool alone does not trigger the retry. The adapter must also be unloaded, and
        // currentEntry must be non-null for its slot to be reused.
        if (pendingPool.size() <= 0 && !isAdapterLoaded()) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            startRound(currentEntry.slot);
            // The early return skips showFirstAd, so the waiting callback stays pending until a
            // later round stops.
            return;
        }
        showFirstAd();
    }

    @Override
    public void reset() {
        super.reset();
        clearContent();
    }

    @Override
    public void loadNextAd() {
        super.loadNextAd();
    }

    @Override
    public int getPooledAdCount() {
        return pendingPool.size();
    }
}
