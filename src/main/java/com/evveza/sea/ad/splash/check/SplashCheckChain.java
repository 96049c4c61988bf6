/*
 * Collects splash-ad responses into a shared pending pool and picks one of them to show. Loaded
 * ads arrive through onAdsLoaded, and handleResponse drops blocked-word natives, expired wrapped
 * ads and, in a bidding chain, bids below their insured eCPM; the rest join pendingPool under its
 * lock. loadNextAd posts two delayed callbacks which, like stopRound and checkBiddingTimeout, call
 * tryShowAd. tryShowAd sorts the pool, takes the first available ad, reports any bidding win,
 * stores it in displayedAd, hands it to the polled preload entry's listener, then trims the pool
 * to maxCacheSize. Once displayedAd is set, tryShowAd and onAdSelected return early until reset
 * clears it.
 */
package com.evveza.sea.ad.splash.check;

import android.app.Activity;
import android.content.Intent;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.bidding.BiddingManager;
import com.evveza.sea.ad.view.config.AdConfig;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.view.config.PoolConfig;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.request.strategy.BiddingAdChain;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.helper.AdTypeLabels;
import com.evveza.sea.ad.nativead.wrap.BiddingNativeAd;
import com.evveza.sea.ad.reader.bean.BlockedWordsConfig;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.report.AdReporter;

import app.ad.api.core.AdBidFilter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 开屏广告池管理
 */
public class SplashCheckChain extends AbsPoolManager<AdContainer> {
    /**
     * Hears of the splash ad chosen for display.
     */
    public interface SplashLoadListener {
        /**
         * Called in the shown code only from onAdSelected, which casts the selected container to
         * SplashAd, so a container of another type fails at the cast before this is reached.
         */
        void onSplashLoaded(SplashAd ad);
    }

    static final String TAG = "CheckSplashInfo";
    /**
     * Set by setLoadListener and cleared by reset.
     */
    SplashLoadListener loadListener;
    /**
     * The ad handed out for display; while it is non-null, tryShowAd and onAdSelected do nothing,
     * and reset destroys it.
     */
    AdContainer displayedAd;
    /**
     * Armed when a wait elapses with nothing to show, so that the next onAdsLoaded batch calls
     * tryShowAd(true) at once; loadNextAd and a successful entry poll in tryShowAd clear it.
     */
    boolean grabStackPending = false;
    /**
     * Replaced by the pool config's cap in onContentReady; trimPool removes every entry at index
     * maxCacheSize or beyond.
     */
    int maxCacheSize = 10;
    /**
     * In a bidding chain this becomes firstShowPage seconds times 1000, for example 3 gives 3000;
     * zero or less falls back to 5000. A non-bidding chain keeps the current value.
     */
    int poolWaitMs = 5000;
    /**
     * A bidding chain uses biddingTime times 1000 with a 3000 fallback, not this 4000 default; a
     * non-bidding chain is reset to 4000.
     */
    int biddingWaitMs = 4000;
    /**
     * Reset to zero by startRound; a bidding chain counts only non-bidding ads added to the pool,
     * any other chain counts every pooled ad. stopRound moves to the next round when it is still
     * zero.
     */
    int nonBiddingCount = 0;
    /**
     * When true, loadNextAd does nothing if the current content reports splash as disabled.
     */
    private boolean coldStartSplash;

    /**
     * Sends a pool event only for a bidding chain whose content config has reportAdPool set.
     * Action values used in this class: 1 when pooled, 2 when selected, 4 when discarded, 5 when
     * trimmed, 7 for a bid under its insured price, 9 for a blocked or expired ad.
     */
    private void reportPoolState(AdContainer nativeAd, int action, int poolSize, AdContainer topAd, int highestPrice) {
        if (this.adapter instanceof BiddingAdChain && this.currentContent != null
                && this.currentContent.config.reportAdPool) {
            AdReporter.reportPoolBidding(nativeAd, String.valueOf(action),
                    nativeAd.getInfo().getPlacementKey(), String.valueOf(maxCacheSize),
                    String.valueOf(poolSize), String.valueOf(nativeAd.getInfo().getAdSlot().originId),
                    String.valueOf(0), topAd, highestPrice);
        }
    }

    /**
     * Gatekeeper for each loaded ad: a rejected ad is reported and returned from without touching
     * the pool or nonBiddingCount.
     */
    private void handleResponse(AdContainer data) {
        if (data instanceof NativeAdDelegate) {
            BlockedWordsConfig blockedWords = AdManager.getBlockedWordsConfig();
            NativeAdDelegate nativeAdDelegate = (NativeAdDelegate) data;
            // Natives are checked against the current blocked-words config; a match drops the ad.
            if (AdTextUtils.shouldBlockNativeAd(blockedWords, nativeAdDelegate)) {
                if (AdManager.AdDebugConfig.enabled) {
                    AdResponse info = data.getInfo();
                    String packageName = nativeAdDelegate.getAppInfo() != null ? nativeAdDelegate.getAppInfo().appName : "";
                    String logMsg = ""
                            + info.getPlacementId() + "" + info.getSourceTitle() + "[" + info.getPlacementKey()
                            + "" + info.getBidType()
                            + "" + info.getSortEcpm()
                            + "" + info.getRequestId() + ""
                            + info.getEcpm() + "" + info.getRealEcpm()
                            + "" + info.getEcpm() + ""
                            + info.getInsuredEcpm() + "" + nativeAdDelegate.getTitle() + ""
                            + nativeAdDelegate.getDescription() + "" + packageName;
                }
                // Blocked ads are reported with action 9 and never pooled.
                reportPoolState(data, 9, getPoolSize(), null, 0);
                return;
            }
        } else if (data instanceof BiddingNativeAd && ((BiddingNativeAd) data).isWrappedAdExpired()) {
            // A wrapped bidding ad that has already expired is dropped the same way as a blocked
            // one.
            reportPoolState(data, 9, getPoolSize(), null, 0);
            return;
        }
        // 竞价流中当前层级未达到最大层级的竞价广告不进入广告池
        if (this.adapter instanceof BiddingAdChain && data.getInfo().isBidding() && data.getInfo().getEcpm() < data.getInfo().getInsuredEcpm()) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, ""
                        + data.getInfo().getPlacementId() + ""
                        + data.getInfo().getSourceTitle() + "[" + data.getInfo().getPlacementKey()
                        + "" + data.getInfo().getEcpm() + ""
                        + data.getInfo().getInsuredEcpm() + ""
                        + data.getInfo().getEcpm() + ""
                        + data.getInfo().getRealEcpm() + ""
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(data.getInfo().getCreateTime())));
            }

            // A bid under its floor, for example eCPM 80 against an insured eCPM of 100, is
            // reported as losing to the insured price, with the ad's own placement id given as the
            // winner id.
            String adxId = data.getInfo().getPlacementId();
            BidResult reportBean = BiddingManager.getReportBean(
                    data.getInfo().getAdSlot().siteId,
                    adxId,
                    data.getInfo().getInsuredEcpm(),
                    adxId,
                    data.getInfo().isBidding()
            );
            AdContainer headAd = data;
            // The loss result is pushed back to the ad itself with reason 0 before the pool event
            // is sent with action 7 and the returned price factor.
            headAd.reportResult(reportBean.price, 0, reportBean.winAd, reportBean);
            reportPoolState(headAd, 7, getPoolSize(), headAd, reportBean.priceFactor);
            return;
        }

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "" + data.getInfo().getPlacementId() + ""
                    + data.getInfo().getSourceTitle() + "[" + data.getInfo().getPlacementKey() + "] 是否是竞价广告: " + data.getInfo().isBidding() + ""
                    + data.getInfo().getEcpm() + ""
                    + data.getInfo().getInsuredEcpm() + ""
                    + data.getInfo().getEcpm() + ""
                    + data.getInfo().getRealEcpm() + ""
                    + data.getInfo().getBidType() + ""
                    + data.getInfo().getSortEcpm() + ""
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(data.getInfo().getCreateTime())));
        }

        // Counting and adding happen under the pool lock so that trimPool and tryShowAd, which
        // hold the same lock, never see a half-updated pool.
        synchronized (pendingPool) {
            if (this.adapter instanceof BiddingAdChain) {
                if (!data.getInfo().isBidding()) {
                    nonBiddingCount++;
                }
            } else nonBiddingCount++;
            // Ads are appended in arrival order; ranking is left to sortAdsByPriority in tryShowAd
            // and removeInvalidAds.
            pendingPool.add(data);
            reportPoolState(data, 1, getPoolSize(), null, 0);
        }
    }

    // 抢栈状态下广告池有广告时匹配广告
    private void checkBiddingTimeout() {
        // Only acts after an earlier timer or stopRound has found nothing to show; arriving ads
        // then trigger selection with grabbing allowed.
        if (grabStackPending) {
            if (getPoolSize() > 0) {
                if (AdManager.AdDebugConfig.enabled) {
                    YYLog.logD(TAG, "到达比价时间，广告池数量大于0，在抢栈情况下，匹配广告: ");
                }
                tryShowAd(true);
            }
        }
    }

    // 广告池等待时间超时
    private void onPoolWaitElapsed() {
        boolean debug = AdManager.AdDebugConfig.enabled;
        // A bidding chain tries to show at once, with grabbing allowed; a non-bidding chain only
        // arms grabStackPending, so the next arriving batch triggers selection.
        if (this.adapter instanceof BiddingAdChain) {
            tryShowAd(true);
        } else {
            grabStackPending = true;
        }
    }

    // 竞价等待超时
    private void onBiddingWaitElapsed() {
        boolean debug = AdManager.AdDebugConfig.enabled;
        // Fires only for a bidding chain and passes false, so an empty pool arms grabStackPending
        // instead of failing. With defaults of 5000 and 3000, this runs at 3 s and
        // onPoolWaitElapsed at 5 s.
        if (this.adapter instanceof BiddingAdChain) {
            tryShowAd(false);
        }
    }

    /**
     * Debug listing of every pooled ad; the shown callers, trimPool and tryShowAd, call it while
     * they hold the pendingPool lock.
     */
    private void logPoolAds() {
        if (AdManager.AdDebugConfig.enabled) {
            List<AdContainer> poolAds = this.pendingPool;
            for (AdContainer adData : poolAds) {
                YYLog.logI(TAG, "" + adData.getInfo().getPlacementId() + ""
                        + adData.getInfo().getSourceTitle() + "[" + adData.getInfo().getPlacementKey() + "] 是否是竞价广告: " + adData.getInfo().isBidding() + ""
                        + adData.getInfo().getEcpm() + ""
                        + adData.getInfo().getInsuredEcpm() + ""
                        + adData.getInfo().getBidType() + ""
                        + adData.getInfo().getSortEcpm() + ""
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adData.getInfo().getCreateTime())));
            }
        }
    }

    private void removeFromPool(AdContainer response) {
        // A null ad is ignored; otherwise the ad is removed from the pool by List.remove.
        if (response == null) return;
        this.pendingPool.remove(response);
    }

    /**
     * Keeps the first maxCacheSize entries in their current order and evicts the rest. With a cap
     * of 10 and 13 pooled ads, indices 10, 11 and 12 are removed.
     */
    private void trimPool() {
        synchronized (pendingPool) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "removeMaxAd 当前列表数量: " + getPoolSize() + " 最大缓存数量: " + maxCacheSize);
            }
            AdContainer headAd = null;
            if (getPoolSize() > 0) {
                // The head is used as the winning ad when evicted bidding ads are reported as
                // losers.
                headAd = pendingPool.get(0);
            }
            Iterator<AdContainer> it = pendingPool.iterator();
            int i = 0;
            while (it.hasNext()) {
                AdContainer poolAd = it.next();
                if (i >= maxCacheSize) {
                    AdContainer topAd = null;
                    int topPrice = 0;
                    // Only bidding ads get a loss result, with reason 4, priced at the head's eCPM
                    // or 0 when there is no head; non-bidding ads get only the pool event.
                    if (poolAd.getInfo().isBidding()) {
                        topAd = headAd;
                        int bidPrice = 0;
                        String headAdCodeId = "";
                        if (headAd != null) {
                            bidPrice = headAd.getInfo().getEcpm();
                            headAdCodeId = headAd.getInfo().getPlacementId();
                        }
                        BidResult bidResult = BiddingManager.getReportBean(
                                poolAd.getInfo().getAdSlot().siteId,
                                poolAd.getInfo().getPlacementId(),
                                bidPrice,
                                headAdCodeId,
                                poolAd.getInfo().isBidding()
                        );
                        poolAd.reportResult(bidResult.price, 4, bidResult.winAd, bidResult);
                        topPrice = bidResult.priceFactor;
                    }
                    reportPoolState(poolAd, 5, getPoolSize(), topAd, topPrice);
                    if (AdManager.AdDebugConfig.enabled) {
                        YYLog.logD(TAG, "" + poolAd.getInfo().getPlacementId() + ""
                                + poolAd.getInfo().getSourceTitle() + "[" + poolAd.getInfo().getPlacementKey() + "] 是否是竞价广告: " + poolAd.getInfo().isBidding() + ""
                                + poolAd.getInfo().getEcpm() + ""
                                + poolAd.getInfo().getInsuredEcpm() + ""
                                + poolAd.getInfo().getBidType() + ""
                                + poolAd.getInfo().getSortEcpm() + ""
                                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(poolAd.getInfo().getCreateTime())));
                    }
                    // Removal goes through the iterator, so the loop can keep walking the list it
                    // is shrinking.
                    it.remove();
                }
                i++;
            }
            logPoolAds();
        }
    }

    @Override
    public int getPooledAdCount(int siteId) {
        // The siteId argument is ignored; the count is the size of the single pool.
        return this.pendingPool.size();
    }

    @Override
    public void onAdFailed(int errCode, String errMsg, AdSlot adSlot) {
        // Failures are only logged; they change neither nonBiddingCount nor the pool.
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "" + adSlot.contentItem.adContent.cp + ""
                    + errCode + ""
                    + errMsg + ""
                    + (adSlot.requestAdType == 11) + " 是否是插屏广告: "
                    + (adSlot.requestAdType == 13) + " placeId: "
                    + adSlot.contentItem.adContent.placeId + ""
                    + adSlot.contentItem.adContent.priority + ""
                    + adSlot.contentItem.adContent.priority + ""
                    + adSlot.contentItem.isPriorityInRange());
        }
    }

    @Override
    public void onAdsLoaded(List<AdContainer> adList) {
        // Each ad is filtered and possibly pooled before the single grab check, so one batch
        // triggers at most one selection from here.
        for (AdContainer data : adList) {
            handleResponse(data);
        }
        checkBiddingTimeout();
    }

    public void onAdSelected(AdContainer topAd) {
        // Only the first selected ad is kept; later calls return before touching the preload pool
        // or the listener.
        if (this.displayedAd != null) return;
        this.displayedAd = topAd;
        // The preload pool is cleared before the listener hears of the selected ad.
        clearPreloadPool();
        if (this.loadListener != null) {
            this.loadListener.onSplashLoaded((SplashAd) this.displayedAd);
        }
    }

    @Override
    public void onLoadError(int code, String message) {
        // After the base handling, the next preload entry is polled with false and its listener
        // receives the error; with no entry nothing is reported.
        super.onLoadError(code, message);
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> poolEntry = pollPreloadEntry(false);
        if (poolEntry == null) return;
        poolEntry.getValue().listener.onFail(code, message);
    }

    @Override
    public void onContentReady(boolean cached) {
        super.onContentReady(cached);
        // Without content the wait times and cap keep their current values.
        if (this.currentContent == null) return;
        AdConfig config = this.currentContent.config;
        PoolConfig poolConfig = config.poolConfig;
        if (poolConfig != null) {
            this.maxCacheSize = poolConfig.cap; // 广告池容量
        }
        if (this.adapter instanceof BiddingAdChain) {
            int firstShowPage = config.firstShowPage * 1000;
            this.poolWaitMs = firstShowPage > 0 ? firstShowPage : 5000;
            int biddingTime = config.biddingTime * 1000;
            this.biddingWaitMs = biddingTime > 0 ? biddingTime : 3000;
        } else {
            // 非竞价流固定为4s
            this.biddingWaitMs = 4000;
        }
    }

    @Override
    public void startRound(AdRequest2 request) {
        super.startRound(request);
        // Each round starts with a fresh count, so stopRound judges only this round's arrivals.
        this.nonBiddingCount = 0;
        List<AdContentItem> list = getAdsForOrigin(siteId);
        // An empty list requests nothing for this round.
        if (list.size() > 0) {
            if (request != null) {
                // In a bidding chain whose first item has its priority in range, the origin's list
                // is fetched again and appended to this round's list.
                if (this.adapter instanceof BiddingAdChain && list.get(0).isPriorityInRange()) {
                    List<AdContentItem> addAdList = getAdsForOrigin(siteId);
                    if (addAdList != null) {
                        list.addAll(addAdList);
                    }
                }
                int width = YYScreenUtil.getWidth(Util.getApp());
                int height = YYScreenUtil.getHeight(Util.getApp());
                List<AdSlot> queue = new ArrayList<>();
                for (AdContentItem item : list) {
                    {
                        int style = item.adContent.adType;
                        // An adType of 0 is requested as 10; the types on the next line are
                        // skipped and never requested.
                        if (style == 0) style = 10;
                        if (style == 11 || style == 12 || style == 14 || style == 15
                                || style == 16 || style == 69) {
                            continue;
                        }
                        // Each slot's request key is registered before it joins the queue, and all
                        // slots are built before any fetch starts.
                        AdSlot data = buildAdRequest(item, request, style, width, height).build();
                        addRequestId(data.requestKey);
                        queue.add(data);
                        if (AdManager.AdDebugConfig.enabled) {
                            YYLog.logE(TAG, "" + data.contentItem.adContent.cp + " placeId: "
                                    + data.contentItem.adContent.placeId + "" + data.contentItem.adContent.appKey + "" + data.contentItem.adContent.priority + "" +
                                    data.contentItem.adContent.cpWeight + "" + data.contentItem.adContent.appKey + "" +
                                    AdTypeLabels.adTypeName(data.contentItem.adContent.adType) + "" + AdTypeLabels.formatAdStyle(data.contentItem.adContent.style, siteId));
                        }
                    }
                }
                // Dispatch by request type: 13 goes to the interstitial fetch, 10 to the
                // reward-video fetch, and every other type to the generic fetch.
                for (AdSlot data : queue) {
                    if (data.requestAdType == 13) {
                        fetchInterstitialAd(data);
                    } else if (data.requestAdType == 10) {
                        fetchRewardVideoAd(data);
                    } else {
                        fetchAdByType(data);
                    }
                }
            }
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // 没有非竞价广告返回时直接请求下一阶
        if (nonBiddingCount <= 0 && !isRtlDisabledOrEmpty()
                && (this.adapter instanceof BiddingAdChain || this.displayedAd == null)) {
            // Reached when no non-bidding ad came back this round, the RTL list is neither
            // disabled nor empty, and the chain is a bidding chain or nothing is shown yet.
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "当前请求阶中没有保价返回广告，直接请求下一阶: "
                        + this.adapter.getClass().getSimpleName());
            }
            // The next round is started with the current entry's slot, and selection is skipped
            // for now.
            startRound(this.currentEntry.slot);
            return;
        }
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logE(TAG, "当前层请求结束，匹配广告: ");
        }
        // Otherwise the round's results are matched at once, with grabbing allowed.
        tryShowAd(true);
    }

    @Override
    public void reset() {
        // After the base reset, the shown ad is destroyed and dropped and the listener is
        // released, so the next load can select again.
        super.reset();
        if (this.displayedAd != null) {
            this.displayedAd.destroy();
            this.displayedAd = null;
        }
        this.loadListener = null;
    }

    @Override
    public int getTimeoutMillis() {
        // Fixed at 2000 ms whatever the content config says.
        return 2000;
    }

    /**
     * Picks the best available pooled ad and hands it to the next preload entry's listener;
     * allowGrab decides what an empty pool does.
     */
    public void tryShowAd(boolean allowGrab) {
        if (this.displayedAd != null) {
            YYLog.logI(TAG, "已经有展示的了，不需要再展示广告了");
            return;
        }
        // Also returns early when AdManager reports an ad as already ready.
        if (AdManager.isAdReady()) {
            YYLog.logI(TAG, "已经有展示的了，不需要再展示广告了");
            return;
        }
        if (AdManager.AdDebugConfig.enabled) YYLog.logD(TAG, "移除之前广告池广告数量: " + getPoolSize());
        // Unavailable ads are pruned first, so the emptiness check below counts only usable ads.
        removeInvalidAds();
        if (AdManager.AdDebugConfig.enabled) YYLog.logD(TAG, "移除之后广告池广告数量: " + getPoolSize());
        if (getPoolSize() <= 0) {
            // With grabbing allowed, the preload entry is polled and its listener gets a no-fit
            // failure only if AdManager reports an ad as ready and the entry has a value.
            if (allowGrab) {
                Map.Entry<Integer, AdCallbackHolder<AdContainer>> entry = pollPreloadEntry(true);
                if (AdManager.isAdReady() && entry != null && entry.getValue() != null) {
                    entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                }
            } else {
                // 等待后续倒计时后再匹配
                if (AdManager.AdDebugConfig.enabled) YYLog.logD(TAG, "到达比价时间，广告池数量为0，执行抢栈逻辑: ");
                // Without grabbing, selection is deferred to the next batch through
                // checkBiddingTimeout or to a later timer.
                grabStackPending = true;
            }
            return;
        }

        Map.Entry<Integer, AdCallbackHolder<AdContainer>> entry = pollPreloadEntry(true);
        // With no entry, or an entry marked preLoad, selection stops and the pool is left
        // untouched.
        if (entry == null || entry.getValue().preLoad) return;
        grabStackPending = false;

        synchronized (pendingPool) {
            // 输出缓存池中的所有广告和广告位信息， 便于排查
            logPoolAds();

            // Sorting first means the first available ad found below is the highest ranked.
            sortAdsByPriority(pendingPool);
            AdContainer responseData = null;
            topGrab:
            for (AdContainer data : pendingPool) {
                if (data.getInfo().isAvailable()) {
                    responseData = data;
                    break topGrab;
                } else if (AdManager.AdDebugConfig.enabled) {
                    YYLog.logD(TAG, "" + data.getInfo().getPlacementId() + ""
                            + data.getInfo().getSourceTitle() + "[" + data.getInfo().getPlacementKey() + "] 是否是竞价广告: " + data.getInfo().isBidding() + ""
                            + data.getInfo().getEcpm() + ""
                            + data.getInfo().getInsuredEcpm() + ""
                            + data.getInfo().getEcpm() + ""
                            + data.getInfo().getRealEcpm() + ""
                            + data.getInfo().getBidType() + ""
                            + data.getInfo().getSortEcpm() + ""
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(data.getInfo().getCreateTime())));
                }
            }

            // 无广告时回调失败
            if (responseData == null) {
                YYLog.logD(TAG, "没有广告或者广告都没有准备好，回调失败");
                // Every pooled ad failed isAvailable, so the entry's listener gets the no-fit
                // failure and the pool is left as is.
                entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
                return;
            }

            // 从广告池中取出
            removeFromPool(responseData);

            // 是竞价广告，回调胜利消息
            if (responseData.getInfo().isBidding()) {
                // With second price on for this source, the winner is charged the runner-up's
                // eCPM, for example 120 charged 90, or 0 when it was the last ad, and its sort
                // eCPM becomes its real eCPM; otherwise it is charged its own eCPM.
                if (responseData.getInfo().isSecondPrice() && AdBidFilter.getInstance().isSecondPriceEnabled(responseData.getInfo().getCp())) {
                    int seat1Bid = this.pendingPool.size() > 0
                            ? this.pendingPool.get(0).getInfo().getEcpm() : 0;
                    responseData.getInfo().getAdState().priority = seat1Bid;
                    responseData.onReward(seat1Bid);
                    int realPrice = responseData.getInfo().getRealEcpm();
                    responseData.getInfo().setSortEcpm(realPrice);
                } else {
                    responseData.onReward(responseData.getInfo().getEcpm());
                }
            }

            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "" + responseData.getInfo().getPlacementId() + ""
                        + responseData.getInfo().getSourceTitle() + "[" + responseData.getInfo().getPlacementKey() + "] 是否是竞价广告: " + responseData.getInfo().isBidding() + ""
                        + responseData.getInfo().getEcpm() + ""
                        + responseData.getInfo().getInsuredEcpm() + ""
                        + responseData.getInfo().getEcpm() + ""
                        + responseData.getInfo().getRealEcpm() + ""
                        + responseData.getInfo().getBidType() + ""
                        + responseData.getInfo().getSortEcpm() + ""
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(responseData.getInfo().getCreateTime())));
            }

            this.displayedAd = responseData;

            // 布局类型
            int layout;
            // Layout codes: SplashAd gives 100, or 101 when the content's sizeType is 2;
            // NativeAdDelegate gives 103 when the half-screen style is 2, else 102; any other type
            // gives 0.
            if (this.displayedAd instanceof SplashAd) {
                layout = 100;
                if (responseData.getInfo().getAdSlot().contentItem.adContent.sizeType == 2) {
                    layout = 101;
                }
            } else if (this.displayedAd instanceof NativeAdDelegate) {
                boolean fullscreen = responseData.getInfo().getAdSlot().contentItem.getHalfScreenStyle() == 2;
                layout = fullscreen ? 103 : 102;
            } else {
                layout = 0;
            }

            // Reported with action 2, the pool size here already excludes the winner.
            reportPoolState(responseData, 2, getPoolSize(), null, 0);
            if (this.displayedAd instanceof TemplateRenderer) {
                ((TemplateRenderer) this.displayedAd).setLayout(layout); // 更新layout
                ((TemplateRenderer) this.displayedAd).setChildrenIndex(0); // 默认选第0个样式
            }
            List<AdContainer> list = new ArrayList<>();
            // The ad is tagged with the entry's key so that the receiver can match it to its
            // preload request.
            responseData.getInfo().getExtra().preloadKey = entry.getKey();
            list.add(responseData);
            YYLog.logD(TAG, "去通知广告展示 ----- ");
            // The listener always receives a single-element list; the remaining pool is then
            // pruned and trimmed to the cap.
            entry.getValue().listener.onSuccess(list);
            removeUnavailableAds(pendingPool, null);
            trimPool();
        }
    }

    /**
     * 当广告池中有广告，并且判断非过期
     *
     * @return false: 没有广告，true: 广告池有广告
     */
    public boolean hasValidAd() {
        // Answers whether the pool holds ads after pruning; calling it also removes unavailable
        // ads, as tryShowAd does.
        boolean valid = false;
        int lastPoolSize = getPoolSize();
        if (AdManager.AdDebugConfig.enabled) {
            String sizeText = "" + lastPoolSize;
        }
        if (lastPoolSize <= 0) {
            return false;
        }
        if (AdManager.AdDebugConfig.enabled) {
            List<AdContainer> poolAds = this.pendingPool;
            for (AdContainer adData : poolAds) {
                String validText = "" + adData.getInfo().getPlacementId() + " 广告是否有效: " + !adData.isExpired();
            }
        }
        removeInvalidAds();
        int poolSize = getPoolSize();
        if (AdManager.AdDebugConfig.enabled) {
            String sizeText = "" + poolSize;
        }
        if (poolSize > 0) {
            valid = true;
        }
        return valid;
    }

    public void removeInvalidAds() {
        // Sorts under the lock, picks an available ad with selectAvailableAd and passes that ad,
        // which may be null, to removeUnavailableAds.
        synchronized (pendingPool) {
            sortAdsByPriority(pendingPool);
            AdContainer validAd = selectAvailableAd(pendingPool);
            removeUnavailableAds(pendingPool, validAd);
        }
    }

    /**
     * Read by loadNextAd to decide whether the content's splash switch applies.
     */
    public void setColdStartSplash(boolean coldStartSplash) {
        this.coldStartSplash = coldStartSplash;
    }

    /**
     * Cleared again by reset.
     */
    public void setLoadListener(SplashLoadListener splashLoadListener) {
        this.loadListener = splashLoadListener;
    }

    public void showAdIntent(Activity currentTopActivity, Intent intent) {
        // A SplashAd receives the intent and activity and starts and finishes through its own
        // startAndFinish; for any other ad, or none, the intent is started and the activity
        // finished here.
        if (displayedAd instanceof SplashAd) {
            ((SplashAd) displayedAd).startAndFinish(intent, currentTopActivity);
        } else {
            currentTopActivity.startActivity(intent);
            currentTopActivity.finish();
        }
    }

    @Override
    public void onAdDiscarded(AdContainer nativeAd, AdContainer topAd) {
        // A discarded bidding ad is reported as losing with reason 2 to topAd at topAd's eCPM, or
        // at 0 with an empty id when topAd is null; a non-bidding ad gets only the pool event with
        // action 4.
        super.onAdDiscarded(nativeAd, topAd);
        AdContainer headAd = null;
        int advPrice = 0;
        if (nativeAd.getInfo().isBidding()) {
            headAd = topAd;
            int bidPrice = 0;
            String headAdCodeId = "";
            if (headAd != null) {
                bidPrice = headAd.getInfo().getEcpm();
                headAdCodeId = headAd.getInfo().getPlacementId();
            }
            BidResult advertisement = BiddingManager.getReportBean(
                    nativeAd.getInfo().getAdSlot().siteId,
                    nativeAd.getInfo().getPlacementId(),
                    bidPrice,
                    headAdCodeId,
                    nativeAd.getInfo().isBidding()
            );
            nativeAd.reportResult(
                    advertisement.price, 2, advertisement.winAd, advertisement
            );
            advPrice = advertisement.priceFactor;
        }
        reportPoolState(nativeAd, 4, getPoolSize(), headAd, advPrice);
    }

    @Override
    public void loadNextAd() {
        // No load starts while AdManager reports an ad as ready.
        if (AdManager.isAdReady()) {
            return;
        }
        // 冷启动开屏未开启时不加载
        if (coldStartSplash && this.currentContent != null && !this.currentContent.isSplashEnabled()) {
            return;
        }
        // The base load runs before the timers are posted, and the cold-start check above can stop
        // it.
        super.loadNextAd();
        if (AdManager.AdDebugConfig.enabled && this.currentContent != null) {
            String siteCfgText = "" + this.currentContent.config.siteCfgId;
        }
        // A new load drops any grab armed by an earlier load before the fresh timers are posted.
        this.grabStackPending = false;
        // Both waits count from this call; when the two durations are equal only the pool-wait
        // callback is posted, so tryShowAd(false) never runs for that load.
        YYHandler.getInstance().weakHandler.postDelayed(this::onPoolWaitElapsed, this.poolWaitMs);
        if (this.poolWaitMs != this.biddingWaitMs) {
            YYHandler.getInstance().weakHandler.postDelayed(this::onBiddingWaitElapsed, this.biddingWaitMs);
        }
    }

    /**
     * The number of ads waiting in the pool.
     */
    @Override
    public int getPooledAdCount() {
        // Same value as getPoolSize and the site-keyed overload.
        return pendingPool.size();
    }

    public int getPoolSize() {
        // Plain size read without the pool lock; most checks in this class rely on it.
        return this.pendingPool.size();
    }
}
