/*
 * Loads native feed ads for one ad slot and reports the outcome to a NativeListener2. It builds an
 * AdRequest from the slot's content configuration and asks the AdBidFilter singleton for a loader
 * suited to that request. It then turns the loader's AdListener callbacks into listener calls.
 * Each usable FeedAd is wrapped in a NativeAdWrapper and announced through onAdCreated, and the
 * full list then goes to onAdsLoaded. An error or an empty result goes through reportLoadError and
 * onLoadFailed instead.
 */
package com.evveza.sea.ad.n.b.nativead;

import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.adapter.sdk.NativeAdUtils;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;

import app.ad.api.core.AdBidFilter;
import app.ad.feed.AdListener;
import app.ad.feed.FeedAd;
import dsp.sdk.api.core.request.AdRequest;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {
    public void loadNativeAds(Context context, AdSlot adSlot,
                              NativeViewFactory factory,
                              NativeListener2 listener) {
        // A configured count of zero or less is raised to 1, so a slot with reqCount 0 still asks
        // for one ad.
        int reqCount = adSlot.contentItem.adContent.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // Most request fields are copied straight from the slot's AdContent. The download-popup
        // setting is inverted, so a content item that shows the popup produces a request with
        // disableDlPopup false.
        AdRequest slot = new AdRequest.Builder()
                .setCp(adSlot.contentItem.adContent.cp)
                .setAppKey(adSlot.contentItem.adContent.appKey)
                .setPlaceId(adSlot.contentItem.adContent.placeId)
                .setCount(reqCount)
                .setSlotType(adSlot.slotType)
                .setSlotKey(adSlot.slotKey)
                .setPriorityInRange(adSlot.contentItem.isPriorityInRange())
                .setEcpmLevel(adSlot.contentItem.adContent.ecpmLevel)
                .setSlotFlag(adSlot.slotFlag)
                .setStyle(adSlot.contentItem.adContent.style)
                .setExtra(adSlot.contentItem.adContent.extra)
                .setDisableDlPopup(!adSlot.contentItem.isShowDlPopup())
                .setTestMode(AdManager.isTestMode())
                .setSensitivity(adSlot.contentItem.adContent.sensitivity)
                .setClickRate(adSlot.contentItem.adContent.clickRate)
                .setOwnerTag(adSlot.ownerTag)
                .setSlotLevel(adSlot.slotLevel)
                .setAdKind(adSlot.adKind)
                .build();

        // Results arrive asynchronously through the AdListener below, which captures adSlot,
        // factory and listener for use in every callback.
        AdBidFilter.getInstance().getLoader(slot).loadFeedAd(context,
                slot,
                new AdListener() {
            // For every code except the two excluded ones, the error is reported before
            // onLoadFailed is called.
            @Override
            public void onError(int code, String message) {
                // 这两个错误码只回调失败，不上报错误
                if (code == -100810 || code == -100811) {
                    listener.onLoadFailed(code, message, adSlot);
                    return;
                }
                listener.reportLoadError(code, message, adSlot);
                listener.onLoadFailed(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(List<FeedAd> adList) {
                // A null or empty list, or a null first element, counts as a load failure with
                // code 0 and the message "list empty".
                if (adList == null || adList.isEmpty() || adList.get(0) == null) {
                    listener.reportLoadError(0, "list empty", adSlot);
                    listener.onLoadFailed(0, "list empty", adSlot);
                    return;
                }

                List<NativeAdDelegate> nativeAdList = new ArrayList<>();
                for (FeedAd item : adList) {
                    // Ads with creative type 0 are dropped. If every ad is dropped this way, the
                    // list below stays empty and the 20009 branch runs.
                    if (item.getCreativeType() == 0) {
                        continue;
                    }

                    // Each wrapper gets the shared view factory, the slot's style, and an ad type
                    // and behavior code derived from the FeedAd by NativeAdUtils.
                    NativeAdWrapper wrapper = new NativeAdWrapper(item,
                            adSlot);
                    wrapper.setViewFactory(factory);
                    wrapper.setStyle(adSlot.style);
                    wrapper.setAdType(NativeAdUtils.resolveAdType(item));
                    wrapper.setBehaviorCode(NativeAdUtils.resolveBehaviorCode(item));

                    wrapper.setRequestId(item.getRequestId());
                    wrapper.setExtraData("");

                    // The touch level and the no-request interval and count are copied from the
                    // FeedAd into the wrapper's ad state.
                    wrapper.getAdState().touchLevel = item.getTouchLevel();
                    wrapper.setChannel(item.getChannel());
                    wrapper.getAdState().noReqInterval = item.getNoReqInterval();
                    wrapper.getAdState().noReqTimes = item.getNoReqTimes();
                    // onAdCreated fires once per wrapper, as it is built, and before the single
                    // onAdsLoaded call.
                    listener.onAdCreated(wrapper);

                    nativeAdList.add(wrapper);
                }

                // For example, three returned ads that all have creative type 0 leave the list
                // empty, so code 20009 is reported and the load fails.
                if (nativeAdList.size() > 0) {
                    listener.onAdsLoaded(nativeAdList);
                } else {
                    // 过滤后没有有效广告
                    listener.reportLoadError(20009, "invalid_ad", adSlot);
                    listener.onLoadFailed(20009, "invalid ad", adSlot);
                }

            }
        });
    }

}
