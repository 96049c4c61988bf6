/*
 * Pools loaded reward-video, interstitial and full-screen ads in two lists, a bidding pool and a
 * shared pool, and hands the best one to waiting preload requests. startRound builds one slot per
 * eligible content item and fetches them, moving off the main thread when called on it.
 * onAdsLoaded routes each result to dispatchBiddingAd or dispatchNonBiddingAd, which pool it and
 * report it. stopRound then restarts the round, delivers through sendReadyAds, trims surplus ads
 * with fillFromCache, or continues through loadNextAd according to the slot's load policy. The
 * pools, limits and preload queue come from AbsPoolManager, and the dispatch, delivery and
 * trimming methods are synchronized on this loader.
 */
package com.evveza.sea.ad.pool.reward;

import androidx.annotation.Nullable;

import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.report.AdReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RewardInsertAdLoader extends AbsPoolManager<AdContainer> {

    /**
     * Log tag passed to logBidPool and logSharedPool whenever the pools are dumped.
     */
    static final String TAG = "YYRewardAndInsertInfo";
    /**
     * Counts non-bidding ads received in the current round. startRound resets it and onAdsLoaded
     * increments it; stopRound restarts the round when it is still zero and no adapter has loaded.
     */
    public int nonBiddingCount = 0;

    /**
     * Both overloads return getTotalCount, so the pool size is reported without regard to slot
     * type.
     */
    @Override
    public int getPooledAdCount() {
        return getTotalCount();
    }

    /**
     * Sends one pool event to AdReporter, tagged with the current upperLimit, lowerLimit and the
     * given pool size. poolAct codes used in this class: 1 for an ad entering a pool, 2 for an ad
     * delivered to a listener, 4 for onAdSelected, 5 for an ad evicted by fillFromCache, and 7 for
     * a bidding ad rejected below its insured price.
     */
    private void reportResponse(AdContainer response, int poolAct, String poolLoser, int poolSize, String origSiteId, AdContainer biddingSuccessResponse, int priceFactor) {
        if (response == null) {
            return;
        }
        // Reporting is skipped when the current content's config turns off reportAdPool. When
        // there is no current content, reporting still happens.
        if (this.currentContent != null && !this.currentContent.config.reportAdPool) {
            return;
        }
        // Only pool entries (act 1) get an md5Key computed. The ad-type flag is 1 for
        // requestAdType 11 and 0 for every other type.
        if (poolAct == 1) {
            int aAdType = response.getInfo().getAdSlot().requestAdType == 11 ? 1 : 0;
            response.getInfo().getExtra().md5Key = AdTextUtils.buildMd5Key("" + response.getInfo().getAdSlot().siteId, "", "", "", "", response.getInfo().getPlacementId() + "", response.getInfo().getMaterial(), aAdType, response.getInfo().isVideoAd());
        }

        AdReporter.reportPoolBidding(response, String.valueOf(poolAct), poolLoser, String.valueOf(upperLimit), String.valueOf(poolSize), origSiteId, String.valueOf(lowerLimit), biddingSuccessResponse, priceFactor);
    }

    /**
     * A bidding ad is pooled only if its ecpm reaches the insured ecpm. For example, ecpm 80
     * against an insured 100 is reported as a loss and dropped, while ecpm 100 against 100 is
     * kept.
     */
    private synchronized void dispatchBiddingAd(AdContainer response) {
        if (response.getInfo().getEcpm() < response.getInfo().getInsuredEcpm()) {
            if (AdManager.AdDebugConfig.enabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("").append(response.getInfo().getAdSlot().siteId).append(" networkCp: ").append(response.getInfo().getCp()).append("[").append(response.getInfo().getPlacementId()).append("] 是否是激励视频: ").append(response.getInfo().getAdSlot().requestAdType == 11).append(" 是否是插屏广告: ").append(response.getInfo().getAdSlot().requestAdType == 13).append("").append(response.getInfo().getEcpm()).append("").append(response.getInfo().getEcpm()).append("").append(response.getInfo().getPriceLevel()).append("").append(response.getInfo().getInsuredEcpm());

            }
            String origSiteId = response.getInfo().getCp();
            // The insured ecpm serves as the competing price, and the ad's own cp serves as both
            // bidder and competitor. The result goes back to the ad with stage 0, and the ad is
            // never added to a pool.
            BidResult bidResult = BiddingManager.getReportBean(response.getInfo().getEcpm(), origSiteId, response.getInfo().getInsuredEcpm(), origSiteId, response.getInfo().isBidding());
            response.reportResult(bidResult.price, 0, bidResult.winAd, bidResult);

            reportResponse(response, 7, response.getInfo().getPoolLoser(), getPooledAdCount(), "", response, bidResult.priceFactor);
        } else {
            if (AdManager.AdDebugConfig.enabled) {
                StringBuilder sb = new StringBuilder();
                sb.append("").append(response.getInfo().getAdSlot().siteId).append(" networkCp: ").append(response.getInfo().getCp()).append("[").append(response.getInfo().getPlacementId()).append("] 是否是激励视频: ").append(response.getInfo().getAdSlot().requestAdType == 11).append(" 是否是插屏广告: ").append(response.getInfo().getAdSlot().requestAdType == 13).append("").append(response.getInfo().getAdTitle()).append("").append(response.getInfo().getAdDesc()).append("").append(response.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(response.getInfo().getEcpm()).append("").append(response.getInfo().getEcpm()).append("").append(response.getInfo().getPriceLevel()).append("").append(response.getInfo().getInsuredEcpm());

            }
            // The ad is pooled before reporting, so the size reported under act 1 already includes
            // it.
            addToBidPool(response);
            reportResponse(response, 1, "", getPooledAdCount(), "", null, 0);
        }
    }

    /**
     * Non-bidding ads skip the price floor check and go straight into the shared pool.
     */
    private synchronized void dispatchNonBiddingAd(AdContainer response) {
        if (AdManager.AdDebugConfig.enabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("").append(response.getInfo().getAdSlot().siteId).append(" networkCp: ").append(response.getInfo().getCp()).append("[").append(response.getInfo().getPlacementId()).append("] 是否是激励视频: ").append(response.getInfo().getAdSlot().requestAdType == 11).append(" 是否是插屏广告: ").append(response.getInfo().getAdSlot().requestAdType == 13).append("").append(response.getInfo().getAdTitle()).append("").append(response.getInfo().getAdDesc()).append("").append(response.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(response.getInfo().getEcpm()).append("").append(response.getInfo().getEcpm()).append("").append(response.getInfo().getPriceLevel()).append("").append(response.getInfo().getInsuredEcpm());
        }
        addToSharedPool(response);
        reportResponse(response, 1, "", getPooledAdCount(), "", null, 0);
    }

    /**
     * Serves the next preload request with the single best available ad from either pool. The
     * preload entry is polled first, so an entry whose value is marked preLoad is taken from the
     * queue without anything being delivered.
     */
    private synchronized void sendReadyAds() {
            Map.Entry<Integer, AdCallbackHolder<AdContainer>> poll = pollPreloadEntry(true);

            if (poll == null || poll.getValue().preLoad) {
                return;
            }

            // Ads whose isAvailable is false are left out of the candidate lists. They are not
            // removed from bidPool or sharedPool here.
            List<AdContainer> validBidPool = new ArrayList<>();
            Iterator<AdContainer> iterator = this.bidPool.iterator();
            while (iterator.hasNext()) {
                AdContainer bid = iterator.next();
                if (bid.getInfo().isAvailable()) {
                    validBidPool.add(bid);
                } else {
                    if (AdManager.AdDebugConfig.enabled) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("").append(bid.getInfo().getAdSlot().siteId).append(" networkCp: ").append(bid.getInfo().getCp()).append("[").append(bid.getInfo().getPlacementId()).append("] 是否是激励视频: ").append(bid.getInfo().getAdSlot().requestAdType == 11).append(" 是否是插屏广告: ").append(bid.getInfo().getAdSlot().requestAdType == 13).append("").append(bid.getInfo().getAdTitle()).append("").append(bid.getInfo().getAdDesc()).append("").append(bid.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(bid.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(bid.getInfo().isBidding()).append("").append(bid.getInfo().getEcpm()).append("").append(bid.getInfo().getEcpm()).append("").append(bid.getInfo().getPriceLevel()).append("").append(bid.getInfo().getInsuredEcpm());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        sb.append("").append(simpleDateFormat.format(new Date(bid.getInfo().getCreateTime())));
                    }
                }
            }

            List<AdContainer> validSharedPool = new ArrayList<>();
            for (AdContainer sharedAd : sharedPool) {
                if (sharedAd.getInfo().isAvailable()) {
                    validSharedPool.add(sharedAd);
                } else {
                    if (AdManager.AdDebugConfig.enabled) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("").append(sharedAd.getInfo().getAdSlot().siteId).append(" networkCp: ").append(sharedAd.getInfo().getCp()).append("[").append(sharedAd.getInfo().getPlacementId()).append("] 是否是激励视频: ").append(sharedAd.getInfo().getAdSlot().requestAdType == 11).append(" 是否是插屏广告: ").append(sharedAd.getInfo().getAdSlot().requestAdType == 13).append("").append(sharedAd.getInfo().getAdTitle()).append("").append(sharedAd.getInfo().getAdDesc()).append("").append(sharedAd.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(sharedAd.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(sharedAd.getInfo().isBidding()).append("").append(sharedAd.getInfo().getEcpm()).append("").append(sharedAd.getInfo().getEcpm()).append("").append(sharedAd.getInfo().getPriceLevel()).append("").append(sharedAd.getInfo().getInsuredEcpm());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        sb.append("").append(simpleDateFormat.format(new Date(sharedAd.getInfo().getCreateTime())));
                    }
                }
            }

            // If neither pool has an available ad, the waiting listener gets ERR_NO_FIT_AD and
            // nothing is removed from either pool.
            int listSize = validBidPool.size() + validSharedPool.size();
            if (listSize <= 0) {
                logBidPool(TAG);
                logSharedPool(TAG);
                if (poll.getValue() != null) {
                    poll.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                }
                return;
            }

            // The candidate lists are local, so each pool's best candidate is whatever
            // sortAdsByPriority places at index 0.
            synchronized (validBidPool) {
                sortAdsByPriority(validBidPool);
            }

            synchronized (validSharedPool) {
                sortAdsByPriority(validSharedPool);
            }

            logBidPool(TAG);
            logSharedPool(TAG);

            AdContainer finalShow = null;
            AdContainer firstBid = null;

            // firstBid is still null here, so the top bidding candidate is always taken first.
            if (validBidPool.size() > 0) {
                AdContainer adContainer = validBidPool.get(0);

                if (firstBid == null) {
                    firstBid = adContainer;
                } else {
                    if (firstBid.getInfo().getEcpm() < adContainer.getInfo().getEcpm()) {
                        firstBid = adContainer;
                    }
                }
            }

            // The shared pool's top ad replaces it only on a strictly higher ecpm. Bid 300 against
            // shared 500 picks the shared ad, while 300 against 300 keeps the bidding ad.
            if (validSharedPool.size() > 0) {
                AdContainer adContainer = validSharedPool.get(0);

                if (firstBid == null) {
                    firstBid = adContainer;
                } else {
                    if (firstBid.getInfo().getEcpm() < adContainer.getInfo().getEcpm()) {
                        firstBid = adContainer;
                    }
                }
            }

            // Because listSize is positive, at least one list is non-empty, so firstBid is always
            // set at this point and the ad delivered below is never null.
            if (firstBid != null) {
                // The ad is tagged with the preload key it serves, then removed from both pools so
                // it cannot be delivered twice.
                firstBid.getInfo().getExtra().preloadKey = poll.getKey();

                finalShow = firstBid;
                prepareNativeAd(firstBid);

                // onReward is called only for bidding ads, using the ad's own ecpm.
                if (firstBid.getInfo().isBidding()) {
                    firstBid.onReward(firstBid.getInfo().getEcpm());
                }
                // The reported pool size is taken after the removal. The slot's originId goes in
                // as the origin site id.
                reportResponse(firstBid, 2, "", getPooledAdCount(), String.valueOf(firstBid.getInfo().getAdSlot().originId), null, 0);
                if (AdManager.AdDebugConfig.enabled) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("").append(finalShow.getInfo().getAdSlot().siteId).append(" networkCp: ").append(finalShow.getInfo().getCp()).append("[").append(finalShow.getInfo().getPlacementId()).append("] 是否是激励视频: ").append(finalShow.getInfo().getAdSlot().requestAdType == 11).append(" 是否是插屏广告: ").append(finalShow.getInfo().getAdSlot().requestAdType == 13).append("").append(finalShow.getInfo().getAdTitle()).append("").append(finalShow.getInfo().getAdDesc()).append("").append(finalShow.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(finalShow.getInfo().getAdSlot().contentItem.adContent.priority).append("").append(finalShow.getInfo().isBidding()).append("").append(finalShow.getInfo().getEcpm()).append("").append(finalShow.getInfo().getEcpm()).append("").append(finalShow.getInfo().getPriceLevel()).append("").append(finalShow.getInfo().getInsuredEcpm());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    sb.append("").append(simpleDateFormat.format(new Date(finalShow.getInfo().getCreateTime())));
                }

            }

            List<AdContainer> adOutList = new ArrayList<>();
            adOutList.add(finalShow);
            poll.getValue().listener.onSuccess(adOutList);
    }

    /**
     * True when either pool still holds at least one ad, judged by getPooledAdCount.
     */
    private boolean hasCachedAds() {
        return getPooledAdCount() > 0;
    }

    /**
     * Builds every slot first, registering each requestKey, and only then starts the fetches.
     * Results come back through onAdsLoaded and onAdFailed.
     */
    private void loadSlotAds(List<AdContentItem> list, AdRequest2 request) {
        List<AdSlot> adList = new ArrayList<>();

        for (AdContentItem adContentItem : list) {
            int slotType = adContentItem.adContent.adType;
            // An unset adType (0) is treated as 11. Items of any type other than 11, 13 or 17 are
            // skipped and get no slot.
            if (slotType == 0) {
                slotType = 11;
            }

            if (slotType == 11 || slotType == 13 || slotType == 17) {
                // Each slot asks for one ad at offset 0 with fixed dimensions of 690 by 338.
                AdSlot adSlot = buildAdRequest(adContentItem, request, slotType, 690, 338).setOffset(0).setAdCount(1).build();
                addRequestId(adSlot.requestKey);
                adList.add(adSlot);
                if (AdManager.AdDebugConfig.enabled) {
                    StringBuilder sb = new StringBuilder();
                    if (adContentItem.isBidding()) {
                        sb.append("loadBidding ad ");
                    } else {
                        sb.append("loading ad ");
                    }
                    sb.append("").append(adContentItem.adContent.siteId).append(" placeId: ").append(adContentItem.adContent.placeId).append("").append(adContentItem.adContent.cp).append("").append(adContentItem.adContent.priority).append(" 是否是激励视频: ").append(adSlot.requestAdType == 11).append(" 是否是插屏广告: ").append(adSlot.requestAdType == 13).append(" 是否是插页激励视频广告: ").append(adSlot.requestAdType == 17).append("").append(adContentItem.adContent.title).append("").append(adContentItem.adContent.cp).toString();
                }
            }
        }
        for (AdSlot adSlot : adList) {
            // Type 13 goes to the interstitial fetch and 17 to the full-screen fetch. All
            // remaining slots, which are type 11 after the filter above, go to the video fetch.
            if (adSlot.requestAdType == 13) {
                fetchInterstitialAd(adSlot);
            } else if (adSlot.requestAdType == 17) {
                fetchFullScreenAd(adSlot);
            } else {
                fetchVideoAd(adSlot);
            }
        }
    }

    @Override
    public void onAdSelected(AdContainer response, AdContainer biddingSuccessResponse) {
        super.onAdSelected(response, biddingSuccessResponse);
        if (response.getInfo().isBidding()) {
            String origSiteId = "";
            int maxPrice = 0;
            if (biddingSuccessResponse != null) {
                origSiteId = biddingSuccessResponse.getInfo().getCp();
                maxPrice = biddingSuccessResponse.getInfo().getEcpm();
            }
            BidResult bidResult = BiddingManager.getReportBean(response.getInfo().getEcpm(), response.getInfo().getCp(), maxPrice, origSiteId, response.getInfo().isBidding());
            response.reportResult(bidResult.price, 2, bidResult.winAd, bidResult);
            reportResponse(response, 4, response.getInfo().getPoolLoser(), getPooledAdCount(), "", biddingSuccessResponse, bidResult.priceFactor);
        } else {
            reportResponse(response, 4, response.getInfo().getPoolLoser(), getPooledAdCount(), "", null, 0);
        }

        if (AdManager.AdDebugConfig.enabled) {
            StringBuilder sb1 = new StringBuilder();
            sb1.append("").append(response.getInfo().getAdTitle()).append("").append(response.getInfo().getAdDesc());
        }
    }

    @Override
    public int getPooledAdCount(int slotType) {
        return getTotalCount();
    }

    @Override
    public void onAdFailed(int errCode, String errMsg, AdSlot adSlot) {
        if (AdManager.AdDebugConfig.enabled) {
            new StringBuilder().append("").append(adSlot.contentItem.adContent.siteId).append("").append(errCode).append("").append(errMsg).append(" 是否是激励视频: ").append(adSlot.requestAdType == 11).append(" 是否是插屏广告: ").append(adSlot.requestAdType == 13).append(" placeId: ").append(adSlot.contentItem.adContent.placeId).append("").append(adSlot.contentItem.adContent.priority).append("").append(adSlot.contentItem.adContent.priority).append("").append(adSlot.contentItem.isBidding()).toString();
        }
    }

    /**
     * Removes the ad from both pools, since the caller doesn't track which pool holds it. A null
     * ad is ignored.
     */
    private void prepareNativeAd(AdContainer response) {
        if (response == null) {
            return;
        }
        removeFromBidPool(response);
        removeFromSharedPool(response);
    }

    @Override
    public void onAdsLoaded(List<AdContainer> list) {
        for (AdContainer adContainer : list) {
            if (adContainer.getInfo().isBidding()) {
                dispatchBiddingAd(adContainer);
            } else {
                nonBiddingCount++;
                dispatchNonBiddingAd(adContainer);
            }
        }
    }

    @Override
    public void startRound(AdRequest2 request2) {
        int originId = 0;
        if (request2 != null) {
            originId = request2.originId;
        }
        List<AdContentItem> adContentItems = getAdsForOrigin(originId);

        nonBiddingCount = 0;

        // With no content items for the origin, the round ends before super.startRound runs.
        if (adContentItems.size() <= 0) {
            return;
        }

        if (request2 == null) {
            return;
        }

        if (adContentItems.get(0).isBidding()) {
            List<AdContentItem> subAdItem = getAdsForOrigin(originId);
            if (subAdItem != null) {
                adContentItems.addAll(subAdItem);
            }
        }

        // super.startRound runs before any slot is fetched, so the round's state exists before
        // results can arrive.
        super.startRound(request2);
        List<AdContentItem> fList = adContentItems;
        // On the main thread the slots are built and fetched through the background executor at
        // HIGH priority. Any other thread loads them synchronously.
        if (AdTextUtils.isMainThread()) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                @Override
                public void run() {
                    loadSlotAds(fList, request2);
                }
            });
        } else {
            loadSlotAds(fList, request2);
        }
    }

    /**
     * Trims the pools back to upperLimit while protecting the top shared ads. Nothing happens
     * unless the total exceeds upperLimit.
     */
    private synchronized void fillFromCache() {
        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + getPooledAdCount();
        }

        if (getPooledAdCount() <= upperLimit) {
            return;
        }

        // nBidAd is the number of protected shared ads: lowerLimit, or the whole shared pool if
        // that is smaller.
        int nBidAd = lowerLimit;
        if (getSharedCount() < lowerLimit) {
            nBidAd = getSharedCount();
        }

        synchronized (sharedPool) {
            sortAdsByPriority(sharedPool);
        }
        List<AdContainer> fillList = new ArrayList<>();
        //去掉前lowerLimit个
        for (int i = lowerLimit; i < sharedPool.size(); i++) {
            fillList.add(sharedPool.get(i));
        }
        fillList.addAll(bidPool);
        sortAdsByPriority(fillList);

        logBidPool(TAG);
        logSharedPool(TAG);
        List<AdContainer> adShows = new ArrayList<>();

        // Everything past those places is evicted. For example, with upperLimit 5, lowerLimit 2, 4
        // shared ads and 3 bidding ads, the total is 7 and nBidAd is 2. fillList holds 2 plus 3
        // ads, so indexes 3 and 4 are removed, leaving 5 ads.
        for (int i = upperLimit - nBidAd; i < fillList.size(); i++) {
            adShows.add(fillList.get(i));
        }
        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + getPooledAdCount() + "" + lowerLimit + "" + upperLimit + "" + getSharedCount() + "" + getBidCount();
        }
        AdContainer first = null;
        if (fillList.size() > 0) {
            // The top remaining candidate serves as the winning price and cp reported against
            // every evicted bidding ad.
            first = fillList.get(0);
        }
        for (AdContainer response : adShows) {
            AdContainer biddingSuccessResponse = null;
            int priceFactor = 0;
            if (response.getInfo().isBidding()) {
                String origSiteId = "";
                int maxPrice = 0;
                if (first != null) {
                    origSiteId = first.getInfo().getCp();
                    maxPrice = first.getInfo().getEcpm();
                }
                BidResult bidResult = BiddingManager.getReportBean(response.getInfo().getEcpm(), response.getInfo().getCp(), maxPrice, origSiteId, response.getInfo().isBidding());
                // Evicted bidding ads get their price result with stage 4 and are reported under
                // act 5 before removal. Non-bidding evictions carry no price data.
                response.reportResult(bidResult.price, 4, bidResult.winAd, bidResult);
                biddingSuccessResponse = first;
                priceFactor = bidResult.priceFactor;
            }
            reportResponse(response, 5, response.getInfo().getPoolLoser(), getPooledAdCount(), "", biddingSuccessResponse, priceFactor);
            prepareNativeAd(response);
        }
        logBidPool(TAG);
        logSharedPool(TAG);
        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + getPooledAdCount();
        }

    }

    @Override
    public void stopRound() {
        // Ends the round, then decides the next step in order: restart, deliver, refill or trim,
        // and finally continue loading.
        super.stopRound();
        // If no non-bidding ad arrived and no adapter has loaded, the round is restarted with the
        // current slot before anything is delivered.
        if (nonBiddingCount <= 0 && !isAdapterLoaded()) {
            startRound(currentEntry.slot);
            return;
        }
        sendReadyAds();
        // Once no preload requests remain, the loader refills when the shared pool is below
        // lowerLimit and no adapter has loaded. Otherwise it trims the surplus.
        if (isPreloadEmpty()) {
            if (getSharedCount() < lowerLimit && !isAdapterLoaded()) {
                startRound(currentEntry.slot);
            } else {
                fillFromCache();
            }
            return;
        }

        loadNextAd();

    }

    @Override
    public void loadNextAd() {
        if (AdManager.AdDebugConfig.enabled) {
            String log = "" + currentContent.config.siteCfgId;
        }
        // Policy 1 and unknown values defer to the parent. Policies 2 and 4 first run mergeCaches
        // and then serve a waiting request from the pools when one exists and ads are cached.
        switch (currentEntry.slot.adLoadPolicy) {
            case 1:
                super.loadNextAd();
                break;
            case 2:
                mergeCaches();
                // Under policy 2 the parent loads more whenever there is no request to serve or
                // nothing cached. Under policy 4 no further load starts from here.
                if (isPreloadEmpty() || !hasCachedAds()) {
                    super.loadNextAd();
                } else {
                    sendReadyAds();
                }
                break;
            case 4:
                mergeCaches();
                if (!isPreloadEmpty() && hasCachedAds()) {
                    sendReadyAds();
                }
                break;
            default:
                super.loadNextAd();
                break;
        }
    }

    /**
     * Sorts the two pools together and evicts from both pools whichever ad selectAvailableAd picks
     * from that combined list. This runs before delivery and before getDefaultAd.
     */
    private void mergeCaches() {
        List<AdContainer> all = new ArrayList<>();
        all.addAll(bidPool);
        all.addAll(sharedPool);
        sortAdsByPriority(all);

        AdContainer selected = selectAvailableAd(all);
        evictFromBidPool(selected);
        evictFromSharedPool(selected);
    }

    @Override
    @Nullable
    public AdContainer getDefaultAd() {
        // The cache check runs before mergeCaches. If that merge empties the pools, the result is
        // null.
        if (!hasCachedAds()) {
            return null;
        }


        mergeCaches();
        AdContainer best_ret = null;
        // Each pool is sorted in place and its index 0 is taken. The bid pool's top ad wins only
        // on a strictly higher ecpm, so ties go to the shared ad. The returned ad stays in its
        // pool.
        if (sharedPool.size() > 0) {
            synchronized (sharedPool) {
                sortAdsByPriority(sharedPool);
            }
            AdContainer bid = sharedPool.get(0);
            best_ret = bid;
        }

        if (bidPool.size() > 0) {
            synchronized (bidPool) {
                sortAdsByPriority(bidPool);
            }
            if (best_ret == null) {
                best_ret = bidPool.get(0);
            } else {
                if (best_ret.getInfo().getEcpm() < bidPool.get(0).getInfo().getEcpm()) {
                    best_ret = bidPool.get(0);
                }
            }
        }


        return best_ret;
    }

    @Override
    public int getTimeoutMillis() {
        return 1000;
    }
}
