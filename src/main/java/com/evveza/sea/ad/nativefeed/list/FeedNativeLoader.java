/*
 * Loads feed ads for a slot through the bid filter's loadBanner call and wraps each usable one as
 * a FeedNativeAdImpl. The request mirrors the full-screen loader's but takes sensitivity from the
 * config. Each wrapped ad is sent to the listener as it is built, and then the whole list is
 * delivered once in onAdsLoaded. SDK errors and empty results end in onLoadFailed.
 */
package com.evveza.sea.ad.nativefeed.list;

import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.adapter.sdk.NativeAdUtils;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

import app.ad.api.core.AdBidFilter;
import app.ad.feed.AdListener;
import app.ad.feed.FeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeLoader {

    public void loadAd(Context context, AdSlot adPlaceSlot, NativeViewFactory viewFactory, NativeListener2 listener) {
        AdContentItem adContentItem = adPlaceSlot.contentItem;
        // reqCount defaults to 1, and only a positive configured value replaces it, e.g. 0 gives 1
        // and 5 gives 5.
        int reqCount = 1;
        if (adPlaceSlot.contentItem.adContent.reqCount>0) {
            reqCount = adPlaceSlot.contentItem.adContent.reqCount;
        }

        // Sensitivity comes from the ad content config here; the bid floor is the eCPM level, and
        // auto-download is off when the download popup is shown.
        ads.core.AdSlot request = new ads.core.AdSlot.Builder()
                .setCp(adContentItem.adContent.cp)
                .setAppId(adContentItem.adContent.appKey)
                .setPlaceId(adContentItem.adContent.placeId)
                .setReqCount(reqCount)
                .setCanClose(adPlaceSlot.canClose)
                .setSlotAppKey(adPlaceSlot.appKey)
                .setBidding(adContentItem.isPriorityInRange())
                .setBidFloor(adContentItem.adContent.ecpmLevel)
                .setFlipSwitch(adPlaceSlot.flipSwitch)
                .setStyle(adContentItem.adContent.style)
                .setExtra(adContentItem.adContent.extra)
                .setAutoDownload(!adContentItem.isShowDlPopup())
                .setTestMode(AdManager.isTestMode())
                .setSensibility(adContentItem.adContent.sensitivity)
                .setClickRate(adPlaceSlot.clickRate)
                .setPriorityMode(adPlaceSlot.priorityMode)
                .setPlaceKey(adPlaceSlot.placeKey)
                .setBidType(adPlaceSlot.bidType)
                .build();

        AdBidFilter.getInstance().forRequest(request).loadBanner(context, request, new AdListener() {
            @Override
            public void onError(int errCode, String message) {
                // Error codes -100810 and -100811 are not reported as load errors, but every code,
                // these included, still calls onLoadFailed.
                if (errCode != -100810 && errCode != -100811) {
                    listener.reportLoadError(errCode, message, adPlaceSlot);
                }
                listener.onLoadFailed(errCode, message, adPlaceSlot);
            }

            @Override
            public void onLoaded(List<FeedAd> list) {
                // A null or empty list, or a null first element, fails with code 0 before any ad
                // is wrapped; only the first element is checked for null.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    listener.reportLoadError(0, "list empty", adPlaceSlot);
                    listener.onLoadFailed(0, "list empty", adPlaceSlot);
                    return;
                }
                List<NativeAdDelegate> allFeedNativeList = new ArrayList<>();

                for (FeedAd t : list) {
                    // Ads with render mode 0 are skipped, so the delivered list can be shorter
                    // than the SDK's, or empty if every ad has mode 0.
                    if (t.getRenderMode() == 0) {
                        continue;
                    }
                    FeedNativeAdImpl nativeAd = new FeedNativeAdImpl(t, adPlaceSlot);

                    nativeAd.setFactory(viewFactory);

                    nativeAd.setStyle(adPlaceSlot.contentItem.getHalfScreenStyle());
                    nativeAd.setMaterial(NativeAdUtils.resolveAdType(t));
                    nativeAd.setBehaviorCode(NativeAdUtils.resolveBehaviorCode(t));
                    nativeAd.getAdState().adKey = t.getId();
                    nativeAd.setAdRequestId("");
                    // eCPM here comes from the FeedAd's price, while getBidPrice on the wrapper
                    // reads its bid price.
                    nativeAd.updateEcpm(t.getPrice());

                    // Each ad reaches onResponseReady as it is built; onAdsLoaded then gets all
                    // kept ads together, even when none were kept.
                    listener.onResponseReady(nativeAd);
                    allFeedNativeList.add(nativeAd);
                }
                listener.onAdsLoaded(allFeedNativeList);
            }
        });
    }
}
