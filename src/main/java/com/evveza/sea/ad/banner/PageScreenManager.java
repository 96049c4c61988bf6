/*
 * Fills and serves a pool of ad responses for one site. startRound turns each configured content
 * item into an ad slot, except a few excluded types, registers its request key and starts the
 * fetch. onAdsLoaded drops native ads that the blocked-words config rejects and adds the rest to
 * the inherited pendingPool. stopRound either starts another round, when nothing came back and no
 * adapter is loaded, or hands the best pooled ad to the listener taken by pollPreloadEntry.
 * onLoadError and onContentReady pass failure and readiness to that same kind of waiting listener.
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
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdTextUtils;
import com.evveza.sea.ad.helper.AdTypeLabels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PageScreenManager extends AbsPoolManager<TemplateRenderer> {

    final String tag = "YYPageScreenManager";


    /**
     * Synchronized so that two dispatches cannot pick and remove the same pooled ad. It does
     * nothing when no listener entry is waiting or the entry is only a preload. Otherwise the pool
     * is sorted by priority, a best ad is selected, and ads judged unavailable against it are
     * pruned before the head is taken.
     */
    private synchronized void dispatchCachedResponse() {
        Map.Entry<Integer, AdCallbackHolder<TemplateRenderer>> listenerEntry = pollPreloadEntry(true);
        if (listenerEntry == null || listenerEntry.getValue().preLoad) return;
        sortAdsByPriority(pendingPool);
        TemplateRenderer bestAd = selectAvailableAd(pendingPool);
        removeUnavailableAds(pendingPool, bestAd);

        // If the pool is empty after pruning, the listener gets the no-fit error.
        if (pendingPool.size() <= 0) {
            if (listenerEntry.getValue() != null) {
                listenerEntry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
        } else {
            // After sorting and pruning, index 0 is the ad chosen for delivery.
            TemplateRenderer needReturn = pendingPool.get(0);

            // The layout code depends on the runtime type: a SplashAd gets 408, an AdMaterialInfo
            // gets 407 if it downloads an app and 402 if not, and any other type gets 402.
            if (needReturn instanceof SplashAd) {
                needReturn.setLayout(408);
            } else if (needReturn instanceof AdMaterialInfo) {
                if (((AdMaterialInfo) needReturn).isDownloadApp()) {
                    needReturn.setLayout(407);
                } else {
                    needReturn.setLayout(402);
                }
            } else {
                needReturn.setLayout(402);
            }
            // The ad is removed from the pool before delivery, so a later dispatch cannot hand it
            // out again.
            removeResponse(needReturn);
            List<TemplateRenderer> responseList = new ArrayList<>();
            // Stamps the slot with the listener entry's key, which records the origin that
            // received the ad.
            needReturn.getInfo().getAdSlot().originId = listenerEntry.getKey();
            responseList.add(needReturn);
            listenerEntry.getValue().listener.onSuccess(responseList);
        }
    }

    /**
     * A null response is ignored, and only this exact instance leaves the pool.
     */
    private void removeResponse(TemplateRenderer response) {
        if (response == null) return;
        pendingPool.remove(response);
    }

    /**
     * The originId is ignored: the count is the size of the whole pool, the same as the
     * no-argument overload.
     */
    @Override
    public int getPooledAdCount(int originId) {
        return pendingPool.size();
    }

    /**
     * A failed slot is only logged, and only in debug mode; no listener is told, so the other
     * slots in the round go on.
     */
    @Override
    public void onAdFailed(int errCode, String message, AdSlot adSlot) {
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(tag, "广告返回错误 cp: " + adSlot.contentItem.adContent.cp + " 错误码: " + errCode + " 错误信息: " + message + " placeId: " + adSlot.contentItem.adContent.placeId + " 阶数: " + adSlot.contentItem.adContent.priority + " 阶数: " + adSlot.contentItem.adContent.priority + " 是否是Bidding竞价:" + adSlot.contentItem.isPriorityInRange());
        }
    }

    /**
     * Responses that are not native ad delegates are never checked for blocked words and always go
     * into the pool.
     */
    @Override
    public void onAdsLoaded(List<TemplateRenderer> adResponses) {
        Iterator<TemplateRenderer> iterator = adResponses.iterator();
        while (iterator.hasNext()) {
            TemplateRenderer response = iterator.next();
            boolean blocked = false;
            if (response instanceof NativeAdDelegate) {
                NativeAdDelegate delegate = (NativeAdDelegate) response;
                if (AdTextUtils.shouldBlockNativeAd(AdManager.getBlockedWordsConfig(), delegate)) {
                    if (AdManager.AdDebugConfig.enabled) {
                        AdResponse adResponse = delegate.getInfo();
                        AdContent adContent = adResponse.getAdSlot().contentItem.adContent;
                        String appName = (delegate.getAppInfo() != null) ? delegate.getAppInfo().appName : "";
                        String blockedMessage = "广告因屏蔽词被过滤掉，不放入池子中 cp: " + adContent.cp +
                                " 配置代码位: " + adResponse.getPlacementId() +
                                " 实际请求代码位: " + adResponse.getPlacementKey() +
                                " 广告类型type: " + adResponse.getAdType() +
                                " 广告竞价价格: " + adResponse.getEcpm() +
                                " 广告价格权重: " + adResponse.getRatio() +
                                " 广告排序价格: " + adResponse.getSortEcpm() +
                                " 广告保价: " + adResponse.getInsuredEcpm() +
                                " 广告标题: " + delegate.getTitle() +
                                " 广告描述: " + delegate.getDescription() +
                                " 应用名称: " + appName;
                    }
                    blocked = true;
                }
            }

            // Every response that the blocked-words check does not reject ends up in pendingPool,
            // whether or not debug logging is on.
            if (!blocked) {
                if (AdManager.AdDebugConfig.enabled) {
                    AdSlot adSlot = response.getInfo().getAdSlot();
                    YYLog.logD(tag, "广告返回成功 cp: " + adSlot.contentItem.adContent.cp + " 配置代码位: " + response.getInfo().getPlacementId() + " 实际请求代码位: " + response.getInfo().getPlacementKey() + " 阶数: " + adSlot.contentItem.adContent.priority + " 阶数: " + adSlot.contentItem.adContent.priority + " 是否是Bidding竞价:" + adSlot.contentItem.isPriorityInRange());
                }
                pendingPool.add(response);
            }
        }
    }

    /**
     * The base class handles the error first. The failure then goes to the listener that
     * pollPreloadEntry(true) returns, and nothing happens if none is waiting.
     */
    @Override
    public void onLoadError(int errCode, String message) {
        super.onLoadError(errCode, message);
        Map.Entry<Integer, AdCallbackHolder<TemplateRenderer>> listenerEntry = pollPreloadEntry(true);
        if (listenerEntry == null) return;
        listenerEntry.getValue().listener.onFail(errCode, message);
    }

    /**
     * Unlike the error and dispatch paths, this polls with false before calling onReady on the
     * listener.
     */
    @Override
    public void onContentReady(boolean insure) {
        super.onContentReady(insure);
        Map.Entry<Integer, AdCallbackHolder<TemplateRenderer>> listenerEntry = pollPreloadEntry(false);
        if (listenerEntry == null) return;
        listenerEntry.getValue().listener.onReady();
    }

    /**
     * Returns without calling super, and so without starting a round, when the site has no content
     * items or the request is null.
     */
    @Override
    public void startRound(AdRequest2 adRequest2) {
        List<AdContentItem> ads = getAdsForOrigin(this.siteId);
        if (ads.size() > 0) {
            if (adRequest2 == null) return;
            super.startRound(adRequest2);
            List<AdSlot> adSlots = new ArrayList<>();
            for (AdContentItem item : ads) {
                int type = item.adContent.adType;
                // A type of 0 is replaced by 63 before the exclusion check and the slot build. For
                // example, an item with adType 0 is requested as type 63.
                if (type == 0) {
                    type = 63;
                }

                // Items of these types get no slot and no request.
                if (type == 11 || type == 12 || type == 13
                        || type == 14 || type == 15 || type == 69) {
                    continue;
                }

                AdSlot slot = buildAdRequest(item, adRequest2, type, 690, 338).setScene(0).setFromPool(1).build();
                // The request key is registered with the base before any fetch for the round
                // begins.
                addRequestId(slot.requestKey);
                adSlots.add(slot);
                if (AdManager.AdDebugConfig.enabled) {
                    YYLog.logE(tag, " 开始请求广告 cp: " + item.adContent.cp + " placeId: " + item.adContent.placeId + " 数量: " + item.adContent.reqCount + " 阶数: " + item.adContent.priority + " 位置: " + item.adContent.siteId + " 请求数量：" + item.adContent.reqCount + " 广告类型：" + AdTypeLabels.adTypeName(item.adContent.adType));
                }
            }
            // All slots are built before any fetch starts. A slot whose requestAdType is 10 goes
            // through the reward video fetch, and every other slot goes through fetchAdByType.
            for (AdSlot adSlot : adSlots) {
                if (adSlot.requestAdType == 10) {
                    fetchRewardVideoAd(adSlot);
                    continue;
                }
                fetchAdByType(adSlot);
            }
        }
    }

    /**
     * When the pool is empty and no adapter is loaded, another round starts with the slot stored
     * in currentEntry. The retry chain ends once startRound finds no content items and returns. In
     * every other case the pooled ads are dispatched.
     */
    @Override
    public void stopRound() {
        super.stopRound();

        if (pendingPool.size() <= 0 && !isAdapterLoaded()) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(tag, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            startRound(currentEntry.slot);
        } else {
            dispatchCachedResponse();
        }
    }


    /**
     * The base reset runs first, and then the content is cleared.
     */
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
