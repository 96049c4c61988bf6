/*
 * Requests an AdMob rewarded ad for the slot's placeId and, on success, wraps it in an
 * AdMobRewardedAd for the RewardLoader. The wrapper is set up with the same fixed defaults as the
 * other AdMob loaders and with placement and source from the response. It is then passed to
 * onResponseReady and onLoaded, in that order. A paid-event listener updates its real eCPM
 * afterwards, and a failed load is forwarded to both of the loader's failure hooks.
 */
package com.evveza.sea.ad.admob.reward;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.admob.AdResponseHelper;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.reward.RewardLoader;

public class AdMobRewardedLoader {
    private static final String logTag = "AdMobReward";

    public void loadAd(Context context, AdSlot adSlot, RewardLoader loader) {
        // A plain request, with nothing added to the builder.
        AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(context, adSlot.contentItem.adContent.placeId, adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        AdMobRewardedAd admobAd = new AdMobRewardedAd(ad, adSlot);
                        admobAd.setStyle(adSlot.contentItem.getHalfScreenStyle());
                        admobAd.setMaterial(4);
                        admobAd.setBehavior(0);
                        // eCPM starts at 0 and is only replaced when a paid event yields a
                        // positive real value.
                        admobAd.updateEcpm(0);
                        admobAd.setAdRequestId("");
                        admobAd.setCp("admob");
                        // adKey and channel are read from the response info of the ad that
                        // actually loaded.
                        admobAd.getInfo().getAdState().adKey = AdResponseHelper.getPlacementId(ad.getResponseInfo());
                        admobAd.getInfo().getAdState().channel = AdResponseHelper.getSource(ad.getResponseInfo());
                        loader.onResponseReady(admobAd);
                        loader.onLoaded(admobAd);
                        // Registered after onLoaded, so paid events update the same wrapper the
                        // loader already holds. For example, 999 micros gives 99.9, which rounds
                        // to 100.
                        ad.setOnPaidEventListener(adValue -> {
                            int realEcpm = Math.round(adValue.getValueMicros() / 10F);
                            YYLog.logD(logTag, "onPaidEvent: " + adValue.getValueMicros() + " real:" + realEcpm);
                            if (realEcpm > 0) {
                                admobAd.setRealEcpm(realEcpm);
                            }
                        });
                    }


                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        String error = "onAdFailedToLoad" + loadAdError.getMessage();
                        // Failure calls reportLoadError and then onLoadFailed, with the same code
                        // and message in both.
                        loader.reportLoadError(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
                        loader.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
                    }
                });
    }

}
