/*
 * Manages a pool of interstitial ads, and only items whose type resolves to 13 are requested.
 * startRound builds and registers one slot per qualifying item and fetches each through
 * fetchInterstitialAd. onAdsLoaded runs a floor-price check on priority-in-range ads before
 * pooling them. loadNextAd schedules retryLoad after the request timeout. retryLoad marks the
 * adapter finished and stops the round. stopRound then runs showFromPool, which does one of three
 * things: delivers one available ad to the next preload callback and empties the pool, starts
 * another round, or reports ERR_NO_FIT_AD.
 */
package com.evveza.sea.ad.insert;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class InsertScreenManager extends AbsPoolManager<AdContainer> {

    static final String TAG = "YYInsertScreenManager";

    /**
     * Nothing happens while no preload callback is waiting. An empty pool starts a new round if
     * the adapter has not loaded, and otherwise fails the next callback. A non-empty pool is
     * trimmed and sorted by priority. The first ad whose info reports isAvailable is chosen; if
     * none qualifies, the callback fails with ERR_NO_FIT_AD.
     */
    private void showFromPool() {
        if (isPreloadEmpty()) {
            return;
        }
        if (getPooledAdCount() <= 0) {
            if (!isAdapterLoaded()) {
                startRound(currentEntry.slot);
            } else {
                Map.Entry<Integer, AdCallbackHolder<AdContainer>> first = pollPreloadEntry(true);
                if (first != null) {
                    first.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                }
            }
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "移除之前广告池广告数量: " + getPooledAdCount());
        }
        // null is passed because no ad has been chosen yet at this point.
        removeUnavailableAds(pendingPool, null);
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "移除之后广告池广告数量: " + getPooledAdCount());
        }
        sortAdsByPriority(pendingPool);

        AdContainer container = null;
        // The scan stops at the first available ad, so the priority sort decides which one wins.
        // Unavailable ads are only logged, and only in debug mode.
        for (AdContainer map : pendingPool) {
            if (map.getInfo().isAvailable()) {
                container = map;
                break;
            } else if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "" + map.getInfo().getCp() + "" + map.getInfo().getCp() + "[" + map.getInfo().getPlacementId() + "] 是否是竞价广告: " + map.getInfo().isBidding() + "" + map.getInfo().getEcpm() + "" + map.getInfo().getInsuredEcpm() + "" + map.getInfo().getEcpm() + "" + map.getInfo().getRatio() + "" + map.getInfo().getSortEcpm() + "" + map.getInfo().getMeddlePriority() + "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(map.getInfo().getCreateTime())));
            }
        }
        if (container == null) {
            YYLog.logD(TAG, "没有广告或者广告都没有准备好，回调失败");
            Map.Entry<Integer, AdCallbackHolder<AdContainer>> first = pollPreloadEntry(true);
            if (first != null) {
                first.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }

        if (AdManager.AdDebugConfig.enabled) {
            String extInfo = "" + container.getInfo().getCp() +
                    " networkCp: " + container.getInfo().getCp() + "[" + container.getInfo().getPlacementId() +
                    "" + container.getInfo().getSortEcpm() + "" + container.getInfo().getMeddlePriority() +
                    "" + container.getInfo().getAdSlot().contentItem.adContent.priority + "" + container.getInfo().getAdSlot().contentItem.adContent.priority +
                    "" + container.getInfo().isBidding() + "" + container.getInfo().getEcpm() +
                    "" + container.getInfo().getInsuredEcpm() +
                    "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(container.getInfo().getCreateTime()));
        }
        // The callback is taken only after an ad is chosen; if none is waiting, the method returns
        // with the pool untouched.
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> first = pollPreloadEntry(true);
        if (first == null) {
            return;
        }
        List<AdContainer> mutableList = new ArrayList<>();
        container.getInfo().getExtra().preloadKey = first.getKey();
        mutableList.add(container);
        first.getValue().listener.onSuccess(mutableList);
        // After a successful delivery, every other pooled ad is discarded, not kept for the next
        // request.
        pendingPool.clear();
    }

    /**
     * Returns true when ecpm is at least the insured ecpm. For example, ecpm 80 against an insured
     * 100 fails the check. The result is built by BiddingManager.getReportBean, with the same cp
     * passed for both parties, and is reported on the ad. The method returns false, so onAdsLoaded
     * skips that ad; an ecpm equal to the insured value passes.
     */
    private boolean checkPrice(AdContainer ad) {
        if (ad.getInfo().getEcpm() < ad.getInfo().getInsuredEcpm()) {
            if (AdManager.AdDebugConfig.enabled) {
                String extInfo = "" + ad.getInfo().getCp() +
                        " networkCp: " + ad.getInfo().getCp() + "[" + ad.getInfo().getPlacementId() +
                        "" + ad.getInfo().getEcpm() + "" + ad.getInfo().getInsuredEcpm();
            }
            String cp = ad.getInfo().getCp();
            BidResult bidResult = BiddingManager.getReportBean(ad.getInfo().getEcpm(), cp, ad.getInfo().getInsuredEcpm(), cp, ad.getInfo().isBidding());
            ad.reportResult(bidResult.price, 0, bidResult.winAd, bidResult);
            return false;
        }
        return true;
    }

    /**
     * Runs when the delay set in loadNextAd expires. It marks the adapter finished, if there is
     * one, and then calls stopRound, which tries showFromPool.
     */
    private void retryLoad() {
        if (AdManager.AdDebugConfig.enabled) {
            String time = getTimeoutMillis() / 1000 + "";
        }
        if (adapter != null) {
            adapter.setFinished(true);
        }
        stopRound();
    }

    @Override
    public int getPooledAdCount(int siteId) {
        return pendingPool.size();
    }

    @Override
    public int getTimeoutMillis() {
        if (currentEntry == null) {
            return super.getTimeoutMillis();
        }
        return currentEntry.slot.reqTimeLimit;
    }

    @Override
    public void onAdFailed(int code, String message, AdSlot request) {
        if (AdManager.AdDebugConfig.enabled) {
            String extInfo = "" + request.contentItem.adContent.cp + "" + code +
                    "" + message + " placeId: " + request.contentItem.adContent.placeId + "" + request.contentItem.adContent.priority + "" + request.contentItem.adContent.priority + "" + request.contentItem.isPriorityInRange();
        }
    }

    @Override
    public void onAdsLoaded(List<AdContainer> ads) {
        for (AdContainer ad : ads) {
            // Only priority-in-range ads are price-checked; all other loaded ads are pooled
            // without a price test.
            if (ad.getInfo().getAdSlot().contentItem.isPriorityInRange()) {
                if (!checkPrice(ad)) {
                    continue;
                }
            }
            if (AdManager.AdDebugConfig.enabled) {
                String extInfo = "" + ad.getInfo().getCp() +
                        " networkCp: " + ad.getInfo().getCp() + "[" + ad.getInfo().getPlacementId() +
                        "" + ad.getInfo().getSortEcpm() + "" + ad.getInfo().getMeddlePriority() +
                        "" + ad.getInfo().getAdSlot().contentItem.adContent.priority +
                        "" + ad.getInfo().getEcpm() + "" + ad.getInfo().getInsuredEcpm();
            }
            pendingPool.add(ad);
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        // The parent handles the error first, then the next waiting callback receives the loader's
        // own code and message.
        super.onLoadError(code, message);
        if (AdManager.AdDebugConfig.enabled) {
            String extInfo = "" + message;
        }
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> first = pollPreloadEntry(true);
        if (first != null) {
            first.getValue().listener.onFail(code, message);
        }
    }

    @Override
    public void onContentReady(boolean success) {
        super.onContentReady(success);
        boolean enabled = AdManager.AdDebugConfig.enabled;
    }

    @Override
    public void startRound(AdRequest2 config) {
        List<AdContentItem> roundAds = getAdsForOrigin(siteId);
        if (roundAds.size() <= 0 || config == null) {
            return;
        }
        // When the first item is priority-in-range, the result of a second getAdsForOrigin(siteId)
        // call is appended to roundAds before slots are built.
        if (roundAds.get(0).isPriorityInRange()) {
            List<AdContentItem> adsForOrigin = getAdsForOrigin(siteId);
            if (adsForOrigin != null) {
                roundAds.addAll(adsForOrigin);
            }
        }
        if (AdManager.AdDebugConfig.enabled) {
            String extInfo = "" + roundAds.size();
        }
        super.startRound(config);
        List<AdSlot> newRequestContent = new ArrayList<>();
        for (AdContentItem ad : roundAds) {
            // type 0 means none configured; only type 13 is loaded here
            int adType = ad.adContent.adType != 0 ? ad.adContent.adType : 13;
            // Any other type is logged at info level and skipped. Because 0 defaults to 13, items
            // with no configured type are still loaded.
            if (adType != 13) {
                YYLog.logI(TAG, ad.adContent.cp + " placeId: " + ad.adContent.placeId + " adType: " + adType);
                continue;
            }
            // Unlike the banner pool, this builder sets no fromPool flag.
            AdSlot slot = buildAdRequest(ad, config, adType, 690, 338).setScene(0).build();
            addRequestId(slot.requestKey);
            newRequestContent.add(slot);
            if (AdManager.AdDebugConfig.enabled) {
                String extInfo = (ad.isPriorityInRange() ? "loadBidding ad " : "loading ad ") + "" + ad.adContent.cp + " placeId: " + ad.adContent.placeId + "" + ad.adContent.reqCount + "" + ad.adContent.priority + "" + ad.adContent.siteId + "" + ad.adContent.reqCount;
            }
        }
        for (AdSlot request : newRequestContent) {
            fetchInterstitialAd(request);
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // An exception from showFromPool is caught and printed, so stopRound still returns
        // normally to its caller.
        try {
            showFromPool();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadNextAd() {
        super.loadNextAd();
        if (AdManager.AdDebugConfig.enabled) {
            String time = getTimeoutMillis() / 1000 + "";
        }
        // The delay equals getTimeoutMillis. For example, a reqTimeLimit of 3000 runs retryLoad
        // about three seconds after this call, through the shared weakHandler.
        YYHandler.getInstance().weakHandler.postDelayed(this::retryLoad, getTimeoutMillis());
    }

    @Override
    public int getPooledAdCount() {
        return pendingPool.size();
    }

}
