/*
 * Pools interstitial ads. startRound requests each content item of type 13, or of unset type, at
 * 690x338 and marks the slots as pool requests. onAdsLoaded appends the results to pendingPool.
 * stopRound either delivers one ready ad through showInsertAd or starts another round. Delivery
 * goes only to a non-preload entry from pollPreloadEntry: the first available ad in sort order
 * leaves the pool and reaches the listener with the entry key stored as its preloadKey.
 */
package com.evveza.sea.ad.insert;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.request.AdSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 插屏广告管理类
 */
public class InsertAdChecker extends AbsPoolManager<InsertBindable> {

    static final String TAG = "CheckInsertInfo";

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Synchronized on this instance, so two deliveries from this object do not interleave while
     * picking and removing ads.
     */
    private synchronized void showInsertAd() {
        Map.Entry<Integer, AdCallbackHolder<InsertBindable>> entry = pollPreloadEntry(true);
        // Besides a missing entry, a null holder or a preload entry also ends delivery without any
        // callback.
        if (entry == null || entry.getValue() == null || entry.getValue().preLoad) {
            return;
        }

        sortAdsByPriority(pendingPool);
        InsertBindable adResponse = selectAvailableAd(pendingPool);
        removeUnavailableAds(pendingPool, adResponse);

        // If pruning leaves the pool empty, the caller is failed with ERR_NO_FIT_AD.
        if (pendingPool.size() <= 0) {
            entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            return;
        }

        InsertBindable useResponse = null;
        // Scans in sorted order and takes the first ad whose info reports available; skipped ads
        // stay pooled. For example, with [A not ready, B ready], B is delivered and A remains.
        for (InsertBindable response : pendingPool) {
            if (response.getInfo().isAvailable()) {
                useResponse = response;
                break;
            }
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "取下一条广告，当前广告未准备好 cp: " + response.getInfo().getCp()
                        + " 实际的cp: " + response.getInfo().getExtra().adSource + "[" + response.getInfo().getExtra().adSourcePlace + "]"
                        + " 是否是竞价广告: " + response.getInfo().isBidding()
                        + " 广告Bidding价格: " + response.getInfo().getEcpm()
                        + " 广告保价: " + response.getInfo().getInsuredEcpm()
                        + " 广告排序价格: " + response.getInfo().getSortEcpm()
                        + " 广告价格权重: " + response.getInfo().getRatio()
                        + " 配置代码位: " + response.getInfo().getPlacementId()
                        + " 实际请求代码位: " + response.getInfo().getPlacementId()
                        + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getInfo().getCreateTime())));
            }
        }
        // Every pooled ad was unavailable; this is logged even with debug off, and the caller gets
        // the same no-fit error.
        if (useResponse == null) {
            YYLog.logD(TAG, "没有广告或者广告都没有准备好，回调失败");
            entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            return;
        }
        // 移除已使用的广告
        removeResponse(useResponse);

        // 加载成功回调
        List<InsertBindable> source = new ArrayList<>();

        // The entry key is stored on the ad so it records which waiting request consumed it.
        useResponse.getInfo().getExtra().preloadKey = entry.getKey() ;

        source.add(useResponse);
        entry.getValue().listener.onSuccess(source);
    }


    private void removeResponse(InsertBindable response) {
        if (response == null) {
            return;
        }
        pendingPool.remove(response);
    }

    /**
     * siteId is not consulted; the count is the size of the single pendingPool.
     */
    @Override
    public int getPooledAdCount(int siteId) {
        return pendingPool.size();
    }

    @Override
    public void onAdFailed(int code, String message, AdSlot slot) {
        // Only builds the error details when debug is enabled and takes no other action on a slot
        // failure.
        if (AdManager.AdDebugConfig.enabled) {
            final String errorInfo = "插屏广告返回错误 cp: " + slot.contentItem.adContent.cp + " 错误码: " + code + " 错误信息: " + message + " 是否是激励视频: " + (slot.requestAdType == 11) + " 是否是插屏广告: "+(slot.requestAdType == 13) + " placeId: " + slot.contentItem.adContent.placeId + " 阶数: " + slot.contentItem.adContent.priority + " 阶数: " + slot.contentItem.adContent.priority + " 是否是Bidding竞价:"+slot.contentItem.isBidding();
        }
    }

    @Override
    public void onAdsLoaded(List<InsertBindable> ads) {
        // The whole list is appended with no blocked-words filtering.
        pendingPool.addAll(ads);
    }

    @Override
    public void startRound(AdRequest2 request) {
        // Checking the config before super.startRound means an empty item list or a null request
        // leaves round state untouched.
        List<AdContentItem> list = getAdsForOrigin(siteId);
        if (list.size() <= 0 || request == null) {
            return;
        }

        super.startRound(request);
        List<AdSlot> slotList = new ArrayList<>();
        for (AdContentItem item : list) {
            int adType = item.adContent.adType;
            // An unset type (0) is treated as 13, and only type 13 items are requested.
            if (adType == 0) {
                adType = 13;
            }
            // Each slot uses a fixed 690x338 size, scene 0 and fromPool 1.
            if (adType == 13) {
                //请求广告
                AdSlot slot = buildAdRequest(item, request, adType, 690, 338)
                        .setScene(0)
                        .setFromPool(1)
                        .build();

                addRequestId(slot.requestKey);
                slotList.add(slot);
                if (AdManager.AdDebugConfig.enabled) {
                    YYLog.logD(TAG, " 缓存池开始请求广告 cp: " + item.adContent.cp + " placeId: " + item.adContent.placeId + " 数量: " + item.adContent.reqCount + " 阶数: " + item.adContent.priority + " 位置: " + item.adContent.siteId + " 请求数量：" + item.adContent.reqCount);
                }
            }
        }
        // Slots are fetched only after all request ids are added.
        for (AdSlot slot : slotList) {
            fetchInterstitialAd(slot);
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // A non-empty pool or a loaded adapter leads to delivery; otherwise another round starts.
        if (pendingPool.size() > 0 || isAdapterLoaded()) {
            showInsertAd();
        } else {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: ");
            }
            // The retry stops quietly once getAdsForOrigin returns an empty list, since startRound
            // then returns before requesting anything.
            startRound(currentEntry.slot);
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        if (AdManager.AdDebugConfig.enabled) {
            // currentContent.config is read after super.initAdapter has run, and only when debug
            // is enabled.
            YYLog.logD(TAG, "startLoadAd siteCfgId: " + currentContent.config.siteCfgId);
        }
    }

    @Override
    public int getPooledAdCount() {
        return pendingPool.size();
    }
}
