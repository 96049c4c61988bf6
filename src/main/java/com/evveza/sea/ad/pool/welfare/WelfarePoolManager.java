/*
 * Keeps a pool of native ads for one site. startRound builds a 1080 by 670 slot for every
 * configured source not of an excluded type and fetches each one. onAdsLoaded drops ads caught by
 * the blocked-words check and pools the rest. stopRound either retries when nothing came back and
 * no adapter is loaded, or serves one waiting caller. The pool list's own monitor guards adds and
 * the final pick, while sorting and pruning before the pick run without it.
 */
package com.evveza.sea.ad.pool.welfare;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WelfarePoolManager extends AbsPoolManager<NativeAdDelegate> {
    final static String TAG = "YYWelfareSignInManager";

    @Override
    public int getPooledAdCount(int adType) {
        return pendingPool.size();
    }

    /**
     * Adds happen under pendingPool's monitor, the same lock dispatchFromPool holds while it
     * re-sorts and takes the head. The debug line formats the ad's creation time with
     * Locale.CHINA.
     */
    private void addResponseToPool(NativeAdDelegate adResponse) {
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "添加广告到缓存中 cp: " + adResponse.getInfo().getCp() + " 广告Bidding价格: " + adResponse.getInfo().getEcpm() + " 广告保价: " + adResponse.getInfo().getInsuredEcpm() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adResponse.getInfo().getCreateTime())));
        }
        synchronized (pendingPool) {
            pendingPool.add(adResponse);
        }
    }

    @Override
    public void startRound(AdRequest2 request) {
        // Only a null request stops the round; with no configured sources super.startRound still
        // runs and both loops do nothing.
        if (request == null) return;
        super.startRound(request);
        List<AdContentItem> configList = getAdsForOrigin(siteId);
        List<AdSlot> slots = new ArrayList<>();
        int AD_WIDTH = 1080;
        int AD_HEIGHT = 670;
        for (AdContentItem config : configList) {
            int adType = config.adContent.adType;
            // A type of 0 becomes 63. Types 10 to 15 and 69 are skipped, so a type-12 source
            // builds no slot while a type-0 or type-16 source does.
            if (adType == 0) {
                adType = 63;
            }

            if(adType == 10 || adType == 11 || adType == 12 || adType == 13
                    || adType == 14 || adType == 15 || adType == 69) {
                continue;
            }
            // Unlike the rewarded pool, price mode and fromPool are not set on this builder.
            AdSlot slot = buildAdRequest(config, request, adType,AD_WIDTH,AD_HEIGHT).build();

            addRequestId(slot.requestKey);
            slots.add(slot);
            if(AdManager.AdDebugConfig.enabled)
                YYLog.logE(TAG, "开始请求广告 cp: " + config.adContent.cp + " placeId: " + config.adContent.placeId + " 数量: " + config.adContent.reqCount + " 阶数: "+ config.adContent.priority + " 位置: " + config.adContent.siteId + " 请求数量：" + config.adContent.reqCount);
        }

        for (AdSlot slot : slots) {
            // Fetches start only after every request key of the round has been registered in the
            // loop above.
            fetchAdByType(slot);
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // The round is retried only when the pool is empty and no adapter is loaded. The adapter's
        // class name is read only for the debug log.
        if (pendingPool.size() <= 0 && !isAdapterLoaded()) {
            if (AdManager.AdDebugConfig.enabled)
                YYLog.logE(TAG,"当前请求阶中没有返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
            startRound(currentEntry.slot);
        } else {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG,"当前层请求结束，匹配广告: ");
            }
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
        // A load error fails the next waiting entry, if any, with the same code and message.
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> entry = pollPreloadEntry(true);
        if (entry == null)
            return;
        entry.getValue().listener.onFail(code, message);
    }

    @Override
    public int getPooledAdCount() {
        return pendingPool.size();
    }

    /**
     * The method is not synchronized as a whole, so ads added by addResponseToPool between pruning
     * and the lock below are included by the second sort before the head is picked.
     */
    private void dispatchFromPool() {
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> entry = pollPreloadEntry(true);
        if (entry == null || entry.getValue().preLoad)
            return;

        // The first sort feeds availability pruning outside the lock. If the pool ends up empty,
        // 20005 is sent.
        sortAdsByPriority(pendingPool);

        NativeAdDelegate adResponse = selectAvailableAd(pendingPool);
        removeUnavailableAds(pendingPool, adResponse);
        // When pruning leaves the pool empty, the entry fails and no ad is taken.
        if (pendingPool.size() <= 0) {
            if (entry.getValue() != null) {
                entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }
        synchronized (pendingPool) {
            sortAdsByPriority(pendingPool);
            // The head of the re-sorted pool is the ad delivered; it is removed while the lock is
            // held, so a concurrent add cannot reorder the list mid-pick.
            NativeAdDelegate adInfo = pendingPool.get(0);

            removeFromPool(adInfo);
            // Layout 700 and child index 0 are set on the ad before the caller receives it.
            adInfo.setLayout(700);
            adInfo.setChildrenIndex(0);
            List<NativeAdDelegate> ads = new ArrayList<>();
            adInfo.getInfo().getExtra().preloadKey = entry.getKey();
            ads.add(adInfo);
            // onSuccess runs with the pool lock still held, so any addResponseToPool call from
            // another thread waits until the listener returns.
            entry.getValue().listener.onSuccess(ads);
        }
    }

    private void removeFromPool(NativeAdDelegate adResponse) {
        if (adResponse == null)
            return;
        pendingPool.remove(adResponse);
    }

    @Override
    public void onAdFailed(int code, String message, AdSlot adSlot) {
        if(AdManager.AdDebugConfig.enabled)
            YYLog.logD(TAG, "广告返回错误 cp: " + adSlot.contentItem.adContent.cp + " 错误码: " + code
                    + " 错误信息: " + message + " 是否是开屏: " + (adSlot.requestAdType == 11) + " 是否是插屏广告: " + (adSlot.requestAdType == 13) + " placeId: " + adSlot.contentItem.adContent.placeId + " 阶数: " + adSlot.contentItem.adContent.priority + " 阶数: " + adSlot.contentItem.adContent.priority + " 是否是Bidding竞价:" + adSlot.contentItem.isBidding());
    }

    @Override
    public void onAdsLoaded(List<NativeAdDelegate> splashAds) {
        for (NativeAdDelegate adInfo : splashAds) {
            // Ads matching the blocked-words config are dropped before they reach the pool, so
            // dispatch never ranks or delivers them; the debug block only describes the dropped
            // ad.
            if(AdTextUtils.shouldBlockNativeAd(AdManager.getBlockedWordsConfig(), adInfo)){//屏蔽词、广告词过滤
                if (AdManager.AdDebugConfig.enabled) {
                    AdResponse info = adInfo.getInfo();;
                    AdContent config = info.getAdSlot().contentItem.adContent;;
                    String appName = "";
                    if(adInfo.getAppInfo() != null){
                        appName = adInfo.getAppInfo().appName;
                    }

                    String logMessage = "广告因屏蔽词被过滤掉，不放入池子中" + " cp: " + config.cp + " 配置代码位: " +  info.getPlacementId() +" 实际请求代码位: " + info.getPlacementId() +
                            " 广告类型type: " + info.getAdType() + " 广告竞价价格: " + info.getEcpm() + " 广告价格权重: " + info.getRatio() + " 广告排序价格: " + info.getSortEcpm() +
                            " 广告保价: " + info.getInsuredEcpm() + " 广告标题: " + adInfo.getTitle() + " 广告描述: " + adInfo.getDescription() + " 应用名称: " + appName;
                }
                continue;
            }
            // Every ad that passes the check goes through the locked add, one at a time.
            addResponseToPool(adInfo);
        }
    }
}
