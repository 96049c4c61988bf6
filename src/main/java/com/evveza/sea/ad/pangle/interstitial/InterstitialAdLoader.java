/*
 * Requests a Pangle interstitial for the slot's placement id and reports the outcome to an
 * InsertLoader. A loaded ad is wrapped in a PangleInterstitialAd and given the slot's half-screen
 * style and fixed metadata. It is then announced with onResponseReady followed by attachInsert,
 * while a failure goes to the two error callbacks.
 */
package com.evveza.sea.ad.pangle.interstitial;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.request.AdSlot;

public class InterstitialAdLoader {

    public void loadAd(Context context, final AdSlot adSlot,
                       final InsertLoader listener) {
        PAGInterstitialAd.loadAd(adSlot.contentItem.adContent.placeId, new PAGInterstitialRequest(),
                new PAGInterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Failure calls reportLoadError and then onLoadFailed, keeping the order used by
                // the other loaders.
                listener.reportLoadError(code, message, adSlot);
                listener.onLoadFailed(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(final PAGInterstitialAd ad) {
                // Unlike the banner and native loaders, this loader sets no view factory, and the
                // style comes from the slot's content item rather than a constant.
                PangleInterstitialAd pangleAd = new PangleInterstitialAd(ad, adSlot);
                pangleAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                pangleAd.setMaterial(4);
                pangleAd.setBehavior(0);
                pangleAd.updateEcpm(0);
                pangleAd.setCp("pangle");
                pangleAd.setAdRequestId("");

                listener.onResponseReady(pangleAd);
                listener.attachInsert(pangleAd);
            }
        });
    }

}
