/*
 * Requests an AdMob interstitial for the slot's placeId and turns a successful load into an
 * AdMobInterstitialAd handed to the InsertLoader. On success the wrapper gets fixed defaults plus
 * the placement and source read from the response. It is then passed to onResponseReady and then
 * attachInsert, and a paid-event listener keeps its real eCPM up to date. On failure the loader
 * gets AdMob's error code and message.
 */
package com.evveza.sea.ad.admob.interstitial;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.admob.AdResponseHelper;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.insert.InsertLoader;

public class AdMobInterstitialLoader {
    private static final String logTag = "AdMobInterstitial";

    public void loadAd(Context context, AdSlot adSlot, InsertLoader loader) {
        // A default request, with nothing added to the builder.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adSlot.contentItem.adContent.placeId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                AdMobInterstitialAd ad = new AdMobInterstitialAd(interstitialAd, adSlot);
                ad.setStyle(adSlot.contentItem.getHalfScreenStyle());
                ad.setMaterial(4);
                ad.setBehavior(0);
                // The starting eCPM is 0, and real revenue arrives later through the paid-event
                // listener below.
                ad.updateEcpm(0);
                ad.setCp("admob");
                ad.setAdRequestId("");
                // adKey and channel come from the loaded ad's response info through
                // AdResponseHelper, not from adSlot.
                ad.getInfo().getAdState().adKey = AdResponseHelper.getPlacementId(interstitialAd.getResponseInfo());
                ad.getInfo().getAdState().channel = AdResponseHelper.getSource(interstitialAd.getResponseInfo());
                loader.onResponseReady(ad);
                loader.attachInsert(ad);
                // paid value arrives in micros; divided by 10 to get the real eCPM
                interstitialAd.setOnPaidEventListener(adValue -> {
                    // Example: 12345 micros / 10 = 1234.5, which rounds to 1235. A result of 0
                    // fails the check below, so a previously stored real eCPM is left as it was.
                    int realEcpm = Math.round(adValue.getValueMicros() / 10F);
                    YYLog.logD(logTag, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
                    if (realEcpm > 0) {
                        ad.setRealEcpm(realEcpm);
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // A failed load calls reportLoadError then onLoadFailed, in that order, with the
                // same code and message.
                loader.reportLoadError(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
                loader.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
            }
        });

    }

}
