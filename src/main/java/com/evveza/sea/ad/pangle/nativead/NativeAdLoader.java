/*
 * Loads one Pangle native ad for a slot and delivers it to a NativeListener2 as a one-element
 * list. On success the ad is wrapped in a PangleNativeAd and configured with the view factory, the
 * slot's half-screen style and fixed metadata. It is then passed to onResponseReady and
 * onAdsLoaded, in that order. A null ad in a success callback is turned into a failure, so the
 * listener gets the error path rather than an empty list.
 */
package com.evveza.sea.ad.pangle.nativead;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

    public void loadAd(final Context context, final AdSlot adSlot,
                       NativeViewFactory factory, final NativeListener2 listener) {

        // The factory parameter is copied into a final local so the anonymous load listener can
        // capture it.
        final NativeViewFactory nViewFactory = factory;

        PAGNativeAd.loadAd(adSlot.contentItem.adContent.placeId, new PAGNativeRequest(),
                new PAGNativeAdLoadListener() {

            @Override
            public void onError(int code, String message) {
                // Failures call reportLoadError before onLoadFailed with the same code and
                // message, so the listener reports the error and then sees the failure; keep
                // this order.
                listener.reportLoadError(code, message, adSlot);
                listener.onLoadFailed(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(PAGNativeAd pagNativeAd) {
                if (pagNativeAd == null) {
                    // Code 0 with the message "list empty" marks a success callback that carried
                    // no ad. Both error callbacks still run in the usual order.
                    listener.reportLoadError(0, "list empty", adSlot);
                    listener.onLoadFailed(0, "list empty", adSlot);
                } else {
                    List<NativeAdDelegate> list = new ArrayList<>();
                    PangleNativeAd nativeAd = new PangleNativeAd(pagNativeAd, adSlot);
                    nativeAd.setFactory(nViewFactory);
                    nativeAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                    nativeAd.setMaterial(2);
                    nativeAd.setBehavior(0);
                    nativeAd.setCp("pangle");
                    nativeAd.setAdRequestId("");
                    nativeAd.updateEcpm(0);

                    list.add(nativeAd);
                    listener.onResponseReady(nativeAd);
                    listener.onAdsLoaded(list);
                }

            }
        });
    }

}
