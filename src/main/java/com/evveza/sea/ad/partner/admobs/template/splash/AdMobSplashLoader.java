package com.evveza.sea.ad.partner.admobs.template.splash;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.splash.SplashLoader;

/**
 * Loads one AdMob app-open ad for a splash slot and hands it, wrapped, to the SplashLoader; a
 * failed load is reported with its code and message.
 */
public class AdMobSplashLoader {

    public void loadAppOpenAd(Activity activity, AdSlot adSlot, NativeViewFactory factory, SplashLoader loader) {
        AppOpenAd.load(activity, adSlot.contentItem.adContent.placeId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                AdMobAppOpenAd ad = new AdMobAppOpenAd(appOpenAd, adSlot);
                ad.setFactory(factory);
                ad.setStyle(adSlot.contentItem.getHalfScreenStyle());
                ad.setMaterial(4);
                ad.setBehavior(0);
                ad.setCp("admob");
                ad.setAdRequestId("");
                ad.updateEcpm(0);
                loader.onResponseReady(ad);
                loader.onShown(ad);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loader.reportLoadError(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
                loader.onLoadFailed(loadAdError.getCode(), loadAdError.getMessage(), adSlot);
            }
        });
    }
}
