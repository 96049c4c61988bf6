/*
 * Loads one full-screen ad for a slot through the bid filter and hands it to the listener wrapped
 * as a BiddingNativeAd. The request is built from the slot and its content-item config, then
 * routed via AdBidFilter to loadSplash. On success the wrapper gets its view factory, style,
 * material, behavior code, key and eCPM before the listener receives it as both response and
 * activity-aware object. On an SDK error or a null ad, the listener is told the load failed.
 */
package com.evveza.sea.ad.nativebid.single;

import android.content.Context;

import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.adapter.sdk.NativeAdUtils;
import com.evveza.sea.ad.view.config.AdContentItem;
import com.evveza.sea.ad.core.response.activity.ActivityResponseListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

import app.ad.api.core.AdBidFilter;
import app.ad.fullscreen.FullScreenAd;
import app.ad.fullscreen.FullScreenAdLoadListener;

public class SingleNativeLoader {

    public void loadAd(Context context, AdSlot adPlaceSlot, NativeViewFactory viewFactory, ActivityResponseListener listener) {
        AdContentItem adContentItem = adPlaceSlot.contentItem;
        // The request count defaults to 1 and takes the configured value only when positive:
        // reqCount 0 or -1 yields 1, and reqCount 3 yields 3.
        int reqCount = 1;
        if (adPlaceSlot.contentItem.adContent.reqCount>0) {
            reqCount = adPlaceSlot.contentItem.adContent.reqCount;
        }

        // Bidding is on when the content item's priority is in range, and the eCPM level becomes
        // the bid floor; auto-download is the inverse of the download popup flag, and sensitivity
        // is fixed at 0.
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
                .setSensibility(0)
                .setClickRate(adPlaceSlot.clickRate)
                .setPriorityMode(adPlaceSlot.priorityMode)
                .setPlaceKey(adPlaceSlot.placeKey)
                .setBidType(adPlaceSlot.bidType)
                .build();

        AdBidFilter.getInstance().forRequest(request).loadSplash(context, request, new FullScreenAdLoadListener() {
            @Override
            public void onLoaded(FullScreenAd obj) {
                // A null ad counts as a load error with code 0; it is reported first and then
                // surfaced as a failure.
                if (obj == null) {
                    listener.reportLoadError(0, "obj is null", adPlaceSlot);
                    listener.onLoadFailed(0, "obj is null", adPlaceSlot);
                    return;
                }

                BiddingNativeAd bidNativeAd = new BiddingNativeAd(obj, adPlaceSlot);

                bidNativeAd.setFactory(viewFactory);
                bidNativeAd.setStyle(adPlaceSlot.contentItem.getHalfScreenStyle());

                // Material type and behavior code are derived from the SDK ad by NativeAdUtils;
                // the request id is set empty and the eCPM is taken from the ad's bid price.
                bidNativeAd.setMaterial(NativeAdUtils.resolveAdType(obj));
                bidNativeAd.setBehaviorCode(NativeAdUtils.resolveBehaviorCode(obj));
                bidNativeAd.getAdState().adKey = obj.getId();
                bidNativeAd.setAdRequestId("");
                bidNativeAd.updateEcpm(obj.getBidPrice());

                // The listener gets the ad as a response first, then as the activity-aware object.
                listener.onResponseReady(bidNativeAd);
                listener.setActivityAware(bidNativeAd);
            }

            @Override
            public void onError(int errCode, String message) {
                // Codes -100810 and -100811 skip the error report but still end the load as
                // failed; every other code is reported and then failed.
                if (errCode != -100810 && errCode != -100811) {
                    listener.reportLoadError(errCode, message, adPlaceSlot);
                }
                listener.onLoadFailed(errCode, message, adPlaceSlot);
            }
        });
    }
}
