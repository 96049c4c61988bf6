/*
 * Keeps loaded ads in six lists, hands them out to the banner slot (site 5) and the insert slot
 * (site 15), and runs the request rounds that refill those lists. The lists are the inherited bid
 * and shared pools plus four local lists, and each ad's poolType (3 to 6) records which local list
 * holds it. startRound turns content items into AdSlots and dispatches the fetches; loaded ads
 * come back through onAdsLoaded, where handleLoadedAds drops blocked or under-floor ads and routes
 * each of the rest into one list. stopRound then either starts another layer, keeps filling,
 * starts a dynamic fill, or ends the round with trimPool. A waiting slot is served by
 * loadPendingSlot, which calls fillBannerSlot or fillInsertSlot; these pick ads, set their
 * layouts, remove them from every list and report them through markAdUsed, while shownCount,
 * fillingPool and dynamicFillActive carry state between these calls.
 */
package com.evveza.sea.ad.pool;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.AdManager.AdDebugConfig;
import com.evveza.sea.ad.RotationCounter;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.view.config.AdContent;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.manager.AdHost;
import com.evveza.sea.ad.request.strategy.DelayedAdapter;
import com.evveza.sea.ad.fail.control.FailTimeController;
import com.evveza.sea.ad.fail.control.UserValueManager;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.BaseResponse;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.fullscreen.AdRankConfig;
import com.evveza.sea.ad.fullscreen.FullScreenAdPolicy;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.helper.AdLog;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.helper.AdTypeLabels;
import com.evveza.sea.ad.reader.bean.AdConfigBean;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.report.AdReporter;
import com.evveza.sea.ad.pool.filter.AdFilterManager;

import app.ad.api.core.AdBidFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The generic parameter fixes the element type of the inherited bid and shared pools, so every
 * list here holds TemplateRenderer instances that the fill methods can cast to NativeAdDelegate
 * when needed.
 */
public class ReadPoolManager extends AbsPoolManager<TemplateRenderer> {
    
    /**
     * These three tags go to AdLog, so pool-state, mixture and request-flow messages can be
     * filtered separately.
     */
    final String poolLogTag = "YYReadPoolManager";
    final String mixtureLogTag = "CheckMixtureInfo";
    final String optimizeLogTag = "OptimizeRequestAdapter";
    // pool type 3
    final List<TemplateRenderer> insertRequestedPool = new ArrayList<>();
    // pool type 4
    final List<TemplateRenderer> bannerAdPool = new ArrayList<>();
    // pool type 5
    final List<TemplateRenderer> insertOnlyPool = new ArrayList<>();
    // pool type 6
    final List<TemplateRenderer> bannerOnlyPool = new ArrayList<>();
    /**
     * Passed to FullScreenAdPolicy.applyFullScreen while ranking both banner and insert
     * candidates; it is set only from outside through setPrevAdContainsFullMode.
     */
    protected boolean prevAdContainsFullMode;
    /**
     * Mixture settings for the banner slot (siteId 5), the insert slot (siteId 15) and
     * splash-compatible inserts (siteId 1). A null config turns off the matching mixed layout;
     * reset nulls all three and only loadMixtureConfig sets them again.
     */
    AdConfigBean bannerMixConfig;
    AdConfigBean insertMixConfig;
    AdConfigBean insertCompatConfig;
    /**
     * Counts non-bidding ads added to the shared pool in the current layer. It is raised only by
     * addToCachePool and cleared at round start and by resetLayer; stopRound treats a value of
     * zero as a layer that returned nothing priced and moves straight to the next layer.
     */
    int shownCount; 
    /**
     * Last fallback for refresh times: getRefreshTime and resolveRefreshTime use it when both the
     * ad's own time and the content timeout are below 5.
     */
    int bannerRefreshTime = 0;
    /**
     * True while stopRound keeps restarting rounds because the shared pool is below the lower
     * limit or a DelayedAdapter is in use. While set, needsMoreAds answers false and stopRound
     * does not serve a waiting slot.
     */
    boolean fillingPool = false;
    /**
     * Set by stopRound when UserValueManager reports that not all user values are known; while
     * true, shouldSkipForUserValue filters the items turned into slots.
     */
    boolean dynamicFillActive = false;
    /**
     * Set by initAdapter for sites 15 and 5 respectively; notifyInsertPreload reads both, so once
     * both are set every call refreshes both sites.
     */
    boolean insertRequested = false;
    boolean bannerRequested = false;
    
    public void setPrevAdContainsFullMode(boolean prevContainsFullMode) {
        this.prevAdContainsFullMode = prevContainsFullMode;
    }
    
    @Override
    public int getPooledAdCount() {
        // Sums the same six lists as getPoolSize, but reads the inherited pools' sizes directly
        // instead of through getBidCount and getSharedCount.
        return this.bidPool.size() + this.sharedPool.size() + this.insertRequestedPool.size() 
                + this.bannerAdPool.size() + this.bannerOnlyPool.size() + this.insertOnlyPool.size();
    }
    
    public ReadPoolManager() {
        // The mixture configs are read right after the base setup, so the first banner or insert
        // fill can already choose a mixed layout.
        super();
        loadMixtureConfig();
    }
    
    /**
     * Builds the slots for one layer. Items are filtered through convertToSlotAdsFiltered; when
     * the first item is guaranteed and the slot is not the target site, slots from getAdsForOrigin
     * are appended. A target-site request whose first item is not guaranteed gets an empty list.
     * adItemList must be non-empty, which startRound checks before calling.
     */
    private List<AdSlot> buildSlotAds(List<AdContentItem> adItemList, AdRequest2 handleSlot) {
        // Refresh the adapter's report flag from the current content before any slot is built.
        syncAdapterBidding();
        int siteId = handleSlot.siteId;
        List<AdSlot> result = this.convertToSlotAdsFiltered(adItemList, handleSlot);
        if (adItemList.get(0).isGuaranteed()) {
            if (!handleSlot.isTargetSite()) {
                boolean iterLimitOk = false;
                // The loop ends once getAdsForOrigin returns an empty list or its items yield at
                // least one slot; when every item of a non-empty list is filtered out, it asks
                // getAdsForOrigin again.
                for (int i = 0; iterLimitOk == false; i++) {
                    List<AdContentItem> handlingAdList = getAdsForOrigin(siteId);
                    if (handlingAdList.size() > 0) {
                        List<AdSlot> paramAdList = this.convertToSlotAdsFiltered(handlingAdList, handleSlot);
                        if (paramAdList.size() <= 0) {
                            continue;
                        }
                        result.addAll(paramAdList);
                    }
                    iterLimitOk = true;
                }
            }
        }
        // Target-site requests keep slots only for guaranteed content, so anything built for a
        // non-guaranteed first item is discarded.
        if (handleSlot.isTargetSite() && !adItemList.get(0).isGuaranteed()) {
            result.clear();
        }
        
        return result;
    }
    
    /**
     * Orders candidates in one of three ways. Outside highest-price mode it returns baseAdList
     * unchanged, or a tier-sorted copy when priority is triggered. In highest-price mode it
     * ignores baseAdList and builds a new list from bidPool, sharedPool and subAdList, sorted by
     * compareAdsByPrice; fillBannerSlot and pickInsertAd therefore get bid, shared and their
     * slot-only ads in that mode.
     */
    private List<TemplateRenderer> sortAds(List<TemplateRenderer> baseAdList, List<TemplateRenderer> subAdList) {
        if (!AdRankConfig.getInstance().isHighestPriceBid()) {
            if (AdRankConfig.getInstance().isPriorityTriggered()) {
                // Sorting a copy leaves the caller's list in its earlier priority order, which
                // fillBannerSlot still relies on when it picks the current ad.
                List<TemplateRenderer> sortedList = new ArrayList(baseAdList);
                Collections.sort(sortedList, (first, second) -> {
                    return this.compareAdsByTier(first, second);
                });
                return sortedList;
            } else {
                // The same list instance is returned, so later code that walks the result walks
                // the caller's list.
                return baseAdList;
            }
        } else {
            List<TemplateRenderer> sortedAdList = new ArrayList<>();
            // For rank type 6 bid ads are added as they are; for other types each bid ad's state
            // gets bidType 1 when AdRankConfig says it is winning and 0 otherwise, which changes
            // the ad's state and not only the order.
            if (AdRankConfig.getInstance().getType() == 6) {
                sortedAdList.addAll(this.bidPool);
            } else {
                for (TemplateRenderer bidAd : this.bidPool) {
                    boolean winning = AdRankConfig.getInstance().isWinning(bidAd);
                    bidAd.getInfo().getAdState().bidType = winning ? 1 : 0;
                    sortedAdList.add(bidAd);
                }
            }
            sortedAdList.addAll(this.sharedPool);
            sortedAdList.addAll(subAdList);
            Collections.sort(sortedAdList, (first, second) -> {
                return this.compareAdsByPrice(first, second);
            });
            // The per-ad description is built only in debug mode.
            if (AdDebugConfig.enabled) {
                String adSourceDesc = "";
                for (TemplateRenderer ad : sortedAdList) {
                    AdResponse response = ad.getInfo();
                    AdContent content = response.getAdSlot().contentItem.adContent;
                    adSourceDesc = adSourceDesc + response.getCp()
                            +   "" + response.getStyle()
                            + "" + content.placeId
                            + "" + content.priority
                            + "" + response.getEcpm()
                            + "" + response.getRealEcpm()
                            + "" + response.getSortEcpm()
                            + ""  + response.getInsuredEcpm()
                            + "" + response.getEcpm()
                            + "" + (isVertical(ad) ? "" : "")
                            +   "" + AdTypeLabels.adTypeName(content.adType)
                            +   "" + AdTypeLabels.formatAdStyle(content.style, siteId)
                            +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
                }
            }
            return sortedAdList;
        }
    }

    /**
     * Decides whether the reserved (earlier) ad should stop the walk in favour of the new one. It
     * returns true only when priority is triggered, the reserved ad's network is blocked by
     * FullScreenManager and priority-ranked, and the new ad's network is not blocked; a null
     * reserved ad returns false.
     */
    private boolean shouldReplaceReserved(TemplateRenderer firstReservedAd, TemplateRenderer newAd, int type) {
        
        if (firstReservedAd == null) {
            return false;
        }
        if (!AdRankConfig.getInstance().isPriorityTriggered()) {
            return false;
        }
        if (FullScreenManager.getInstance().isCpBlocked(firstReservedAd.getInfo().getCp())
                && AdRankConfig.getInstance().isPriorityRanked((NativeAdDelegate) firstReservedAd)
                && !FullScreenManager.getInstance().isCpBlocked(newAd.getInfo().getCp())) {
            // For the insert slot (type 15), a reserved ad in full-screen mode 2 also gets use
            // state 2 before true is returned; the banner slot passes 5 and never reaches this.
            if (FullScreenAdPolicy.getFullScreenMode(firstReservedAd) == 2 && type == 15) {
                if (AdDebugConfig.enabled) {
                    YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                }
                firstReservedAd.setUseState(2);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Ranks by source priority first, higher first, then by sort price, higher first, then by
     * creation time, older first. Example: tiers 2 and 1 return 1 - 2 = -1, so the tier-2 ad sorts
     * first; with equal tiers and sort prices 300 and 500 it returns 200, so the 500 ad sorts
     * first.
     */
    private int compareAdsByTier(TemplateRenderer first, TemplateRenderer second) {
        // Sort prices are refreshed on every comparison, so the values compared are current even
        // if an ad's ecpm changed since it was pooled.
        updateSortPrice(first);
        updateSortPrice(second);

        int firstTier = first.getInfo().getSourcePriority();
        int secondTier = second.getInfo().getSourcePriority();
        if (firstTier != secondTier) {
            return secondTier - firstTier;
        }

        int priceDiff = second.getInfo().getSortEcpm() - first.getInfo().getSortEcpm();
        if (priceDiff == 0) {
            return Long.compare(first.getInfo().getCreateTime(), second.getInfo().getCreateTime());
        }
        return priceDiff;
    }

    /**
     * Same tier rule as compareAdsByTier; price counts only for rank types 4 and 5, and otherwise
     * ads of equal tier are ordered by creation time alone. Example for type 4: a bidding ad with
     * ecpm 800 and sort price 600 against a non-bidding ad with sort price 700 gives 700 - 800 =
     * -100, so the bidding ad sorts first.
     */
    private int compareAdsByPrice(TemplateRenderer first, TemplateRenderer second) {
        updateSortPrice(first);
        updateSortPrice(second);

        int firstTier = first.getInfo().getSourcePriority();
        int secondTier = second.getInfo().getSourcePriority();
        if (firstTier != secondTier) {
            return secondTier - firstTier;
        }

        int priceCompare = 0;
        if (AdRankConfig.getInstance().getType() == 4 || AdRankConfig.getInstance().getType() == 5) {
            int priceOfTwo = second.getInfo().getSortEcpm();
            // A bidding ad is ranked by its bid when that bid is positive; a bid of zero or less
            // falls back to the sort price.
            if (second.getInfo().isBidding()) {
                int bidPrice = second.getInfo().getEcpm();
                if (bidPrice > 0) priceOfTwo = bidPrice;
            }
            int priceOfOne = first.getInfo().getSortEcpm();
            if (first.getInfo().isBidding()) {
                int bidPrice = first.getInfo().getEcpm();
                if (bidPrice > 0) priceOfOne = bidPrice;
            }
            priceCompare = priceOfTwo - priceOfOne;
        }
        if (priceCompare == 0) {
            return Long.compare(first.getInfo().getCreateTime(), second.getInfo().getCreateTime());
        }
        return priceCompare;
    }

    /**
     * Chooses the fetch call by each slot's request type: 10 and 16 have their own fetch methods
     * and every other value goes to fetchAdByType.
     */
    private void dispatchSlotAds(List<AdSlot> readySlotObjectList) {
        for (AdSlot slot : readySlotObjectList) {
            if (slot.requestAdType == 10) {
                fetchRewardVideoAd(slot);
            } else if (slot.requestAdType == 16) {
                fetchNativeAd(slot);
            } else {
                fetchAdByType(slot);
            }
        }
    }
    
    /**
     * Returns at once unless debug mode is on; otherwise it builds a summary and a line for each
     * ad in every list, delegating the bid and shared pools to logBidPool and logSharedPool.
     */
    private void logPoolState() {
        if (!AdDebugConfig.enabled) {
            return;
        }
        int poolSize = getPoolSize();
        int biddingPoolSize = getBidCount();
        int fixedPoolSize = getSharedCount();
        String poolStateMsg = "" + poolSize
                + " 竞价池子数量: " + biddingPoolSize + "" + fixedPoolSize
                + " 20:3Banner数量: " + bannerAdPool.size()
                + " 开屏兼容插屏数量: " + insertRequestedPool.size()
                + " 仅插屏可用数量: " + insertOnlyPool.size() + ""+ bannerOnlyPool.size();
        logBidPool(poolLogTag);
        logSharedPool(poolLogTag);
        for (TemplateRenderer ad : bannerAdPool) {
            AdResponse response = ad.getInfo();
            AdContent content = response.getAdSlot().contentItem.adContent;
            String bId = "" + response.getCp()
                    + "" + response.getStyle()
                    + "" + response.getSourceTitle()
                    + "" + response.getSourceTitle()
                    + "" + content.priority
                    + "" + response.getEcpm()
                    + "" + response.getRealEcpm()
                    + "" + response.getSortEcpm()
                    + "" + response.getInsuredEcpm()
                    + "" + (isVertical(ad) ? "" : "")
                    +   "" + AdTypeLabels.adTypeName(content.adType)
                    +   "" + AdTypeLabels.formatAdStyle(content.style, this.siteId)
                    +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
        }
        for (TemplateRenderer ad : insertRequestedPool) {
            AdResponse response = ad.getInfo();
            AdContent content = response.getAdSlot().contentItem.adContent;
            String off = "" + response.getCp()
                    + "" + response.getStyle()
                    + "" + response.getSourceTitle()
                    + "" + response.getSourceTitle()
                    + "" + content.priority
                    + "" + response.getEcpm()
                    + "" + response.getRealEcpm()
                    + "" + response.getSortEcpm()
                    + "" + response.getInsuredEcpm()
                    + "" + (isVertical(ad) ? "" : "")
                    +   "" + AdTypeLabels.adTypeName(content.adType)
                    +   "" + AdTypeLabels.formatAdStyle(content.style, this.siteId)
                    +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
        }
        for (TemplateRenderer ad : insertOnlyPool) {
            AdResponse response = ad.getInfo();
            AdContent content = response.getAdSlot().contentItem.adContent;
            String adDesc = "仅插屏可用广告 缓存池广告: " + response.getCp() + " networkCp: " + response.getCp() + "["+ response.getPlacementId() + ""
                    + "" + response.getStyle()
                    + "" + response.getSourceTitle()
                    + "" + response.getSourceTitle()
                    + "" + content.priority
                    + "" + response.getEcpm()
                    + "" + response.getRealEcpm()
                    + "" + response.getSortEcpm()
                    + "" + response.getInsuredEcpm()
                    + "" + (isVertical(ad) ? "" : "")
                    +   "" + AdTypeLabels.adTypeName(content.adType)
                    +   "" + AdTypeLabels.formatAdStyle(content.style, this.siteId)
                    +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
        }
        for (TemplateRenderer ad : bannerOnlyPool) {
            AdResponse response = ad.getInfo();
            AdContent content = response.getAdSlot().contentItem.adContent;
            String adDesc = "仅Banner可用广告 缓存池广告: " + response.getCp() + " networkCp: " + response.getCp() + "["+ response.getPlacementId() + ""
                    + "" + response.getStyle()
                    + "" + response.getSourceTitle()
                    + "" + response.getSourceTitle()
                    + "" + content.priority
                    + "" + response.getEcpm()
                    + "" + response.getRealEcpm()
                    + "" + response.getSortEcpm()
                    + "" + response.getInsuredEcpm()
                    + "" + (isVertical(ad) ? "" : "")
                    +   "" + AdTypeLabels.adTypeName(content.adType)
                    +   "" + AdTypeLabels.formatAdStyle(content.style, this.siteId)
                    +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
        }
    }

    /**
     * Removes an ad wherever it sits; a null ad is ignored. The inherited pools are asked
     * directly, while each local remover first checks poolType, so only the list the ad was tagged
     * into is scanned and locked.
     */
    private void removeFromAllPools(TemplateRenderer banner) {
        if (banner == null) {
            return;
        }
        removeFromBidPool(banner);
        removeFromSharedPool(banner);
        removeFromBannerOnlyPool(banner);
        removeFromInsertOnlyPool(banner);
        removeFromInsertCompatPool(banner);
        removeFromBannerAdPool(banner);
    }
    
    /**
     * An ad tagged with another pool type is skipped without taking this list's lock.
     */
    private void removeFromBannerAdPool(TemplateRenderer banner) {
        if (banner.getInfo().getAdState().poolType != 4) {
            return;
        }
        synchronized (bannerAdPool) {
            bannerAdPool.remove(banner);
        }
    }
    
    /**
     * Shrinks the pools once their total exceeds upperLimit. The first lowerLimit ads of the
     * ranked shared and bid pools are protected; the rest join all four local lists, are ranked
     * again, and everything from index upperLimit - min(lowerLimit, sharedCount) onward is
     * removed. Example: upper 10, lower 4, shared 3, bid 5, banner 4 gives total 12 and
     * lowFillCount 3; ranks 4 to 7 plus 4 banners make 8 candidates, and index 7 onward removes 1
     * ad.
     */
    private void trimPool() {
        if (getPoolSize() <= upperLimit) {
            return;
        }
        // When the shared pool holds fewer ads than the lower limit, the protected share shrinks
        // to the shared count, so more of the other ads survive.
        int lowFillCount = this.lowerLimit;
        if (getSharedCount() < this.lowerLimit) {
            lowFillCount = getSharedCount();
        }
        List<TemplateRenderer> allAdContainers = new ArrayList<>();
        allAdContainers.addAll(sharedPool);
        allAdContainers.addAll(bidPool);
        sortAdsByPriority(allAdContainers);
        List<TemplateRenderer> interstitialAdContainers = new ArrayList<>();
        for (int i = lowerLimit; i < allAdContainers.size(); i++) {
            interstitialAdContainers.add(allAdContainers.get(i));
        }
        interstitialAdContainers.addAll(this.bannerAdPool);
        interstitialAdContainers.addAll(this.insertRequestedPool);
        interstitialAdContainers.addAll(this.insertOnlyPool);
        interstitialAdContainers.addAll(this.bannerOnlyPool);
        sortAdsByPriority(interstitialAdContainers);
        List<TemplateRenderer> removedAdContainers = new ArrayList<>();
        for (int j = upperLimit - lowFillCount; j < interstitialAdContainers.size(); j++) {
            removedAdContainers.add(interstitialAdContainers.get(j));
        }
        if (AdDebugConfig.enabled) {
            String poolMsg = "" + getPoolSize()
                    + "" + lowerLimit
                    + "" + upperLimit
                    + "" + getSharedCount()
                    + "" +  getBidCount()
                    + "" + insertRequestedPool.size()
                    + " Banner20:3广告池: " + bannerAdPool.size()
                    + " 仅插屏可用广告池: " + insertOnlyPool.size()
                    + " 仅Banner可用广告池: " + bannerOnlyPool.size();
        }
        // The reference winner for loss notices is the top ad of the protected list or of the
        // candidate list, whichever has the higher sort price; on a tie the candidate list's top
        // ad wins.
        AdContainer refAdContainer = null;
        if (allAdContainers.size() > 0) {
            refAdContainer = allAdContainers.get(0);
        }
        AdContainer bannerRefAdContainer = null;
        if (interstitialAdContainers.size() > 0) {
            bannerRefAdContainer = interstitialAdContainers.get(0);
        }
        if (bannerRefAdContainer != null && (refAdContainer == null || refAdContainer.getInfo().getSortEcpm() <= bannerRefAdContainer.getInfo().getSortEcpm())) {
            refAdContainer = bannerRefAdContainer;
        }
        // Bidding ads get a loss notice (reportResult with code 4) priced from the reference ad;
        // the priceFactor from BiddingManager then replaces the price in the pool report.
        // Non-bidding ads are reported with price 0 and no reference ad.
        for (TemplateRenderer ad : removedAdContainers) {
            int sealPrice = 0;
            AdContainer sealRefAd = null;
            if (ad.getInfo().isBidding()) {
                String winningSource = "";
                if (refAdContainer != null) {
                    sealPrice = refAdContainer.getInfo().getSortEcpm();
                    winningSource = refAdContainer.getInfo().getCp();
                }
                BidResult bidResult = BiddingManager.getReportBean(ad.getInfo().getEcpm(), ad.getInfo().getCp(), sealPrice, winningSource, ad.getInfo().isBidding());
                ad.reportResult(bidResult.price, 4, bidResult.winAd, bidResult);
                sealPrice = bidResult.priceFactor;
                sealRefAd = refAdContainer;
            }
            // Removal comes before the status-5 report, so the pool size it reports no longer
            // counts this ad.
            removeFromAllPools(ad);
            reportAdEvent(ad, 5, ad.getInfo().getRequestId(), getPoolSize(), "", sealRefAd, sealPrice);
        }
        logPoolState();
        boolean debugOn = AdDebugConfig.enabled;
    }

    /**
     * Ranks every pooled ad, lets selectAvailableAd choose one, and passes that same ad to each
     * list's eviction step. The local lists are handled under their own locks; the inherited pools
     * go through evictFromBidPool and evictFromSharedPool.
     */
    private void evictStaleAds() {
        List<TemplateRenderer> evictionCandidates = new ArrayList<>();
        evictionCandidates.addAll(this.bannerAdPool);
        evictionCandidates.addAll(this.insertRequestedPool);
        evictionCandidates.addAll(this.bidPool);
        evictionCandidates.addAll(this.sharedPool);
        evictionCandidates.addAll(this.insertOnlyPool);
        evictionCandidates.addAll(this.bannerOnlyPool);
        sortAdsByPriority(evictionCandidates);
        TemplateRenderer bestCandidate = selectAvailableAd(evictionCandidates);
        synchronized (bannerAdPool) {
            removeUnavailableAds(bannerAdPool, bestCandidate);
        }
        synchronized (insertRequestedPool) {
            removeUnavailableAds(insertRequestedPool, bestCandidate);
        }
        evictFromBidPool(bestCandidate);
        evictFromSharedPool(bestCandidate);
        synchronized (insertOnlyPool) {
            removeUnavailableAds(insertOnlyPool, bestCandidate);
        }
        synchronized (bannerOnlyPool) {
            removeUnavailableAds(bannerOnlyPool, bestCandidate);
        }
    }
    
    private void removeFromBannerOnlyPool(TemplateRenderer banner) {
        if (banner.getInfo().getAdState().poolType != 6) {
            return;
        }
        synchronized (bannerOnlyPool) {
            bannerOnlyPool.remove(banner);
        }
    }
    
    private void removeFromInsertOnlyPool(TemplateRenderer insert) {
        if (insert.getInfo().getAdState().poolType != 5) {
            return;
        }
        synchronized (insertOnlyPool) {
            insertOnlyPool.remove(insert);
        }
    }
    
    private void removeFromInsertCompatPool(TemplateRenderer insert) {
        if (insert.getInfo().getAdState().poolType != 3) {
            return;
        }
        synchronized (insertRequestedPool) {
            insertRequestedPool.remove(insert);
        }
    }
    
    /**
     * The adapter's pool builder reports only when content is loaded and its config asks for pool
     * reports; with no content the flag becomes false. With no adapter nothing changes.
     */
    private void syncAdapterBidding() {
        if (this.adapter == null) {
            return;
        }
        
        this.adapter.poolBuilder.setReportEnabled(this.currentContent != null && this.currentContent.config.reportAdPool);
    }
    
    /**
     * Feeds each load outcome to UserValueManager: onAdFailed passes true and onAdsLoaded passes
     * false for every returned ad.
     */
    private void updateBiddingPrice(AdContentItem contentItem, boolean error) {
        UserValueManager.setUserValueLevel(contentItem, error);
    }
    
    /**
     * Non-bidding ads land in the shared pool and raise shownCount, which is the count stopRound
     * uses to tell whether a layer returned a priced ad. A status-1 report follows.
     */
    private void addToCachePool(TemplateRenderer insert) {
        addToSharedPool(insert);
        shownCount++;
        if (AdDebugConfig.enabled) {
            AdResponse adResponse = insert.getInfo();
            String adName = "" + adResponse.getCp()
                    + " networkCp: " + adResponse.getCp() + "["+ adResponse.getPlacementId() + ""
                    + "" + adResponse.getSourceTitle()
                    + "" + adResponse.getSourceTitle()
                    + "" + adResponse.getStyle()
                    + "" + adResponse.getEcpm()
                    + "" + adResponse.getRealEcpm()
                    + "" + adResponse.getSortEcpm()
                    + "" + adResponse.getInsuredEcpm();
        }
        reportAdEvent(insert, 1, "", getPoolSize(), "", null, 0);
    }
    
    /**
     * Only responses with style 65 belong here; they are tagged poolType 4 under the list's lock
     * and reported with status 1. Any other style returns false so routing continues.
     */
    private boolean addToBannerAdPool(TemplateRenderer banner) {
        if (banner.getInfo().getStyle() == 65) {
            synchronized (bannerAdPool) {
                banner.getInfo().getAdState().poolType = 4;
                bannerAdPool.add(banner);
            }
            reportAdEvent(banner, 1, "", getPoolSize(), "", null, 0);
            if (AdDebugConfig.enabled) {
                AdResponse adResponse = banner.getInfo();
                String adName = "" + adResponse.getCp()
                        + "" + adResponse.getSourceTitle()
                        + "" + adResponse.getSourceTitle()
                        + "" + adResponse.getStyle()
                        + "" + adResponse.getEcpm()
                        + "" + adResponse.getRealEcpm()
                        + "" + adResponse.getSortEcpm()
                        + "" + adResponse.getInsuredEcpm();
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bidding ads also go to the shared pool, but unlike addToCachePool they do not raise
     * shownCount, so a layer that returns only bidding ads still counts as empty in stopRound.
     */
    private void addBiddingToPool(TemplateRenderer insert) {
        if (AdDebugConfig.enabled) {
            AdResponse adResponse = insert.getInfo();
            String adName = "" + adResponse.getCp() + " networkCp: "
                    + adResponse.getCp()
                    + "["+ adResponse.getPlacementId() + ""
                    + "" + adResponse.getSourceTitle()
                    + "" + adResponse.getSourceTitle()
                    + "" + adResponse.getStyle()
                    + "" + getBidCount()
                    + "" + adResponse.getEcpm()
                    + "" + adResponse.getRealEcpm()
                    + "" + adResponse.getSortEcpm()
                    + "" + adResponse.getInsuredEcpm();
        }
        addToSharedPool(insert);
        reportAdEvent(insert, 1, "", getPoolSize(), "", null, 0);
    }
    
    /**
     * Returns false only for usage type 0. Any other usage type returns true, so handleLoadedAds
     * stops routing the ad even when neither filter setting takes it into a list.
     */
    private boolean addToTierPool(TemplateRenderer insert) {
        boolean evicted = false;
        int adTier = insert.getInfo().getUsageType();
        if (adTier == 0) {
            return evicted;
        }
        evicted = true;
        AdResponse adResponse = insert.getInfo();
        // The cache setting is checked before the preset setting, so a usage type enabled for both
        // lands in the insert-only list (poolType 5) rather than the banner-only list (poolType
        // 6).
        if (AdFilterManager.getInstance().isCacheEnabled(adResponse.getUsageType())) {
            String adName = "";
            if (AdDebugConfig.enabled) {
                adName = "" + adResponse.getCp()
                        + " networkCp: " + adResponse.getCp() + "["+ adResponse.getPlacementId() + ""
                        + "" + adResponse.getSourceTitle()
                        + "" + adResponse.getSourceTitle()
                        + "" + adResponse.getStyle()
                        + "" + getBidCount()
                        + "" + adResponse.getEcpm()
                        + "" + adResponse.getRealEcpm()
                        + "" + adResponse.getSortEcpm()
                        + "" + adResponse.getInsuredEcpm();
            }
            synchronized (insertOnlyPool) {
                insert.getInfo().getAdState().poolType = 5;
                insertOnlyPool.add(insert);
            }
        } else if (AdFilterManager.getInstance().isPresetEnabled(adResponse.getUsageType())) {
            String adName = "";
            if (AdDebugConfig.enabled) {
                adName = "" + adResponse.getCp()
                        + " networkCp: " + adResponse.getCp() + "["+ adResponse.getPlacementId() + ""
                        + "" + adResponse.getSourceTitle()
                        + "" + adResponse.getSourceTitle()
                        + "" + adResponse.getStyle()
                        + "" + getBidCount()
                        + "" + adResponse.getEcpm()
                        + "" + adResponse.getRealEcpm()
                        + "" + adResponse.getSortEcpm()
                        + "" + adResponse.getInsuredEcpm();
            }
            synchronized (bannerOnlyPool) {
                insert.getInfo().getAdState().poolType = 6;
                bannerOnlyPool.add(insert);
            }
        }
        return evicted;
    }
    
    /**
     * Only SplashAd instances are taken; they are tagged poolType 3, added under the list's lock
     * and reported with status 1.
     */
    private boolean addToInsertCompatPool(TemplateRenderer insertCompat) {
        boolean evicted = false;
        if (!(insertCompat instanceof SplashAd)) {
            return evicted;
        }
        evicted = true;
        synchronized (insertRequestedPool) {
            insertCompat.getInfo().getAdState().poolType = 3;
            insertRequestedPool.add(insertCompat);
        }
        reportAdEvent(insertCompat, 1, "", getPoolSize(), "", null, 0);
        if (AdDebugConfig.enabled) {
            AdResponse adResponse = insertCompat.getInfo();
            String resName = "" + adResponse.getCp()
                    + "" + adResponse.getSourceTitle()
                    + "" + adResponse.getSourceTitle()
                    + "" + adResponse.getStyle()
                    + "" + adResponse.getEcpm()
                    + "" + adResponse.getRealEcpm()
                    + "" + adResponse.getSortEcpm()
                    + "" + adResponse.getInsuredEcpm();
        }
        return evicted;
    }
    
    /**
     * Sends a pool report with upperLimit and lowerLimit attached. A null ad is ignored, and
     * nothing is sent when loaded content disables pool reports; with no content loaded the report
     * is still sent. Status values used in this class: 1 pooled, 2 handed out, 4 discarded, 5
     * trimmed, 7 under floor, 9 blocked by words.
     */
    private void reportAdEvent(AdContainer response, int statusType, String externalExtra, int sourcePoolSize, String sourceId, AdContainer winLower, int premium) {
        if (response == null) {
            return;
        }
        if (this.currentContent != null && !this.currentContent.config.reportAdPool) {
            return;
        }
        // On pooling (status 1) the ad's md5 key is built from its network, style and material,
        // with source category 1 when the slot's request type is 11 and 0 otherwise.
        if (statusType == 1) {
            int loadAdSourceCategory = response.getInfo().getAdSlot().requestAdType == 11 ? 1 : 0;
            response.getInfo().getExtra().md5Key = AdTextUtils.buildMd5Key(response.getInfo().getCp(), "", "", "", "",
                    "" + response.getInfo().getStyle(), response.getInfo().getMaterial(), loadAdSourceCategory,
                    response.getInfo().isVideoAd());
        }
        AdReporter.reportPoolBidding(response, String.valueOf(statusType), externalExtra, String.valueOf(this.upperLimit), String.valueOf(sourcePoolSize), sourceId, String.valueOf(this.lowerLimit), winLower, premium);

    }
    
    /**
     * Settles a second-price bid. Starting from the given floor, it walks all pooled ads in
     * priority order and takes the first ecpm that is below this ad's own ecpm and above the
     * floor. Example: own ecpm 900, ranked ecpms 1000, 700, 800 and floor 0 give 700; if none
     * matches and the floor is 0, onReward gets 0 and the settle price falls back to 900. Callers
     * remove the ad from the pools first, so it is not compared with itself.
     */
    private void applySecondPrice(TemplateRenderer insert, int algorithmMaxPrice) {
        int basePrice = insert.getInfo().getEcpm();
        logPoolState();
        List<TemplateRenderer> compared = new ArrayList<>();
        compared.addAll(this.sharedPool);
        compared.addAll(this.bannerAdPool);
        compared.addAll(this.bidPool);
        compared.addAll(this.insertRequestedPool);
        compared.addAll(this.insertOnlyPool);
        compared.addAll(this.bannerOnlyPool);
        sortAdsByPriority(compared);
        for (TemplateRenderer ad : compared) {
            int eachWinPrice = ad.getInfo().getEcpm();
            if (eachWinPrice < basePrice && eachWinPrice > algorithmMaxPrice) {
                algorithmMaxPrice = eachWinPrice;
                break;
            }
        }

        insert.onReward(algorithmMaxPrice);
        if (algorithmMaxPrice <= 0) {
            insert.getInfo().getAdState().settlePrice = insert.getInfo().getEcpm();
        } else {
            insert.getInfo().getAdState().settlePrice = algorithmMaxPrice;
        }
        // The response's bid type is copied into the ad state alongside the settle price.
        int adContainerBiddingType = insert.getInfo().getBidType();
        insert.getInfo().getAdState().bidType = adContainerBiddingType;
    }
    
    /**
     * Reports a handed-out ad. A bidding ad is told its price: the second-price path when the
     * response asks for it and AdBidFilter allows it for that network, otherwise its own ecpm.
     * Non-bidding ads get no onReward. Callers pass the slot's site id (5 or 15) as the second
     * argument, and it goes into the status-2 report as the source id text.
     */
    private void markAdUsed(TemplateRenderer insert, int biddingBalancePrice, int balancePriceStrategy) {
        if (insert.getInfo().isBidding()) {
            if (insert.getInfo().isSecondPrice() && AdBidFilter.getInstance().isSecondPriceEnabled(insert.getInfo().getCp())) {
                applySecondPrice(insert, balancePriceStrategy);
            } else {
                insert.onReward(insert.getInfo().getEcpm());
            }
        } 
        reportAdEvent(insert, 2, "", getPoolSize(), String.valueOf(biddingBalancePrice), null, 0);
    }

    /**
     * Every slot built here gets request type 0 and image type 1 with fixed size arguments, and
     * its request key is registered through addRequestId before it is returned.
     */
    private AdSlot buildSlot(AdContentItem respContentItem, AdRequest2 handleSlot, int adSourceType) {
        int adType = 0;
        int imgType = 1;
        AdSlot.AdLoadTaskBuilder builder = buildAdRequest(respContentItem, handleSlot, adSourceType, 690, 338);
        AdSlot result = builder.setRequestAdType(adType).setImageType(imgType).build();
        addRequestId(result.requestKey);
        if (AdDebugConfig.enabled) {
            String start = "";
            if (result.contentItem.isGuaranteed()) {
                start = "";
            }
            String adSlotLog = start + ""
                    + result.contentItem.adContent.cp + " placeId: " + result.contentItem.adContent.placeId
                    + "" + result.contentItem.adContent.priority
                    + "" + AdTypeLabels.adTypeName(result.contentItem.adContent.adType)
                    +   "" + AdTypeLabels.formatAdStyle(result.contentItem.adContent.style, this.siteId)
                    + "" + result.contentItem.adContent.priority
                    + "" + result.contentItem.adContent.reqCount + " slot.requestAdType："
                    + result.requestAdType + " 需要广告的广告位："
                    + result.siteId + " 是否是翻页加速请求广告："
                    + (result.siteId == 665) + ""
                    + getLayerInfo();
        }
        return result;
    }
    
    /**
     * Falls back from the given value to the content timeout and then to bannerRefreshTime
     * whenever the current value is below 5. Example: 3 with timeout 30 gives 30; 3 with timeout 2
     * and bannerRefreshTime 20 gives 20. The result can still be below 5 when bannerRefreshTime
     * is.
     */
    private int resolveRefreshTime(int bigRatio) {
        int calculatedBannerRefreshTime = bigRatio;
        if (calculatedBannerRefreshTime < 5 && this.currentContent != null) {
            calculatedBannerRefreshTime = this.currentContent.config.timeout;
        }
        if (calculatedBannerRefreshTime < 5) {
            calculatedBannerRefreshTime = this.bannerRefreshTime;
        }
        return calculatedBannerRefreshTime;
    }
    
    /**
     * Tells the preloader about site 15 and/or site 5 for every slot kind already requested; with
     * no content loaded nothing is sent.
     */
    private void notifyInsertPreload() {
        if (this.currentContent != null && this.insertRequested) {
            AdManager.getPreloader().updateSiteIds(15, this.currentContent, true);
        }
        if (this.currentContent != null && this.bannerRequested) {
            AdManager.getPreloader().updateSiteIds(5, this.currentContent, true);
        }
    }
    
    /**
     * Serves one waiting slot. A null entry or a preload entry ends the call without any fill.
     * Only sites 5 and 15 are filled, and matchAdOnly is set for the fill; because the catch comes
     * first, it is cleared again even when the fill throws.
     */
    private void loadPendingSlot() {
        Map.Entry<Integer, AdCallbackHolder<TemplateRenderer>> entry = pollPreloadEntry(true);
        if (entry == null) {
            return;
        }
        if (entry.getValue().preLoad) {
            return;
        }
        int idleSiteId = entry.getValue().slot.siteId;
        if (AdDebugConfig.enabled) {
            AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag},
                    "需要使用广告的广告位: " + idleSiteId);
        }
        setMatchAdOnly(true);
        try {
            if (idleSiteId == 5) {
                fillBannerSlot(entry.getValue().listener, idleSiteId);
            } else if (idleSiteId == 15) {
                fillInsertSlot(entry.getValue().listener, idleSiteId);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        setMatchAdOnly(false);
        logPoolState();
    }
    
    /**
     * Picks one or two ads for the banner slot. Candidates are the bid and shared pools plus
     * banner-only ads that report ready; the style-65 list competes separately through its top ad.
     * The first loop counts usable and native ads and sets aside full-screen natives; the choice
     * then decides between a two-ad mixture (302 or 304) and a single ad (230, 231, 301 or 303),
     * removes the chosen ads from every list, reports them and calls onSuccess, or calls onFail.
     */
    private void fillBannerSlot(AdHost<TemplateRenderer> adObserver, int targetSiteId) {
        List<TemplateRenderer> bannerAdCandidates = new ArrayList<>();
        bannerAdCandidates.addAll(this.bidPool);
        bannerAdCandidates.addAll(this.sharedPool);
        List<TemplateRenderer> availableBannerAdPool = new ArrayList<>();
        // Banner-only ads that are not yet available are skipped and logged, so they are neither
        // counted nor offered.
        for (TemplateRenderer ad : bannerOnlyPool) {
            if (!ad.getInfo().isAvailable()) {
                if (AdDebugConfig.enabled) {
                    AdResponse adResponse = ad.getInfo();
                    AdContent content = adResponse.getAdSlot().contentItem.adContent;
                    String adMsg = "取下一条广告，当前广告未准备好: " + adResponse.getCp() + " networkCp: "
                            + adResponse.getCp() + "["+ adResponse.getPlacementId() + "]"
                            + " appKey: " + content.appKey
                            + "" + adResponse.getSourceTitle()
                            + "" + adResponse.getSourceTitle()
                            + "" + adResponse.getEcpm()
                            + "" + adResponse.getRealEcpm()
                            + "" + adResponse.getSortEcpm()
                            + "" + adResponse.getInsuredEcpm()
                            +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adResponse.getCreateTime()));
                    AdLog.logInfo(new String[]{poolLogTag, optimizeLogTag}, adMsg);
                }
                continue;
            }
            availableBannerAdPool.add(ad);
        }
        bannerAdCandidates.addAll(availableBannerAdPool);
        sortAdsByPriority(bannerAdCandidates);
        int bannerAdCount = bannerAdCandidates.size();
        TemplateRenderer secondMixAd = null;
        TemplateRenderer reservedAd = null;
        int nativeCount = 0;
        int usableCount = 0;
        int position = 0;
        boolean fullCheckDone = false;
        boolean isHeaderFirstAd = false;
        int shakeCount = 0;
        List<TemplateRenderer> sortedBannerAdContainerList = sortAds(bannerAdCandidates, availableBannerAdPool);
        for (TemplateRenderer candidate : sortedBannerAdContainerList) {
            // Each candidate is reset before the full-screen check, so use marks left by an
            // earlier fill do not carry over.
            candidate.reset();
            usableCount++;
            position++;
            if (candidate instanceof NativeAdDelegate) {
                nativeCount++;
                // The full-screen check runs on natives until one is rendered in full screen, the
                // priority rule stops it, or a header ad has been seen; banner-only usage types
                // are excluded from it.
                if (!fullCheckDone && !isHeaderFirstAd && !AdFilterManager.getInstance().isPresetEnabled(candidate.getInfo().getUsageType())) {
                    isHeaderFirstAd = FullScreenAdPolicy.isHeaderAd(candidate);
                    NativeAdDelegate delegate = (NativeAdDelegate) candidate;
                    boolean isLast = position == bannerAdCount;
                    FullScreenAdPolicy.applyFullScreen(delegate, reservedAd, 5, isLast, prevAdContainsFullMode);
                    // Outside priority and CPC ranking, the first used native becomes the reserved
                    // ad and is taken out of both counts; a later used native resets the reserved
                    // ad but does not replace it.
                    if (!AdRankConfig.getInstance().isPriorityType() && !AdRankConfig.getInstance().isCpcType()) {
                        if (candidate.isUsed()) {
                            if (reservedAd == null) {
                                nativeCount--;
                                usableCount--;
                                reservedAd = candidate;
                            } else {
                                reservedAd.reset();
                            }
                            if (candidate.isRendered()) {
                                fullCheckDone = true;
                            }
                        }
                    } else if (!shouldReplaceReserved(reservedAd, candidate, 5)) {
                        if (candidate.isUsed()) {
                            if (reservedAd == null) {
                                nativeCount--;
                                usableCount--;
                            } else {
                                reservedAd.reset();
                            }
                            reservedAd = candidate;
                        }
                    } else {
                        fullCheckDone = true;
                    }
                }
                NativeAdDelegate nativeAdDelegate = (NativeAdDelegate) candidate;
                if (nativeAdDelegate.getInfo().isShake()) {
                    // Shake natives are counted so the two-ad mixture is allowed only when at
                    // least one native without shake exists.
                    shakeCount++;
                }
            }
        }
        // first candidate that is not a full-screen native ad
        TemplateRenderer curAdContainer = null;
        // This walks the priority order rather than the sortAds result, so the current ad follows
        // pool priority even in highest-price mode.
        for (TemplateRenderer candidate : bannerAdCandidates) {
            if (!(candidate instanceof NativeAdDelegate) || !candidate.isUsed()) {
                curAdContainer = candidate;
                break;
            }
        }
        // The style-65 list is sorted in place; its top ad wins when its sort price is at least
        // the current ad's, or any positive price when there is no current ad. Example: banner 500
        // against current 480 picks the banner ad.
        sortAdsByPriority(bannerAdPool);
        TemplateRenderer topBannerAd = firstOf(bannerAdPool);
        boolean useBannerPoolAd = false;
        if (topBannerAd != null) {
            int curSortPrice = curAdContainer != null ? curAdContainer.getInfo().getSortEcpm() : 0;
            if (topBannerAd.getInfo().getSortEcpm() >= curSortPrice) {
                useBannerPoolAd = true;
            }
        }

        int adMixtureType;
        // The two-ad layout 302 needs a banner config, no winning style-65 ad, read time above
        // readDuration minutes, at least conformCount natives, at least exposureCount banner
        // reads, conformCount of 2 or more and at least one non-shake native. Example:
        // readDuration 5 requires more than 300 seconds.
        if (bannerMixConfig == null || useBannerPoolAd) {
            adMixtureType = 230;
        } else {
            if (AdDebugConfig.enabled) {
                String debugMixMsg = "检测双Banner 共用广告数量(除去20:3的广告，头条摇一摇广告)是否满足: " + (nativeCount >= bannerMixConfig.conformCount)
                        + " 阅读时间是否满足: " + (AdManager.getReadSeconds() > bannerMixConfig.readDuration * 60);
            }

            int slotReadChapterCount = DynamicLevelStats.getInstance().getBannerReadCount();
            int readTime = AdManager.getReadSeconds();

            if (readTime > bannerMixConfig.readDuration * 60) {
                if (nativeCount >= bannerMixConfig.conformCount && slotReadChapterCount >= bannerMixConfig.exposureCount && bannerMixConfig.conformCount >= 2 && nativeCount - shakeCount > 0) {
                    adMixtureType = 302;
                } else {
                    adMixtureType = 230;
                }
            } else {
                adMixtureType = 230;
            }
        }
        
        // Without a style-65 winner and with every candidate used or set aside, there is nothing
        // to show.
        if (!useBannerPoolAd && usableCount <= 0) {
            adObserver.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            return;
        }
        List<TemplateRenderer> toSlotAdContainers = new ArrayList<>();
        int rewardPrice;
        // The list is ranked again before choosing, and both ads get layout 304 when
        // FullScreenAdPolicy calls them full-click, 302 otherwise, with child indexes 0 and 1.
        if (adMixtureType == 302) {
            sortAdsByPriority(bannerAdCandidates);
            curAdContainer.setLayout(FullScreenAdPolicy.isFullClickAd(curAdContainer) ? 304 : 302);
            curAdContainer.setChildrenIndex(0);
            if (curAdContainer.getInfo().isShake()) {
                // pair a shake ad with a native ad that has no shake
                for (int k = 1; k < bannerAdCandidates.size(); k++) {
                    TemplateRenderer candidate = bannerAdCandidates.get(k);
                    if (!(candidate instanceof NativeAdDelegate) || candidate.isUsed()) {
                        continue;
                    }
                    NativeAdDelegate delegate = (NativeAdDelegate) candidate;
                    if (delegate.getInfo().isShake() || candidate == curAdContainer) {
                        continue;
                    }
                    secondMixAd = candidate;
                    break;
                }
                // When no unused non-shake native is found, any unused candidate other than the
                // current ad becomes the partner.
                if (secondMixAd == null) {
                    for (TemplateRenderer candidate : bannerAdCandidates) {
                        if (!candidate.isUsed() && candidate != curAdContainer) {
                            secondMixAd = candidate;
                            break;
                        }
                    }
                }
            } else {
                for (TemplateRenderer candidate : bannerAdCandidates) {
                    if (!candidate.isUsed() && candidate != curAdContainer) {
                        secondMixAd = candidate;
                        break;
                    }
                }
            }
            secondMixAd.setLayout(FullScreenAdPolicy.isFullClickAd(secondMixAd) ? 304 : 302);
            secondMixAd.setChildrenIndex(1);
            
            // Both halves get the shorter refresh time so they refresh together. Example: 30 and
            // 20 give both 20.
            int firstRefreshTime = getRefreshTime(curAdContainer);
            int secondRefreshTime = getRefreshTime(secondMixAd);
            if (firstRefreshTime < secondRefreshTime) {
                curAdContainer.getInfo().getAdState().refreshTime = firstRefreshTime;
                secondMixAd.getInfo().getAdState().refreshTime = firstRefreshTime;
            } else {
                curAdContainer.getInfo().getAdState().refreshTime = secondRefreshTime;
                secondMixAd.getInfo().getAdState().refreshTime = secondRefreshTime;
            }
            toSlotAdContainers.add(curAdContainer);
            toSlotAdContainers.add(secondMixAd);
            String mixMsg = "";
            if (AdDebugConfig.enabled) {
                mixMsg = "" + curAdContainer.getInfo().getCp()
                        + " sortPrice:" + curAdContainer.getInfo().getSortEcpm()
                        + "" + secondMixAd.getInfo().getCp()
                        + " sortPrice:" + secondMixAd.getInfo().getSortEcpm();
            }
            // With second-price settlement enabled for the first ad's network, the partner's ecpm
            // becomes the floor passed to markAdUsed for both ads; otherwise the floor is 0.
            if (curAdContainer.getInfo().isSecondPrice() && AdBidFilter.getInstance().isSecondPriceEnabled(curAdContainer.getInfo().getCp())) {
                rewardPrice = secondMixAd.getInfo().getEcpm();
            } else {
                rewardPrice = 0;
            }
        } else {
            int finalMixtureType;
            // A winning style-65 ad replaces the current ad; full-click ads switch 301 to 303 and
            // 230 to 231.
            if (useBannerPoolAd) {
                finalMixtureType = 301;
                curAdContainer = topBannerAd;
            } else {
                finalMixtureType = 230;
            }
            if (curAdContainer == null) {
                adObserver.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                return;
            }
            if (FullScreenAdPolicy.isFullClickAd(curAdContainer)) {
                finalMixtureType = finalMixtureType == 301 ? 303 : 231;
            }
            curAdContainer.setLayout(finalMixtureType);
            curAdContainer.setChildrenIndex(0);
            curAdContainer.getInfo().getAdState().refreshTime = getRefreshTime(curAdContainer);
            toSlotAdContainers.add(curAdContainer);
            rewardPrice = 0;
        }
        // Each chosen ad gets the target site id and leaves every list before markAdUsed runs, so
        // settlement and the pool report see the pool without it.
        for (TemplateRenderer ad : toSlotAdContainers) {
            ad.getInfo().getExtra().siteId = targetSiteId;
            removeFromAllPools(ad);
            if (AdDebugConfig.enabled) {
                AdResponse response = ad.getInfo();
                AdContent content = response.getAdSlot().contentItem.adContent;
                String adDesc = "banner使用广告 广告商: " + response.getCp() + " networkCp: " + response.getCp() + "["+ response.getPlacementId() + "]"
                        + " appKey: " + content.appKey
                        + "" + response.getSourceTitle()
                        + "" + response.getSourceTitle()
                        + "" + response.getEcpm()
                        + "" + response.getRealEcpm()
                        + "" + response.getSortEcpm()
                        + "" + response.getInsuredEcpm() + ""
                        +   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
                AdLog.logInfo(new String[]{poolLogTag, optimizeLogTag}, adDesc);
            }
            markAdUsed(ad, 5, rewardPrice);
        }
        adObserver.onSuccess(toSlotAdContainers);
    }
    
    /**
     * Serves the insert slot from the shared, bid and insert-only lists (the mix pool) plus the
     * splash-compatible list. Depending on the top ads and the configs, it shows the top
     * splash-compatible ad with layout 408, a multi-ad mixture through tryFillInsertMixture, or
     * one ad from pickInsertAd with layout 402, 407 or one of 410 to 414.
     */
    private void fillInsertSlot(AdHost<TemplateRenderer> adObserver, int targetSiteId) {
        int insertAdPoolSize = getSharedCount() + getBidCount() + this.insertRequestedPool.size() + this.insertOnlyPool.size();
        if (insertAdPoolSize <= 0) {
            adObserver.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
        } else {
            List<TemplateRenderer> insertMixAdPool = new ArrayList<>();
            insertMixAdPool.addAll(this.sharedPool);
            insertMixAdPool.addAll(this.bidPool);
            insertMixAdPool.addAll(this.insertOnlyPool);
            if (insertMixAdPool.size() > 1) {
                sortAdsByPriority(insertMixAdPool);
            }
            // The splash-compatible list is sorted in place so its first element is its best ad;
            // only that element and the mix pool's top ad are compared next.
            if (this.insertRequestedPool.size() > 1) {
                sortAdsByPriority(this.insertRequestedPool);
            }
            List<TemplateRenderer> advertises = new ArrayList<>();
            if (this.insertRequestedPool.size() > 0) {
                advertises.add(this.insertRequestedPool.get(0));
            }
            if (insertMixAdPool.size() > 0) {
                advertises.add(insertMixAdPool.get(0));
            }
            if (advertises.size() > 1) {
                sortAdsByPriority(advertises);
            }
            
            boolean isOpenDoor = false;
            AdContainer firstAd = advertises.get(0);
            // The splash-compatible path opens only when the top ad has ad type 10, its network is
            // not blocked by AdBidFilter, and insertCompatConfig requires a positive read time
            // plus exposure total that the reader has reached. Example: readDuration 3 and
            // exposureCount 2 need over 180 seconds and at least 2 splash reads.
            if (firstAd.getInfo().getAdSlot().contentItem.adContent.adType == 10) {
                if (!AdBidFilter.getInstance().isSplashCompatBlocked(firstAd.getInfo().getCp())) {
                    int slotReadChapterCount = DynamicLevelStats.getInstance().getSplashReadCount();
                    isOpenDoor = this.insertCompatConfig != null && this.insertCompatConfig.readDuration + this.insertCompatConfig.exposureCount > 0 && AdManager.getReadSeconds() > this.insertCompatConfig.readDuration * 60 && slotReadChapterCount >= this.insertCompatConfig.exposureCount;
                }
            }
            
            if (AdDebugConfig.enabled) {
                String insertMixAdPoolLog = "" + insertMixAdPool.size();
                for (TemplateRenderer insertResponseR : insertMixAdPool) {
                    AdResponse response = insertResponseR.getInfo();
                    AdContent content = response.getAdSlot().contentItem.adContent;
                    insertMixAdPoolLog += "插屏可以使用的广告: " + response.getCp() + " networkCp: " + response.getCp() + "["+ response.getPlacementId() + ""
                            + "" + response.getStyle()
                            + "" + response.getSourceTitle()
                            + "" + response.getSourceTitle()
                            + "" + content.priority
                            + "" + response.getEcpm()
                            + "" + response.getRealEcpm()
                            + "" + response.getSortEcpm()
                            + "" + response.getInsuredEcpm()
                            + "" + response.getRequestId()
                            + "" + (isVertical(insertResponseR) ? "" : "")
                            +   "" + AdTypeLabels.adTypeName(content.adType)
                            +   "" + AdTypeLabels.formatAdStyle(content.style, this.siteId)
                            +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
                }
            }
            
            // The preferred single ad is chosen before the mixture attempt and passed in as its
            // first member; when the splash path is open, the mixture is not tried at all.
            TemplateRenderer lastInsertRef = pickInsertAd(insertMixAdPool);
            if (isOpenDoor || !tryFillInsertMixture(adObserver, insertMixAdPool, targetSiteId, lastInsertRef)) {
                if (isOpenDoor) {
                    lastInsertRef = this.insertRequestedPool.get(0);
                    lastInsertRef.setLayout(408);
                } else {
                    // An empty mix pool or no pick from pickInsertAd means nothing can be shown.
                    if (insertMixAdPool.size() <= 0) {
                        adObserver.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                        return;
                    }
                    if (lastInsertRef == null) {
                        adObserver.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                        return;
                    }
                    // Download-app ads use 407; full-click ads take 410 to 414 from the shared
                    // RotationCounter, which advances after every full-click pick, even when its
                    // index is outside 0 to 4 and no layout is set; all others use 402.
                    if (lastInsertRef instanceof AdMaterialInfo && ((AdMaterialInfo) lastInsertRef).isDownloadApp()) {
                        lastInsertRef.setLayout(407);
                    } else if (FullScreenAdPolicy.isFullClickAd(lastInsertRef)) {
                        if (RotationCounter.getInstance().getIndex() == 0) {
                            lastInsertRef.setLayout(410);
                        } else if (RotationCounter.getInstance().getIndex() == 1) {
                            lastInsertRef.setLayout(411);
                        } else if (RotationCounter.getInstance().getIndex() == 2) {
                            lastInsertRef.setLayout(412);
                        } else if (RotationCounter.getInstance().getIndex() == 3) {
                            lastInsertRef.setLayout(413);
                        } else if (RotationCounter.getInstance().getIndex() == 4) {
                            lastInsertRef.setLayout(414);
                        }
                        RotationCounter.getInstance().advance();
                    } else {
                        lastInsertRef.setLayout(402);
                    }
                }
                // The single ad leaves every list and is settled with floor 0 before the target
                // site id is set and onSuccess is called.
                removeFromAllPools(lastInsertRef);
                markAdUsed(lastInsertRef, 15, 0);
                if (AdDebugConfig.enabled) {
                    AdResponse response = lastInsertRef.getInfo();
                    AdContent content = response.getAdSlot().contentItem.adContent;
                    String adDesc = "" + response.getCp() + " networkCp: " + response.getCp() + "["+ response.getPlacementId() + "]"
                            + " appKey: " + content.appKey
                            + "" + response.getSourceTitle()
                            + "" + response.getSourceTitle()
                            + "" + response.getEcpm()
                            + "" + response.getRealEcpm()
                            + "" + response.getSortEcpm()
                            + "" + response.getInsuredEcpm();
                    AdLog.logInfo(new String[]{poolLogTag, optimizeLogTag}, adDesc);
                }
                List<TemplateRenderer> AdMaterialInfoList = new ArrayList<>();
                lastInsertRef.getInfo().getExtra().siteId = targetSiteId;
                AdMaterialInfoList.add(lastInsertRef);
                adObserver.onSuccess(AdMaterialInfoList);
            }
        }
    }
    
    /**
     * Tries to fill the insert slot with a group of ads and returns false when it cannot. It needs
     * insertMixConfig, read time above readDuration minutes and at least exposureCount insert
     * reads. Members are the preferred ad first, then pool ads that are not shake ads (when that
     * filter is on), not used unless reserved, and not the preferred ad; there must be at least
     * conformCount of them.
     */
    private boolean tryFillInsertMixture(AdHost<TemplateRenderer> adObserver, List<TemplateRenderer> insertCachedPool, int targetSiteId, TemplateRenderer soloPriceAd) {
        if (this.insertMixConfig == null) {
            return false;
        }
        if (AdManager.getReadSeconds() <= this.insertMixConfig.readDuration * 60) {
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag}, "阅读时间不满足，当前阅读时间: " + AdManager.getReadSeconds());
            }
            return false;
        }

        int slotReadChapterCount = DynamicLevelStats.getInstance().getInsertReadCount();
        if (slotReadChapterCount < this.insertMixConfig.exposureCount) {
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag}, slotReadChapterCount + "" + this.insertMixConfig.exposureCount);
            }
            return false;
        }
        List<TemplateRenderer> mixAds = new ArrayList<>();
        if (soloPriceAd != null) {
            mixAds.add(soloPriceAd);
        }
        for (TemplateRenderer ad : insertCachedPool) {
            if (AdManager.isShakeMixtureFiltered() && ad instanceof NativeAdDelegate) {
                NativeAdDelegate delegate = (NativeAdDelegate) ad;
                if (delegate.getInfo().isShake()) {
                    continue;
                }
            }
            if (ad.isUsed() && !ad.isReserved()) {
                continue;
            }
            if (ad.isSameAd(soloPriceAd)) {
                continue;
            }
            mixAds.add(ad);
        }
        if (mixAds.size() < this.insertMixConfig.conformCount) {
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag}, "广告数量(除去20:3的广告)不满足，当前可用数量: " + mixAds.size() + "" + this.insertMixConfig.conformCount);
            }
            return false;
        }
        List<TemplateRenderer> toSlotAdContainers = new ArrayList<>();
        TemplateRenderer firstAd = mixAds.get(0);
        TemplateRenderer secondAd = mixAds.get(1);
        String mixMsg = "";
        if (AdDebugConfig.enabled) {
            mixMsg = "" + mixAds.size()
                    + " 服务器配置是否能展示4、6拼: " + this.insertMixConfig.isFsSwitchOn();
        }
        int rewardCalculatePreviewPrice = 0;
        int adMixtureType = 404;
        String mixId = "";
        // With at least four members and the full-screen switch on, the first six (layout 417) or
        // the first four (layout 416) are taken in member order.
        if (mixAds.size() >= 4 && this.insertMixConfig.isFsSwitchOn()) {
            adMixtureType = mixAds.size() >= 6 ? 417 : 416;
            int renderedAdNum = adMixtureType == 417 ? 6 : 4;
            boolean debugOn = AdDebugConfig.enabled;
            StringBuilder builder = new StringBuilder();
            for (int k = 0; k < renderedAdNum; k++) {
                TemplateRenderer ad = mixAds.get(k);
                builder.append(ad.getInfo().getRequestId());
                toSlotAdContainers.add(ad);
            }
            // mixId is the md5 of the members' request ids concatenated in order, and every child
            // carries it so the group can be told apart.
            mixId = YYUtils.md5(builder.toString());
            for (TemplateRenderer ad : toSlotAdContainers) {
                removeFromAllPools(ad);
            }
        } else {
            // Without the switch, the first two members form a pair when their orientation
            // matches: 405 for vertical, 404 otherwise.
            if (isVertical(firstAd) == isVertical(secondAd)) {
                adMixtureType = isVertical(firstAd) ? 405 : 404;
                mixId = YYUtils.md5(firstAd.getInfo().getRequestId() + secondAd.getInfo().getRequestId());
                toSlotAdContainers.add(firstAd);
                toSlotAdContainers.add(secondAd);
                if (firstAd.getInfo().isSecondPrice() && AdBidFilter.getInstance().isSecondPriceEnabled(firstAd.getInfo().getCp())) {
                    rewardCalculatePreviewPrice = secondAd.getInfo().getEcpm();
                }
                removeFromAllPools(firstAd);
                removeFromAllPools(secondAd);
            } else {
                // Mixed orientations need one vertical and two other members for layout 406; with
                // fewer, no group is formed and the method returns false.
                List<TemplateRenderer> normalAds = new ArrayList<>();
                List<TemplateRenderer> premiumAds = new ArrayList<>();
                for (int i = 0; i < mixAds.size(); i++) {
                    TemplateRenderer ad = mixAds.get(i);
                    if (isVertical(ad)) {
                        premiumAds.add(ad);
                    } else {
                        normalAds.add(ad);
                    }
                }
                if (premiumAds.size() >= 1 && normalAds.size() >= 2) {
                    adMixtureType = 406;
                    mixId = YYUtils.md5(premiumAds.get(0).getInfo().getRequestId() + normalAds.get(0).getInfo().getRequestId()
                            + normalAds.get(1).getInfo().getRequestId());

                    toSlotAdContainers.add(premiumAds.get(0));
                    toSlotAdContainers.add(normalAds.get(0));
                    toSlotAdContainers.add(normalAds.get(1));
                    removeFromAllPools(premiumAds.get(0));
                    removeFromAllPools(normalAds.get(0));
                    removeFromAllPools(normalAds.get(1));

                    boolean debugOn = AdDebugConfig.enabled;
                }
            }
        }
        if (toSlotAdContainers.size() <= 0) {
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag}, "未匹配到多拼广告: ");
            }
            return false;
        }
        // secondPriceBase is the sort price of the first child with second-price settlement
        // enabled for its network, or 0 when there is none.
        int secondPriceBase = 0;
        for (TemplateRenderer ad : toSlotAdContainers) {
            if (ad.getInfo().isSecondPrice() && AdBidFilter.getInstance().isSecondPriceEnabled(ad.getInfo().getCp())) {
                secondPriceBase = ad.getInfo().getSortEcpm();
                break;
            }
        }
        // The first child that asks for second price, is not enabled for it and does not rank
        // above the base supplies the floor for the whole group. Example: base 600 and a
        // non-enabled child at 500 with ecpm 520 give a floor of 520.
        for (TemplateRenderer ad : toSlotAdContainers) {
            if (ad.getInfo().isSecondPrice() && ad.getInfo().getSortEcpm() <= secondPriceBase
                    && !AdBidFilter.getInstance().isSecondPriceEnabled(ad.getInfo().getCp())) {
                rewardCalculatePreviewPrice = ad.getInfo().getEcpm();
                break;
            }
        }
        // Each child gets the group layout, its position as child index, the shared mixId and the
        // target site id before settlement, which runs after the children have left every list.
        for (int k = 0; k < toSlotAdContainers.size(); k++) {
            TemplateRenderer ad = toSlotAdContainers.get(k);
            ad.setLayout(adMixtureType);
            ad.setChildrenIndex(k);
            ad.getInfo().getAdState().mixId = mixId;
            ad.getInfo().getExtra().siteId = targetSiteId;
            markAdUsed(ad, 15, rewardCalculatePreviewPrice);
            if (AdDebugConfig.enabled) {
                AdResponse response = ad.getInfo();
                AdContent content = response.getAdSlot().contentItem.adContent;
                String adDesc = "插屏多拼取到广告: " + response.getCp()
                        + "" + response.getStyle()
                        + "" + response.getSourceTitle()
                        + "" + response.getSourceTitle()
                        + "" + content.priority
                        + "" + response.getEcpm()
                        + "" + response.getRealEcpm()
                        + "" + response.getSortEcpm()
                        + "" + response.getInsuredEcpm()
                        + "" + response.getRequestId()
                        + "" + (isVertical(ad) ? "" : "")
                        +   "" + AdTypeLabels.adTypeName(content.adType)
                        +   "" + AdTypeLabels.formatAdStyle(content.style, this.siteId)
                        +   "" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getCreateTime()));
                AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, adDesc);
            }
        }
        adObserver.onSuccess(toSlotAdContainers);
        return true;
    }
    
    /**
     * Chooses a banner refresh time in seconds. A custom-refresh item with a positive server time
     * goes through resolveRefreshTime; a bidding ad uses its item's price table at its sort price;
     * anything else uses the content's time. Below 5, the fallback is the content time (bidding
     * only, when the table gave 0 or less), then the content timeout, then bannerRefreshTime.
     * Example: table 0, time 3, timeout 30 gives 30.
     */
    private int getRefreshTime(TemplateRenderer ad) {
        int responseRefreshTime = 0;
        AdResponse response = ad.getInfo();
        AdContentItem adContentItem = response.getAdSlot().contentItem;
        if (adContentItem.isCustomRefresh() && response.getAdState().serverRefreshTime > 0) {
            responseRefreshTime = resolveRefreshTime(response.getAdState().serverRefreshTime);
        } else if (response.isBidding()) {
            responseRefreshTime = ad.getInfo().getAdSlot().contentItem.getBannerRefreshTime(ad.getInfo().getSortEcpm());
            if (responseRefreshTime < 5) {
                // A positive value under 5 from the price table is kept here but still falls to
                // the timeout checks below.
                responseRefreshTime = responseRefreshTime > 0 ? responseRefreshTime : (ad.getInfo().getAdSlot().contentItem.adContent.time);
                
                if (responseRefreshTime < 5 && this.currentContent != null) {
                    responseRefreshTime = this.currentContent.config.timeout;
                }
                if (responseRefreshTime < 5) {
                    responseRefreshTime = this.bannerRefreshTime;
                }
            }
        } else {
            responseRefreshTime = ad.getInfo().getAdSlot().contentItem.adContent.time;
            
            if (responseRefreshTime < 5 && this.currentContent != null) {
                responseRefreshTime = this.currentContent.config.timeout;
            }
            if (responseRefreshTime < 5) {
                responseRefreshTime = this.bannerRefreshTime;
            }
        }
        return responseRefreshTime;
    }

    /**
     * Returns null for an empty list, which fillBannerSlot reads as no style-65 ad.
     */
    private TemplateRenderer firstOf(List<TemplateRenderer> sortedBannerAdContainerList) {
        if (sortedBannerAdContainerList.size() > 0) {
            return sortedBannerAdContainerList.get(0);
        }
        return null;
    }
    
    /**
     * Picks the single insert ad. All candidates are reset, ranked with sortAds, and natives are
     * walked in order; a header ad ends the walk. A native that is used but not rendered becomes
     * the reserve. Outside priority and CPC ranking, the first used and rendered native ends the
     * walk and is chosen if reserved; under priority ranking, a reserved reserve or a used and
     * reserved candidate wins. A non-reserved reserve gives way to the chosen ad, and if nothing
     * is chosen the first unused input ad is used.
     */
    private TemplateRenderer pickInsertAd(List<TemplateRenderer> canUseBannerAdContainerList) {
        for (TemplateRenderer ad : canUseBannerAdContainerList) {
            ad.reset();
        }
        List<TemplateRenderer> insertCachedPool2 = sortAds(canUseBannerAdContainerList, insertOnlyPool);
        int howManyCanUse = canUseBannerAdContainerList.size();
        TemplateRenderer suitableInsertAdContainer = null;
        TemplateRenderer reserveInsertAdContainer = null;
        int k = 0;
        for (TemplateRenderer candidate : insertCachedPool2) {
            boolean isLast = true;
            k++;
            if (!(candidate instanceof NativeAdDelegate)) {
                continue;
            }
            if (FullScreenAdPolicy.isHeaderAd(candidate)) {
                break;
            }
            NativeAdDelegate delegate = (NativeAdDelegate) candidate;
            // isLast compares the running index against the input size; the index counts every
            // ranked ad, non-natives included.
            if (k != howManyCanUse) {
                isLast = false;
            }
            FullScreenAdPolicy.applyFullScreen(delegate, reserveInsertAdContainer, 15, isLast, prevAdContainsFullMode);
            // A used, unrendered native with no reserve yet skips these checks and becomes the
            // reserve below.
            if (reserveInsertAdContainer != null || !candidate.isUsed() || candidate.isRendered()) {
                if (!AdRankConfig.getInstance().isPriorityType() && !AdRankConfig.getInstance().isCpcType()) {
                    if (!candidate.isUsed() || !candidate.isRendered()) {
                        continue;
                    }
                    if (reserveInsertAdContainer != null) {
                        reserveInsertAdContainer.reset();
                    }
                    if (!candidate.isReserved()) {
                        break;
                    }
                    suitableInsertAdContainer = candidate;
                    break;
                }
                if (reserveInsertAdContainer != null && reserveInsertAdContainer.isReserved()) {
                    suitableInsertAdContainer = reserveInsertAdContainer;
                    break;
                }
                if (shouldReplaceReserved(reserveInsertAdContainer, candidate, 15)) {
                    break;
                }
                if (!candidate.isUsed()) {
                    continue;
                }
                if (candidate.isReserved()) {
                    if (reserveInsertAdContainer != null) {
                        reserveInsertAdContainer.reset();
                    }
                    suitableInsertAdContainer = candidate;
                    break;
                }
            }
            reserveInsertAdContainer = candidate;
        }
        if (reserveInsertAdContainer == null || !reserveInsertAdContainer.isReserved()) {
            reserveInsertAdContainer = suitableInsertAdContainer;
        }
        if (reserveInsertAdContainer == null) {
            for (TemplateRenderer ad : canUseBannerAdContainerList) {
                if (!ad.isUsed()) {
                    reserveInsertAdContainer = ad;
                    break;
                }
            }
        }
        return reserveInsertAdContainer;
    }
    
    /**
     * Total of all six lists, used for trim decisions and for every pool report.
     */
    private int getPoolSize() {
        return getSharedCount() + getBidCount() + this.bannerAdPool.size() + this.insertRequestedPool.size() + this.insertOnlyPool.size() + this.bannerOnlyPool.size();
    }
    
    /**
     * Turns content items into slots, dropping items skipped for user value or filtered for the
     * slot's site. Ad type 0 is treated as 63, and types 11 to 15 and 69 never become slots.
     */
    private List<AdSlot> convertToSlotAdsFiltered(List<AdContentItem> sourceList, AdRequest2 slot) {
        List<AdSlot> result = new ArrayList<>();
        for (AdContentItem item : sourceList) {
            if (shouldSkipForUserValue(item)) {
                String adLogMsg = "" + item.adContent.cp + "" + item.adContent.placeId;
                continue;
            } else if (AdFilterManager.getInstance().isFiltered(item, slot.siteId)) {
                String adLogMsg = "" + item.adContent.cp + "" + item.adContent.placeId;
                continue;
            }
            int adSourceType = item.adContent.adType;
            if (adSourceType == 0) {
                adSourceType = 63;
            }
            if (adSourceType != 11 && adSourceType != 12 && adSourceType != 13
                    && adSourceType != 14 && adSourceType != 15 && adSourceType != 69) {
                result.add(buildSlot(item, slot, adSourceType));
            }
        }
        return result;
    }
    
    /**
     * Same type mapping as convertToSlotAdsFiltered without the user-value and filter checks;
     * startRound uses it when the adapter is a DelayedAdapter.
     */
    private List<AdSlot> convertToSlotAds(List<AdContentItem> sourceList, AdRequest2 slot) {
        List<AdSlot> result = new ArrayList<>();
        for (AdContentItem item : sourceList) {
            int adSourceType = item.adContent.adType;
            if (adSourceType == 0) {
                adSourceType = 63;
            }
            if (adSourceType != 11 && adSourceType != 12 && adSourceType != 13
                    && adSourceType != 14 && adSourceType != 15 && adSourceType != 69) {
                result.add(buildSlot(item, slot, adSourceType));
            }
        }
        return result;
    }
    
    /**
     * Answers true only when content with a pool config is loaded, no fill is running, and the
     * shared pool is below lowerSpeedSeq. Example: lowerSpeedSeq 3 with 2 shared ads gives true.
     */
    public boolean needsMoreAds() {
        if (this.currentContent != null) {
            if (this.currentContent.config.poolConfig != null && !this.fillingPool) {
                int advertisePoolSize = getSharedCount();
                String adLogMsg2 = advertisePoolSize + " 配置加速请求下限: " + this.currentContent.config.poolConfig.lowerSpeedSeq;
                return advertisePoolSize < this.currentContent.config.poolConfig.lowerSpeedSeq;
            } else {
                String adLogMsg = this.fillingPool + "";
                return false;
            }
        } else return false;
    }
    
    @Override
    public int getPooledAdCount(int siteId) {
        // Site 15 counts the lists an insert can draw from and site 5 those a banner can draw
        // from; any other site gets 0.
        if (siteId == 15) {
            return bidPool.size() + sharedPool.size() + insertRequestedPool.size() + insertOnlyPool.size();
        }
        if (siteId == 5) {
            return bidPool.size() + sharedPool.size() + bannerAdPool.size() + bannerOnlyPool.size();
        }
        return 0;
    }
    
    /**
     * Returns true to skip an item. It skips nothing without an adapter or outside dynamic fill;
     * during dynamic fill, a dynamic item whose network has a recorded user value is kept only
     * when hasNonZeroValue is false, and every other item is skipped.
     */
    public boolean shouldSkipForUserValue(AdContentItem item) {
        if (this.adapter == null || !dynamicFillActive) {
            return false;
        }
        
        if (item.isDynamic()) {
            String adkey = item.adContent.cp;
            if (UserValueManager.hasUserValue(adkey)) {
                boolean can = UserValueManager.hasNonZeroValue(adkey);
                if (AdDebugConfig.enabled) {
                    String adLogMsg = adkey + " 是否有填充过用户价值: " + can;
                }
                return can;
            }
        }
        return true;
    }
    
    /**
     * Takes the last non-null bean for each of sites 5, 15 and 1 and ignores other sites. A null
     * list leaves the current configs as they are, and a site missing from the list keeps its
     * earlier config.
     */
    public void loadMixtureConfig() {
        List<AdConfigBean> localList = AdManager.getMixtureConfigs();
        if (localList != null) {
            for (AdConfigBean bean : localList) {
                if (bean == null) {
                    continue;
                }
                if (bean.siteId == 5) {
                    bannerMixConfig = bean;
                } else if (bean.siteId == 15) {
                    insertMixConfig = bean;
                } else if (bean.siteId == 1) {
                    insertCompatConfig = bean;
                }
            }
        }
        if (AdDebugConfig.enabled) {
            if (bannerMixConfig != null) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag, optimizeLogTag}, "双Banner多配置 阅读时长: "
                        + bannerMixConfig.readDuration + "" + bannerMixConfig.conformCount + ""
                        + bannerMixConfig.exposureCount);
            }
            if (insertMixConfig != null) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag, optimizeLogTag}, "插屏多拼多配置 阅读时长: "
                        + insertMixConfig.readDuration + "" + insertMixConfig.conformCount + ""
                        + insertMixConfig.exposureCount);
            }
            if (insertCompatConfig != null) {
                AdLog.logDebug(new String[]{poolLogTag, mixtureLogTag, optimizeLogTag}, "插屏兼容开屏 阅读时长: "
                        + insertCompatConfig.readDuration + "" + insertCompatConfig.conformCount + ""
                        + insertCompatConfig.exposureCount);
            }
        }
    }
    
    @Override
    public void onAdFailed(int code, String msg, AdSlot slot) {
        if (AdDebugConfig.enabled) {
            String failMsg = "" + slot.contentItem.adContent.cp + "" + code
                    + "" + msg + " placeId: "
                    + slot.contentItem.adContent.placeId + "" + slot.contentItem.adContent.priority
                    + "" + slot.contentItem.isGuaranteed();
        }
        // A failed load lowers the user value through UserValueManager and is counted by
        // FailTimeController for the slot's site.
        updateBiddingPrice(slot.contentItem, true);
        
        FailTimeController.recordFail(slot.contentItem, code, msg, slot.siteId);
    }
    
    public void setBannerRefreshTime(int bannerRefreshTime) {
        this.bannerRefreshTime = bannerRefreshTime;
    }
    
    @Override
    public void onAdsLoaded(List<TemplateRenderer> adContainers) {
        // Pooling comes first; the fail counters are then reset for every returned ad, including
        // those handleLoadedAds dropped.
        handleLoadedAds(adContainers);
        for (TemplateRenderer ad : adContainers) {
            AdContentItem info = ad.getInfo().getAdSlot().contentItem;
            updateBiddingPrice(info, false);
            
            FailTimeController.resetFailTimes(info, ad.getInfo().getAdSlot().siteId);
        }
    }
    
    @Override
    public void onContentReady(boolean isChange) {
        // The base update runs first so syncAdapterBidding reads the new content; the pool is
        // registered again only when the content changed.
        super.onContentReady(isChange);
        syncAdapterBidding();
        if (isChange) {
            AdManager.registerPool(getContext(), this);
        }
    }
    
    /**
     * Starts one layer. With no items or no slot the round ends: a DelayedAdapter with nothing to
     * request serves a waiting slot, both fill flags clear and trimPool runs. Otherwise slots are
     * built, and when none survive a waiting slot is served without starting a layer; else the
     * layer starts, shownCount clears and the slots are dispatched.
     */
    @Override
    public void startRound(AdRequest2 handleSlot) {
        // Site 0 is asked for when there is no slot, so the null check below still runs after the
        // lookup.
        List<AdContentItem> readyAdItemList = getAdsForOrigin(handleSlot != null ? handleSlot.siteId : 0);
        if (readyAdItemList.size() <= 0 || handleSlot == null) {
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "一轮请求结束 adapter: " + this.adapter);
            }
            if (readyAdItemList.size() <= 0) {
                if (this.adapter instanceof DelayedAdapter) {
                    if (!isPreloadEmpty()) {
                        loadPendingSlot();
                    }
                }
            }
            this.fillingPool = false;
            this.dynamicFillActive = false;
            trimPool();
        } else {
            List<AdSlot> readySlotObjectList;
            if (this.adapter instanceof DelayedAdapter) {
                readySlotObjectList = convertToSlotAds(readyAdItemList, handleSlot);
            } else {
                readySlotObjectList = buildSlotAds(readyAdItemList, handleSlot);
            }
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "请求一层广告，使用广告配置: "
                        + this.currentContent.config.siteCfgId + " 是否达到下限动态请求填充价格: "
                        + this.dynamicFillActive + ""
                        + getLayerInfo());
            }
            if (readySlotObjectList.size() <= 0) {
                loadPendingSlot();
                return;
            }
            super.startRound(handleSlot);
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "loadAd 并发请求广告数量: "
                        + readySlotObjectList.size());
            }
            this.shownCount = 0;
            if (handleSlot.siteId == 665) {
                AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "翻页加速请求发起的666加载一层广告: ");
                
            }
            // Fetching is moved to a high-priority background task when called on the main thread;
            // otherwise it runs on the calling thread.
            if (AdTextUtils.isMainThread()) {
                final List<AdSlot> slots = readySlotObjectList;
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        dispatchSlotAds(slots);
                    }
                });
            } else {
                dispatchSlotAds(readySlotObjectList);
            }
        }
    }
    
    /**
     * Ends one layer and chooses the next step. A target-site round just polls its entry.
     * Otherwise the adapter is told the layer ended, stale ads are evicted, and a layer with no
     * priced ad starts the next layer at once. With no slot waiting, the round continues filling
     * below the lower limit, then runs a dynamic fill while user values are missing, then trims.
     * currentEntry must be set.
     */
    @Override
    public void stopRound() {
        super.stopRound();
        if (AdDebugConfig.enabled) {
            AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "当前层请求结束 保价广告返回数量: " + shownCount
                    + " adapter: "
                    + this.adapter
                    + " 共用广告数量: " + getSharedCount());
        }
        boolean guaranteedOnly = currentEntry.slot.isTargetSite();
        if (guaranteedOnly) {
            pollPreloadEntry(true);
        } else {
            if (this.adapter != null) {
                this.adapter.onLayerEnd();
                // The adapter learns whether the shared pool reached the lower limit before
                // eviction and again after any slot is served, since both change the count.
                this.adapter.onReachLowerLimit(getSharedCount() >= this.lowerLimit);
            }
            evictStaleAds();
            if (shownCount <= 0 && !isAdapterLoaded()) {
                if (AdDebugConfig.enabled) {
                    AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "当前请求阶中没有保价返回广告，直接请求下一阶: "
                            + " 共用广告数量: " + getSharedCount()
                            + " 是否达到广告池下限: " + (getSharedCount() >= this.lowerLimit) + ""
                            +   this.lowerLimit);
                }
                resetLayer();
                startRound(currentEntry.slot);
                return;
            }
            if (!this.dynamicFillActive) {
                if (!this.fillingPool) loadPendingSlot();
            }
            if (this.adapter != null) {
                this.adapter.onReachLowerLimit(getSharedCount() >= this.lowerLimit);
            }
            
            // An empty preload queue means no slot waits, so the round may keep requesting to fill
            // the pool; restarting from here leaves the trim to a later stop.
            if (isPreloadEmpty()) {
                if (!isAdapterLoaded() && (getSharedCount() < this.lowerLimit || this.adapter instanceof DelayedAdapter)) {
                    if (AdDebugConfig.enabled) {
                        AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "本轮请求未结束，继续填广告池，是否达到广告池下限: "
                                + (getSharedCount() >= this.lowerLimit) + " 共用广告数量: " + getSharedCount()
                                +   this.lowerLimit);
                    }
                    this.fillingPool = true;
                    startRound(currentEntry.slot);
                } else {
                    this.fillingPool = false;
                    if (!UserValueManager.isAllUserValuesSet()) {
                        if (AdDebugConfig.enabled) {
                            AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "动态请求填充价格:  一轮请求是否达到最后一层: "
                                    + isAdapterLoaded() + " 是否达到下限: "
                                    + (getSharedCount() >= this.lowerLimit) + " 共用广告数量: "
                                    + getSharedCount()
                                    +   this.lowerLimit);
                        }
                        this.dynamicFillActive = true;
                        startRound(currentEntry.slot);
                    } else {
                        this.dynamicFillActive = false;
                        if (AdDebugConfig.enabled) {
                            AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "本轮请求结束:  一轮请求是否达到最后一层: "
                                    + isAdapterLoaded() + " 是否达到下限: "
                                    + (getSharedCount() >= this.lowerLimit) + " 共用广告数量: "
                                    + getSharedCount()
                                    +   this.lowerLimit);
                        }
                        trimPool();
                    }
                }
                resetLayer();
                return;
            }
            if (AdDebugConfig.enabled) {
                AdLog.logDebug(new String[]{poolLogTag, optimizeLogTag}, "还有需要获取广告的代码位: "
                        + pollPreloadEntry(false).getValue().slot.siteId + " 共用广告数量: "
                        + getSharedCount() + " 是否达到下限: "
                        + (getSharedCount() >= this.lowerLimit));
            }
        }
        // Reached for target-site rounds and when slots still wait: the layer count clears, both
        // fill flags drop and the pools are trimmed.
        resetLayer();

        this.fillingPool = false;
        this.dynamicFillActive = false;
        trimPool();
    }
    
    @Override
    public void reset() {
        // Eviction runs before the lists are cleared, and the mixture configs stay null until
        // loadMixtureConfig is called again.
        super.reset();
        evictStaleAds();
        clearPools();
        this.insertRequested = false;
        this.bannerRequested = false;
        bannerMixConfig = null;
        insertMixConfig = null;
        insertCompatConfig = null;
    }
    
    @Override
    public void initAdapter() {
        // The base setup runs first; the current entry's site then marks the banner or insert slot
        // as requested and refreshes preloading for every slot marked so far.
        super.initAdapter();
        int siteIds = currentEntry.slot.siteId;
        if (siteIds == 5) {
            this.bannerRequested = true;
            notifyInsertPreload();
        } else if (siteIds == 15) {
            this.insertRequested = true;
            notifyInsertPreload();
        }
    }

    /**
     * Routes each loaded ad. Natives matching the blocked-words config are reported with status 9
     * and dropped. Bidding ads below their insured floor get a loss notice priced at that floor
     * and a status-7 report, and are dropped. Example: ecpm 200 against floor 300 is dropped. The
     * rest go to the adapter and then to the first list that takes them: tier lists, style 65,
     * splash-compatible, then the shared pool.
     */
    public void handleLoadedAds(List<TemplateRenderer> responses) {
        for (TemplateRenderer ad : responses) {
            if (ad instanceof NativeAdDelegate) {
                NativeAdDelegate nativeAd = (NativeAdDelegate) ad;
                BlockedWordsConfig blockedWordsConfig = AdManager.getBlockedWordsConfig();
                if (AdTextUtils.shouldBlockNativeAd(blockedWordsConfig, nativeAd)) {
                    if (AdDebugConfig.enabled) {
                        AdResponse paramResponse = ad.getInfo();
                        String application = "";
                        if (nativeAd.getAppInfo() != null) {
                            application = nativeAd.getAppInfo().appName;
                        }
                        String adLogMsg = "" + ad.getInfo().getCp()
                                + "" + paramResponse.getSourceTitle()
                                + "" + paramResponse.getSourceTitle()
                                + "" + paramResponse.getStyle()
                                + "" + paramResponse.getEcpm()
                                + "" + paramResponse.getRealEcpm()
                                + "" + paramResponse.getSortEcpm()
                                + "" + paramResponse.getInsuredEcpm()
                                + "" + nativeAd.getTitle()
                                + "" + nativeAd.getDescription()
                                + "" + application;
                    }
                    
                    reportAdEvent(ad, 9, ad.getInfo().getRequestId(), getPoolSize(), "", null, 0);
                    continue;
                }
            }
            
            AdResponse adResponse = ad.getInfo();
            
            if (adResponse.isBidding()) {
                if (adResponse.getEcpm() < adResponse.getInsuredEcpm()) {
                    if (AdDebugConfig.enabled) {
                        String log = "" + adResponse.getCp()
                                + "" + adResponse.getSourceTitle()
                                + "" + adResponse.getSourceTitle()
                                + "" + adResponse.getStyle()
                                + ""  + adResponse.getEcpm()
                                + "" + adResponse.getRealEcpm()
                                + "" + adResponse.getSortEcpm()
                                + "" + adResponse.getInsuredEcpm();
                    }
                    
                    FailTimeController.recordUnderPriceFail(ad, adResponse.getAdSlot().siteId);
                    String secondNetworkCp = ad.getInfo().getCp();
                    BidResult sealResult = BiddingManager.getReportBean(ad.getInfo().getEcpm(), secondNetworkCp, ad.getInfo().getInsuredEcpm(), secondNetworkCp
                            , ad.getInfo().isBidding());
                    ad.reportResult(sealResult.price, 0, sealResult.winAd, sealResult);
                    reportAdEvent(ad, 7, ad.getInfo().getRequestId(), getPoolSize(), "", ad, sealResult.priceFactor);
                    continue;
                } else {
                    
                    // An ad at or above its floor clears the under-price count for its site.
                    FailTimeController.resetUnderPriceFail(ad, adResponse.getAdSlot().siteId);
                }
            }
            
            if (this.adapter != null) {
                this.adapter.onAdResponse(ad);
            }
            // The order matters: a SplashAd with style 65 lands in the style-65 list, and any
            // non-zero usage type is consumed by addToTierPool before the other checks.
            if (addToTierPool(ad)) {
                continue;
            }
            if (addToBannerAdPool(ad)) {
                continue;
            }
            if (addToInsertCompatPool(ad)) {
                continue;
            }
            if (ad.getInfo().isBidding()) {
                addBiddingToPool(ad);
            } else {
                addToCachePool(ad);
            }
        }
    }
    
    /**
     * Reports an ad that was discarded. A bidding ad gets a loss notice (code 2) priced from the
     * winner's sort price and network, or 0 and an empty source when there is no winner; the
     * priceFactor then goes into the status-4 report.
     */
    @Override
    public void onAdDiscarded(TemplateRenderer promotionAdContainer, TemplateRenderer adContainer) {
        super.onAdDiscarded(promotionAdContainer, adContainer);
        int eachWinPrice = 0;
        AdContainer winningBidAdContainer = null;
        if (promotionAdContainer.getInfo().isBidding()) {
            String winningNetwork = "";
            if (adContainer != null) {
                eachWinPrice = adContainer.getInfo().getSortEcpm();
                winningNetwork = adContainer.getInfo().getCp();
            }
            BidResult result = BiddingManager.getReportBean(promotionAdContainer.getInfo().getEcpm()
                    , promotionAdContainer.getInfo().getCp(), eachWinPrice, winningNetwork
                    , promotionAdContainer.getInfo().isBidding());
            promotionAdContainer.reportResult(result.price, 2, result.winAd, result);
            eachWinPrice = result.priceFactor;
            winningBidAdContainer = adContainer;
        }
        if (AdDebugConfig.enabled) {
            String resp = "" + (promotionAdContainer.getInfo().getSourceTitle()) +  "" + (promotionAdContainer.getInfo().getSourceTitle());
        }
        reportAdEvent(promotionAdContainer, 4, promotionAdContainer.getInfo().getRequestId(), getPoolSize(), "", winningBidAdContainer, eachWinPrice);
    }

    /** Vertical ads are the premium half of a mixed group (layouts 405 and 406). */
    private static boolean isVertical(TemplateRenderer ad) {
        // Non-native ads count as not vertical, so they always join the non-vertical side of a
        // mixture.
        return ad instanceof NativeAdDelegate && ((NativeAdDelegate) ad).isVertical();
    }

    /** Bid ads rank by their bid and the others by their floor, weighted by the source ratio. */
    private static void updateSortPrice(TemplateRenderer ad) {
        // Only BaseResponse instances are refreshed; any other response keeps the sort price it
        // already has.
        if (ad.getInfo() instanceof BaseResponse) {
            ((BaseResponse<?>) ad.getInfo()).updateEcpm(ad.getInfo().getEcpm());
        }
    }

    /** Debug text: the strategy serving the round and whether it has handed out its last layer. */
    private String getLayerInfo() {
        // Used only inside debug messages.
        return " adapter: " + this.adapter + " 是否最后一层: " + isAdapterLoaded();
    }

    /** Set while a loaded ad is matched to the slot waiting for it. */
    boolean matchAdOnly;

    /**
     * Toggled only by loadPendingSlot, around the banner or insert fill.
     */
    private void setMatchAdOnly(boolean matchAdOnly) {
        this.matchAdOnly = matchAdOnly;
    }

    /**
     * The inherited pools are cleared through their own helpers; each local list is cleared under
     * its own lock.
     */
    private void clearPools() {
        clearBidPool();
        clearSharedPool();
        synchronized (insertRequestedPool) {
            insertRequestedPool.clear();
        }
        synchronized (bannerAdPool) {
            bannerAdPool.clear();
        }
        synchronized (insertOnlyPool) {
            insertOnlyPool.clear();
        }
        synchronized (bannerOnlyPool) {
            bannerOnlyPool.clear();
        }
    }

    /** A new layer starts with no priced ad back yet. */
    private void resetLayer() {
        // startRound also clears this count; stopRound calls this before leaving whichever branch
        // it takes.
        this.shownCount = 0;
    }
}
