/*
 * Fills a pool of ads for the bookshelf cover slot and hands one ad to the waiting caller.
 * startRound builds one request for each configured item of an accepted type and then fetches them
 * all. Loaded ads pass through onAdsLoaded and addToCache, which drops blocked-word matches, into
 * the shared pendingPool. When a round ends, stopRound starts another round with the current
 * entry's slot if the pool is empty and no adapter is loaded. Otherwise it calls dispatchCachedAd,
 * which sorts and prunes the pool and then delivers its top ad or a no-fit error.
 */
package com.evveza.sea.ad.bookshelf;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.constant.ErrorCodes;
import com.evveza.sea.ad.manager.AdCallbackHolder;
import com.evveza.sea.ad.cache.pool.AbsPoolManager;
import com.evveza.sea.ad.view.AdRequest2;
import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.helper.AdTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 书架图标
 *
 * @description: 书架图标
 */
public class BookShelfCoverManager extends AbsPoolManager<AdContainer> {
    final static String TAG = "YYBookShelfCoverManager";
    /**
     * Pixel size passed to every request that startRound builds. Both stay 0 until loadNextAd sets
     * them from 90 by 120 dp.
     */
    int coverWidth;
    int coverHeight;


    /**
     * 添加广告到缓存池中
     *
     * @param ad 广告
     */
    private void addToCache(AdContainer ad) {

        // The creation-time formatter and the string are built only when debug output is enabled,
        // so normal runs skip that cost.
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "添加广告到缓存中 cp: " + ad.getInfo().getCp() + " 是否是竞价广告: " + ad.getInfo().isBidding() + " 广告Bidding价格: " + ad.getInfo().getEcpm() + " 广告保价: " + ad.getInfo().getInsuredEcpm() + " 配置代码位: " + ad.getInfo().getPlacementId() + " 实际请求代码位: " + ad.getInfo().getPlacementId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getInfo().getCreateTime())));

        }

        // The blocked-word check and the add run under the same lock that dispatchCachedAd takes
        // for its final pick.
        synchronized (pendingPool) {
            // 屏蔽词过滤：插入缓存前过滤
            if (ad instanceof NativeAdDelegate) {
                // Only NativeAdDelegate ads are checked against AdManager's blocked-words config.
                // Other container types go straight into the pool.
                if (AdTextUtils.shouldBlockNativeAd(AdManager.getBlockedWordsConfig(), (NativeAdDelegate) ad)) {
                    if (AdManager.AdDebugConfig.enabled) {
                        NativeAdDelegate nativeAd = (NativeAdDelegate) ad;
                        AdResponse info = ad.getInfo();
                        String appName = nativeAd.getAppInfo() != null ? nativeAd.getAppInfo().appName : "";
                        String filterMessage = "广告因屏蔽词被过滤掉，不放入池子中 cp: " + ad.getInfo().getCp() +
                                " 配置代码位: " + info.getPlacementId() +
                                " 实际请求代码位: " + info.getPlacementId() +
                                " 广告类型type: " + info.getAdType() +
                                " 广告竞价价格: " + info.getEcpm() +
                                " 广告价格权重: " + info.getRatio() +
                                " 广告排序价格: " + info.getSortEcpm() +
                                " 广告保价: " + info.getInsuredEcpm() +
                                " 广告标题: " + nativeAd.getTitle() +
                                " 广告描述: " + nativeAd.getDescription() +
                                " 应用名称: " + appName;
                    }
                    // A matched ad is discarded here and is never added to pendingPool.
                    return;
                }
            }

            pendingPool.add(ad);
        }
    }

    @Override
    public int getPooledAdCount(int siteId) {
        // The siteId argument is not used. The result is the size of the whole shared pool.
        return pendingPool.size();
    }

    @Override
    public void onAdFailed(int errorCode, String errorMessage, AdSlot context) {

        if (AdManager.AdDebugConfig.enabled) {
            // A failed slot is only logged. The pool is not changed and no listener is notified
            // here.
            YYLog.logD(TAG, "广告返回错误 cp: " + context.contentItem.adContent.cp + " 错误码: " + errorCode + " 错误信息: " + errorMessage + " 是否是开屏: " + (context.requestAdType == 11) + " 是否是插屏广告: " + (context.requestAdType == 13) + " placeId: " + context.contentItem.adContent.placeId + " 阶数: " + context.contentItem.adContent.priority + " 阶数: " + context.contentItem.adContent.priority + " 是否是Bidding竞价:" + context.contentItem.isBidding());

        }

    }

    @Override
    public void onAdsLoaded(List<AdContainer> responses) {
        for (AdContainer ad : responses) {
            // Each response goes through addToCache, so blocked-word filtering applies to every
            // loaded ad.
            addToCache(ad);
        }
    }

    @Override
    public void onLoadError(int exception, String errorMessage) {
        super.onLoadError(exception, errorMessage);
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> impl = pollPreloadEntry(true);
        // A null entry means there is no holder to notify, and the method returns quietly.
        if (impl == null) return;
        impl.getValue().listener.onFail(exception, errorMessage);
    }

    @Override
    public void onContentReady(boolean isConfigSended) {
        super.onContentReady(isConfigSended);
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> impl = pollPreloadEntry(false);
        // Only a readiness signal goes out here. No ad is taken from the pool.
        if (impl == null) return;
        impl.getValue().listener.onReady();
    }

    @Override
    public void startRound(AdRequest2 request) {
        // A null request returns before super.startRound, so no round starts.
        if (request == null) return;
        super.startRound(request);

        List<AdContentItem> ads = getAdsForOrigin(siteId);

        List<AdSlot> slots = new ArrayList<>();

        for (AdContentItem item : ads) {

            int adType = item.adContent.adType;
            // An unset type of 0 is treated as 63, which falls to the default branch. For example,
            // an item with adType 0 builds a slot of type 63.
            if (adType == 0) {
                adType = 63;
            }
            switch (adType) {
                // Items of these six types are skipped and produce no slot.
                case 10:
                case 11:
                case 12:
                case 13:
                case 16:
                case 69:
                    break;
                default:
                    // Every other type is built at the cover size. That size is 0 by 0 if
                    // loadNextAd has not run yet.
                    AdSlot slot = buildAdRequest(item, request, adType,
                            coverWidth,
                            coverHeight)
                            .build();
                    // The request key is registered while building, before any fetch starts,
                    // because fetching waits until every slot is built.
                    addRequestId(slot.requestKey);

                    slots.add(slot);

                    if (AdManager.AdDebugConfig.enabled) {
                        YYLog.logE(TAG, "开始请求广告 cp: " + item.adContent.cp + " placeId: " + item.adContent.placeId + " 数量: " + item.adContent.reqCount + " 阶数: " + item.adContent.priority + " 位置: " + item.adContent.siteId + " 请求数量：" + item.adContent.reqCount);
                    }
                    break;


            }
        }

        // Fetching happens in a second pass. Slot type 14 goes to fetchFeedAd, 15 to
        // fetchBannerAd, and any other type to fetchAdByType.
        for (AdSlot slot : slots) {
            switch (slot.requestAdType) {
                case 14:
                    fetchFeedAd(slot);
                    break;
                case 15:
                    fetchBannerAd(slot);

                    break;
                default:
                    fetchAdByType(slot);
                    break;
            }

        }
    }

    @Override
    public void stopRound() {


        super.stopRound();

        // With an empty pool and no loaded adapter, the round restarts with the current entry's
        // slot instead of dispatching, so no error is reported at this point.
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


    /**
     * Delivers at most one ad, to the entry polled with pollPreloadEntry(true). A null entry or a
     * preLoad entry returns without touching the pool.
     */
    private void dispatchCachedAd() {
        Map.Entry<Integer, AdCallbackHolder<AdContainer>> impl = pollPreloadEntry(true);
        if (impl == null || impl.getValue().preLoad) return;

        // Sorting first lets selectAvailableAd and removeUnavailableAds work on a pool that is
        // already in priority order.
        sortAdsByPriority(pendingPool);

        AdContainer response = selectAvailableAd(pendingPool);

        removeUnavailableAds(pendingPool, response);

        // Reports 20005 when the pool is left empty.
        if (pendingPool.size() <= 0) {
            // 无匹配广告 直接回调错误给业务层
            if (impl.getValue() != null) {
                impl.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }

        synchronized (pendingPool) {
            // The pool is sorted again under the lock, so that ads added through addToCache after
            // the unlocked steps are ordered before index 0 is read.
            sortAdsByPriority(pendingPool);
            AdContainer ad = pendingPool.get(0);

            // The chosen ad leaves the pool before delivery, so the same ad cannot be handed out
            // twice.
            removeFromCache(ad);
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "使用广告 cp: " + ad.getInfo().getCp() + " 是否是竞价广告: " + ad.getInfo().isBidding() + " 广告Bidding价格: " + ad.getInfo().getEcpm() + " 广告保价: " + ad.getInfo().getInsuredEcpm() + " 配置代码位: " + ad.getInfo().getPlacementId() + " 实际请求代码位: " + ad.getInfo().getPlacementId() + " 时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ad.getInfo().getCreateTime())));

            }

            // TemplateAdView is tested first, so an ad that matches both types gets layout 201.
            // Ads of neither type keep their layout.
            if (ad instanceof TemplateAdView) {
                ((TemplateAdView) ad).setLayout(201);
                ((TemplateAdView) ad).setChildrenIndex(0);
            } else if (ad instanceof NativeAdDelegate) {
                ((NativeAdDelegate) ad).setLayout(200);
                ((NativeAdDelegate) ad).setChildrenIndex(0);
            }

            List<AdContainer> result = new ArrayList<>();
            // The polled entry's key is stored on the ad as its level, and then a one-element list
            // goes to onSuccess.
            ad.getInfo().getExtra().level = impl.getKey();
            result.add(ad);
            impl.getValue().listener.onSuccess(result);
        }

    }


    /**
     * 从缓存池中移除广告
     *
     * @param ad 广告
     */
    private void removeFromCache(AdContainer ad) {
        if (ad == null) {
            return;
        }
        pendingPool.remove(ad);
    }

    @Override
    public void reset() {
        super.reset();
    }


    @Override
    public void loadNextAd() {
        super.loadNextAd();
        // The cover size is recomputed from dp on each call, after super.loadNextAd() returns.
        coverWidth = YYUtils.dp2px(90.0F);
        coverHeight = YYUtils.dp2px(120.0F);
    }

    @Override
    public int getPooledAdCount() {
        // Gives the same whole-pool count as the siteId overload.
        return pendingPool.size();
    }

}
