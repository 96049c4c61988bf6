/*
 * Requests a PAG app open ad for the slot's place id and passes the outcome to the splash loader.
 * The request timeout comes from the slot's content config. On success the SDK ad is wrapped in an
 * AppOpenAd and given the factory, style, material, behaviour, source tag, an empty request id and
 * zero eCPM. The wrapper then goes to onResponseReady and then onShown.
 */
package com.evveza.sea.ad.mediation.appopen;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;
import com.evveza.sea.ad.splash.SplashLoader;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

public class AppOpenAdLoader {

    public void loadAd(Context context, AdSlot adSlot, NativeViewFactory factory, SplashLoader loader) {
        int timeOut = adSlot.contentItem.adContent.loadTimeout;
        // A zero or negative configured timeout falls back to 3000 ms; for example, a loadTimeout
        // of 0 gives a 3000 ms request timeout.
        if (timeOut <= 0) {
            timeOut = 3000;
        }
        PAGAppOpenRequest request = new PAGAppOpenRequest();
        request.setTimeout(timeOut);

        PAGAppOpenAd.loadAd(adSlot.contentItem.adContent.placeId, request, new PAGAppOpenAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                // Both callbacks fire on error, report first, then failure, carrying the same
                // code and message.
                loader.reportLoadError(code, message, adSlot);
                loader.onLoadFailed(code, message, adSlot);
            }

            @Override
            public void onAdLoaded(PAGAppOpenAd pagAppOpenAd) {
                AppOpenAd ad = new AppOpenAd(pagAppOpenAd, adSlot);
                ad.setFactory(factory);
                ad.setStyle(adSlot.contentItem.getHalfScreenStyle());
                ad.setMaterial(4);
                ad.setBehavior(0);
                ad.setCp("pangle");
                ad.setAdRequestId("");
                ad.updateEcpm(0);
                // onResponseReady receives the wrapper before onShown, so the loader has the
                // response before the shown callback arrives.
                loader.onResponseReady(ad);
                loader.onShown(ad);
            }
        });
    }
}
