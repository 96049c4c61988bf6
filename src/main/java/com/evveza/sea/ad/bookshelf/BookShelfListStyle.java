/*
 * Pools native ads for a bookshelf list slot. startRound builds one AdSlot for each configured
 * content item whose type is in the native set and fetches them all. onAdsLoaded passes each
 * returned ad through a blocked-words filter into pendingPool. stopRound then either hands the
 * first ad in sort order to the waiting caller or starts another round. pendingPool comes from
 * AbsPoolManager and is locked while ads are added or taken, and adWidth and adHeight stay 0 until
 * initAdapter sets them.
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

public class BookShelfListStyle extends AbsPoolManager<NativeAdDelegate> {
    static final String TAG = "YYBookShelfListStyle";

    // 广告view的宽，单位px
    int adWidth;
    // 广告view的高，单位px
    int adHeight;
    /**
     * siteId is not consulted; the count is the size of the single pendingPool.
     */
    @Override
    public int getPooledAdCount(int siteId) {
        return pendingPool.size();
    }

    @Override
    public void onAdFailed(int code, String message, AdSlot slot) {
        // Only logs when debug is enabled and takes no other action; whether any ad arrived is
        // judged later in stopRound from the pool size and adapter state.
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "开屏广告返回错误 cp: " + slot.contentItem.adContent.cp + " 错误码: " + code + " 错误信息: " + message + " 是否是开屏: " + (slot.requestAdType == 11) + " 是否是插屏广告: "+(slot.requestAdType == 13) + " placeId: " + slot.contentItem.adContent.placeId + " 阶数: " + slot.contentItem.adContent.priority + " 阶数: " + slot.contentItem.adContent.priority + " 是否是Bidding竞价:"+slot.contentItem.isBidding());
        }
    }

    @Override
    public void onAdsLoaded(List<NativeAdDelegate> ads) {
        // Each ad goes through cacheAd separately, so the blocked-words check applies per ad and
        // one filtered ad does not stop the rest.
        for (NativeAdDelegate response : ads) {
            cacheAd(response);
        }
    }

    /**
     * 添加广告到缓存中
     */
    private void cacheAd(NativeAdDelegate response) {
        if (AdManager.AdDebugConfig.enabled) {
            YYLog.logD(TAG, "添加广告到缓存中 cp: " + response.getInfo().getCp() + " 是否是竞价广告: "+response.getInfo().isBidding() + " 广告Bidding价格: "+response.getInfo().getEcpm() + " 广告保价: "+response.getInfo().getInsuredEcpm() + " 配置代码位: " + response.getInfo().getPlacementId() + " 实际请求代码位: " + response.getInfo().getPlacementId() + " 时间: "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(response.getInfo().getCreateTime())));
        }
        // Holding the pendingPool lock makes the filter check and the add one step against
        // showCachedAd, which takes ads under the same lock.
        synchronized (pendingPool) {
            // An ad matching the blocked-words config never enters the pool; its details are
            // assembled only when debug is enabled.
            if (AdTextUtils.shouldBlockNativeAd(AdManager.getBlockedWordsConfig(), response)) {
                if (AdManager.AdDebugConfig.enabled) {
                    final AdResponse adInfo = response.getInfo();
                    final String appName = response.getAppInfo() != null ? response.getAppInfo().appName : "";
                    final String infoStr = "广告因屏蔽词被过滤掉，不放入池子中 cp: " + response.getInfo().getCp() +
                            " 配置代码位: " + adInfo.getPlacementId() +
                            " 实际请求代码位: " + adInfo.getPlacementId() +
                            " 广告类型type: " + adInfo.getAdType() +
                            " 广告竞价价格: " + adInfo.getEcpm() +
                            " 广告价格权重: " + adInfo.getRatio() +
                            " 广告排序价格: " + adInfo.getSortEcpm() +
                            " 广告保价: " + adInfo.getInsuredEcpm() +
                            " 广告标题: " + response.getTitle() +
                            " 广告描述: " + response.getDescription() +
                            " 应用名称: " + appName;
                }
                // Returning here skips the add below, so the filtered ad is simply dropped.
                return;
            }
            pendingPool.add(response);
        }
    }

    @Override
    public void onContentReady(boolean checkPreload) {
        super.onContentReady(checkPreload);
        // After the base class handles readiness, a polled entry is told onReady; a null entry
        // means no caller is waiting, so nothing is notified.
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> entry = pollPreloadEntry(false);
        if (entry == null) {
            return;
        }

        entry.getValue().listener.onReady();
    }

    @Override
    public void onLoadError(int code, String message) {
        super.onLoadError(code, message);
        // The same code and message received here are passed unchanged to the polled entry's
        // onFail.
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> entry = pollPreloadEntry(true);
        if (entry == null) {
            return;
        }

        entry.getValue().listener.onFail(code, message);
    }

    @Override
    public void startRound(AdRequest2 request) {
        // A null request returns before super.startRound, so no round state changes.
        if (request == null)
            return;
        super.startRound(request);
        List<AdContentItem> list = getAdsForOrigin(siteId);
        List<AdSlot> slotList = new ArrayList<>();
        for (AdContentItem item : list) {
            int adType = item.adContent.adType;
            // An unset type (0) is treated as 63, so an item with adType 0 is requested as a type
            // 63 slot.
            if (adType == 0) {
                adType = 63;
            }
            // Only these six types produce a slot; an item of type 13, for example, is skipped
            // without a log.
            if (adType == 63 || adType == 60
                    || adType == 61 || adType == 62
                    || adType == 66 || adType == 67) {
                //请求广告
                AdSlot slot = buildAdRequest(item, request, adType, adWidth, adHeight)
                        .build();

                // Each slot's requestKey is registered while slots are still being collected.
                addRequestId(slot.requestKey);
                slotList.add(slot);
                if (AdManager.AdDebugConfig.enabled) {
                    YYLog.logE(TAG, "开始请求广告 cp: " + item.adContent.cp + " placeId: " + item.adContent.placeId + " 数量: " + item.adContent.reqCount + " 阶数: " + item.adContent.priority + " 位置: " + item.adContent.siteId + " 请求数量：" + item.adContent.reqCount);
                }
            }
        }
        // Fetching only after the loop means every request id of this round is added before the
        // first fetchAdByType call.
        for (AdSlot slot : slotList) {
            fetchAdByType(slot);
        }
    }

    @Override
    public void stopRound() {
        super.stopRound();
        // A non-empty pool or a loaded adapter ends the round with delivery; otherwise startRound
        // runs again with the request saved in currentEntry.
        if (pendingPool.size() > 0 || isAdapterLoaded()) {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "当前层请求结束，匹配广告: ");
            }
            showCachedAd();
        } else {
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE(TAG, "当前请求阶中没有返回广告，直接请求下一阶: " + adapter.getClass().getSimpleName());
            }
            startRound(currentEntry.slot);
        }
    }

    private void showCachedAd() {
        // Preload entries get nothing here (they are answered through onContentReady), and a null
        // entry means no one is waiting.
        Map.Entry<Integer, AdCallbackHolder<NativeAdDelegate>> entry = pollPreloadEntry(true);
        if (entry == null || entry.getValue().preLoad) {
            return;
        }
        // The base helpers sort the pool and prune it around the selected ad before the emptiness
        // check, so the caller gets ERR_NO_FIT_AD when nothing remains.
        sortAdsByPriority(pendingPool);
        NativeAdDelegate response = selectAvailableAd(pendingPool);
        removeUnavailableAds(pendingPool, response);

        if (pendingPool.size() <= 0) {
            if (entry.getValue() != null) {
                entry.getValue().listener.onFail(ErrorCodes.ERR_NO_FIT_AD, ErrorCodes.ERR_NO_FIT_MSG);
            }
            return;
        }

        synchronized (pendingPool) {
            // Sorting again inside the lock covers ads cacheAd may have added since the unlocked
            // sort, so index 0 is first in the current order.
            sortAdsByPriority(pendingPool);
            // 使用排序后的第一条广告
            NativeAdDelegate useResponse = pendingPool.get(0);

            // 移除已使用的广告
            removeResponse(useResponse);
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logD(TAG, "使用广告 cp: " + useResponse.getInfo().getCp() + " 是否是竞价广告: "+useResponse.getInfo().isBidding() + " 广告Bidding价格: "+useResponse.getInfo().getEcpm() + " 广告保价: "+useResponse.getInfo().getInsuredEcpm() + " 配置代码位: " + useResponse.getInfo().getPlacementId() + " 实际请求代码位: " + useResponse.getInfo().getPlacementId() + " 时间: "+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(useResponse.getInfo().getCreateTime())));
            }

            // The ad is given layout 202 and child index 0 before delivery, so the listener
            // receives it already configured.
            useResponse.setLayout(202);
            useResponse.setChildrenIndex(0);
            // 加载成功回调
            List<NativeAdDelegate> source = new ArrayList<>();

            // Stamping the entry key records which waiting request consumed this ad.
            useResponse.getInfo().getExtra().preloadKey = entry.getKey() ;

            source.add(useResponse);
            // The listener always receives a one-element list here.
            entry.getValue().listener.onSuccess(source);
        }
    }

    /**
     * Null-safe removal; a null argument leaves the pool untouched.
     */
    private void removeResponse(NativeAdDelegate response) {
        if (response == null) {
            return;
        }
        pendingPool.remove(response);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        // The ad view size is fixed at 60 by 80 dp, converted to pixels once per initAdapter call
        // and used by every slot built in startRound.
        adWidth = YYUtils.dp2px(60.0F);
        adHeight = YYUtils.dp2px(80.0F);
    }

    @Override
    public int getPooledAdCount() {
        // Returns the pending count, the same value as getPooledAdCount(siteId).
        return pendingPool.size();
    }
}
