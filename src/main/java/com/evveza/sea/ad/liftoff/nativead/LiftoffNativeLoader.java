/*
 * Requests one Liftoff native ad for the slot's placement and, on success, wraps it in a
 * LiftoffNativeAd configured for the framework and passes it to the listener. The wrapped ad is
 * kept in a field so that later impression and click callbacks from the SDK can be forwarded to
 * it.
 */
package com.evveza.sea.ad.liftoff.nativead;

import android.content.Context;

import com.vungle.ads.BaseAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.VungleError;
import com.vungle.ads.NativeAdListener;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

import java.util.ArrayList;
import java.util.List;

public class LiftoffNativeLoader {

    /**
     * Null until onAdLoaded, so impressions or clicks arriving earlier are dropped.
     */
    LiftoffNativeAd ad;

    public void loadNativeAd(Context context, AdSlot adSlot, NativeViewFactory nativeViewFactory, NativeListener2 listener) {

        // The placement id is read through adSlot.contentItem.adContent; a null link in that chain
        // throws before any request is made.
        NativeAd nativeAd = new NativeAd(context, adSlot.contentItem.adContent.placeId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(BaseAd baseAd) {
                List<NativeAdDelegate> list = new ArrayList<>();
                ad = new LiftoffNativeAd(nativeAd, adSlot);
                ad.setFactory(nativeViewFactory);
                ad.setStyle(adSlot.requestAdType);
                // Material 2 is the value SignInAdView renders in its video container.
                ad.setMaterial(2);
                ad.setBehavior(0);
                ad.setCp("liftoff");
                ad.setAdRequestId("");
                ad.updateEcpm(0);
                list.add(ad);
                // The single ad is announced first on its own, then as a one-item list.
                listener.onResponseReady(ad);
                listener.onAdsLoaded(list);
            }

            @Override
            public void onAdStart(BaseAd baseAd) {

            }

            @Override
            public void onAdImpression(BaseAd baseAd) {
                if (ad != null) {
                    ad.onShow();
                }
            }

            @Override
            public void onAdEnd(BaseAd baseAd) {

            }

            @Override
            public void onAdClicked(BaseAd baseAd) {
                if (ad != null) {
                    ad.onClicked();
                }
            }

            @Override
            public void onAdLeftApplication(BaseAd baseAd) {

            }

            @Override
            public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
                // A failure is first reported and then signalled, both with the SDK's code and
                // message.
                listener.reportLoadError(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
                listener.onLoadFailed(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
            }

            @Override
            public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {

            }
        });
        nativeAd.load(null);
    }
}
