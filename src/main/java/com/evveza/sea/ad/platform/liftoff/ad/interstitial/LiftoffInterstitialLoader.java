/*
 * Loads one Vungle SDK interstitial with a default AdConfig for the slot's placement id and
 * reports it to an InsertLoader. On success the listener builds a LiftoffInterstitialAd and takes
 * its style from the content item's half-screen style. It then stamps fixed material, behavior,
 * ecpm and request id values and calls onResponseReady before attachInsert. Impression and click
 * callbacks reach the wrapper through the shared interstitialAd field, while play failure, start,
 * end and leaving the app are ignored.
 */
package com.evveza.sea.ad.platform.liftoff.ad.interstitial;

import android.content.Context;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;
import com.evveza.sea.ad.insert.InsertLoader;
import com.evveza.sea.ad.request.AdSlot;

public class LiftoffInterstitialLoader {
    /**
     * Set only in onAdLoaded and read by the later callbacks, which skip their work while it is
     * still null.
     */
    LiftoffInterstitialAd interstitialAd;

    public void load(Context context, AdSlot adSlot, InsertLoader insertLoader){
        // adSlot.contentItem and its adContent must be non-null here, or the placement id lookup
        // throws a NullPointerException.
        InterstitialAd interstitial = new InterstitialAd(context, adSlot.contentItem.adContent.placeId, new AdConfig());
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(BaseAd baseAd) {
                interstitialAd = new LiftoffInterstitialAd(interstitial, adSlot);

                interstitialAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                interstitialAd.setMaterial(4);
                interstitialAd.setBehavior(0);
                interstitialAd.updateEcpm(0);
                interstitialAd.setCp("liftoff");
                interstitialAd.setAdRequestId("");
                insertLoader.onResponseReady(interstitialAd);
                // attachInsert comes after onResponseReady, the same order the banner and rewarded
                // loaders use for their two binder calls.
                insertLoader.attachInsert(interstitialAd);
            }

            @Override
            public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
                // Failure calls reportLoadError then onLoadFailed with the same code and message.
                insertLoader.reportLoadError(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
                insertLoader.onLoadFailed(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
            }

            @Override
            public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {

            }

            @Override
            public void onAdStart(BaseAd baseAd) {

            }

            @Override
            public void onAdEnd(BaseAd baseAd) {

            }

            @Override
            public void onAdImpression(BaseAd baseAd) {
                if (interstitialAd != null) {
                    interstitialAd.onShow();
                }
            }

            @Override
            public void onAdClicked(BaseAd baseAd) {
                if (interstitialAd != null) {
                    interstitialAd.onClicked();
                }
            }

            @Override
            public void onAdLeftApplication(BaseAd baseAd) {

            }
        });

        // The load begins only after the listener is set, so the load callbacks find it in place.
        interstitial.load(null);
    }
}
