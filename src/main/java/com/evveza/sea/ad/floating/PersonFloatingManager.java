/*
 * Keeps a pool of floating ads and hands the top one to the waiting caller. startRound requests
 * only type-69 items, counting an unset type as 69, at 160 by 160 through fetchExpressAd. Loaded
 * ads are appended to pendingPool in onAdsLoaded with no word filtering. stopRound restarts a
 * round with the current entry's slot while the pool is empty and no adapter is loaded. Otherwise
 * it calls dispatchCachedAd, which prunes the pool, picks the top ad, sets its layout and delivers
 * it, or reports a no-fit error.
 */
package com.evveza.sea.ad.floating;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.activity.ActivityAware;
import com.evveza.sea.ad.request.AdSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 悬浮广告管理器
 */
public class PersonFloatingManager extends AbsPoolManager<ActivityAware> {
    final String TAG = "YYPersonFloatingManager";

    /**
     * 构建广告管理器
     */
    public PersonFloatingManager() {


    }

    /**
     * 从缓存池中移除广告
     *
     * @param ad 广告
     */
    private void removeAd(ActivityAware ad) {
        if (ad == null) {
            return;
        }
        // dispatchCachedAd calls this while it already holds the pendingPool lock, which Java's
        // reentrant monitors allow.
        synchronized (pendingPool) {
            pendingPool.remove(ad);
        }
    }

    @Override
    public int getPooledAdCount(int siteId) {
        // siteId is ignored, and the whole pool is counted.
        return pendingPool.size();
    }

    @Override
    public void onAdFailed(int errorCode, String errorMessage, AdSlot context) {

        if (AdManager.AdDebugConfig.enabled) {
            // Failures are only logged. The pool and the listener are left as they are.
            YYLog.logD(TAG, "广告返回错误 cp: " + context.contentItem.adContent.cp + " 错误码: " + errorCode + " 错误信息: " + errorMessage + " placeId: " + context.contentItem.adContent.placeId + " 阶数: " + context.contentItem.adContent.priority + " 阶数: " + context.contentItem.adContent.priority + " 是否是Bidding竞价:" + context.contentItem.isBidding());

        }

    }

    @Override
    public void onAdsLoaded(List<ActivityAware> responses) {
        // Responses are appended as a batch, with no blocked-word check and without taking the
        // pool's lock.
        pendingPool.addAll(responses);
    }

    @Override
    public void onLoadError(int exception, String errorMessage) {
        super.onLoadError(exception, errorMessage);
        Map.Entry<Integer, AdCallbackHolder<ActivityAware>> impl = pollPreloadEntry(true);
        // A null entry means there is no listener to notify.
        if (impl == null) return;
        impl.getValue().listener.onFail(exception, errorMessage);
    }

    @Override
    public void onContentReady(boolean isConfigSended) {
        super.onContentReady(isConfigSended);
        Map.Entry<Integer, AdCallbackHolder<ActivityAware>> impl = pollPreloadEntry(false);
        if (impl == null) return;
        impl.getValue().listener.onReady();
    }

    @Override
    public void startRound(AdRequest2 request) {
        // A null request starts no round.
        if (request == null) return;
        super.startRound(request);

        List<AdContentItem> ads = getAdsForOrigin(siteId);

        List<AdSlot> slots = new ArrayList<>();

        for (AdContentItem item : ads) {
            int adType = item.adContent.adType;
            // An unset type becomes 69. For example, an item with adType 0 is requested like an
            // explicit type-69 item.
            if (adType == 0) {
                adType = 69;
            }
            // Only type 69 builds a slot. Any other type falls through the switch and produces
            // nothing.
            switch (adType) {
                case 69:
                    // The requested size is fixed at 160 by 160 rather than taken from fields.
                    AdSlot slot = buildAdRequest(item, request, adType,
                            160,
                            160)
                            .build();
                    addRequestId(slot.requestKey);

                    slots.add(slot);

                    if (AdManager.AdDebugConfig.enabled) {
                        YYLog.logE(TAG, "开始请求广告 cp: " + item.adContent.cp + " placeId: " + item.adContent.placeId + " 数量: " + item.adContent.reqCount + " 阶数: " + item.adContent.priority + " 位置: " + item.adContent.siteId + " 请求数量：" + item.adContent.reqCount);
                    }

                    break;

            }
        }

        for (AdSlot slot : slots) {
            // Every slot uses the express loader, whatever its type.
            fetchExpressAd(slot);
        }
    }

    @Override
    public void stopRound() {


        super.stopRound();

        // With nothing pooled and no loaded adapter, the round restarts with the current slot
        // instead of reporting an error.
        if (pendingPool.size() <= 0 && !isAdapterLoaded()) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
            }

            startRound(currentEntry.slot);
            return;
        }

        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logE(TAG, "当前层请求结束，匹配广告: ");
        }

        dispatchCachedAd();
    }


    private void dispatchCachedAd() {
        Map.Entry<Integer, AdCallbackHolder<ActivityAware>> impl = pollPreloadEntry(true);
        // A null entry or a preLoad entry returns before the pool is sorted or pruned.
        if (impl == null || impl.getValue().preLoad) return;

        sortAdsByPriority(pendingPool);

        ActivityAware response = selectAvailableAd(pendingPool);

        removeUnavailableAds(pendingPool, response);

        // Reports the no-fit error (20005) when the pool is left empty.
        if (pendingPool.size() <= 0) {
            // 无匹配广告 直接回调错误给业务层
            if (impl.getValue() != null) {
                impl.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }

        synchronized (pendingPool) {
            // The pool is sorted again under the lock, so index 0 reflects any ads appended after
            // the unlocked sort.
            sortAdsByPriority(pendingPool);
            ActivityAware ad = pendingPool.get(0);

            removeAd(ad);
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "使用广告 cp: " + ad.getInfo().getCp() + " 是否是竞价广告: " + ad.getInfo().isBidding() + " 广告Bidding价格: " + ad.getInfo().getEcpm() + " 广告保价: " + ad.getInfo().getInsuredEcpm() + " 配置代码位: " + ad.getInfo().getPlacementId() + " 实际请求代码位: " + ad.getInfo().getPlacementId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getInfo().getCreateTime())));

            }

            List<ActivityAware> result = new ArrayList<>();
            // Every delivered floating ad gets layout 900 and takes the polled entry's key as its
            // level.
            ad.setLayout(900);
            ad.getInfo().getExtra().level = impl.getKey();
            result.add(ad);
            impl.getValue().listener.onSuccess(result);
        }

    }

    @Override
    public void reset() {
        super.reset();
    }


    @Override
    public void loadNextAd() {
        // There are no size fields to refresh here, so only the base behavior runs.
        super.loadNextAd();

    }

    @Override
    public int getPooledAdCount() {
        return pendingPool.size();
    }

}
