/*
 * Loads one standard-size banner through the Vungle SDK for the slot's placement id and passes the
 * result to a TemplateAdBinder. The listener is attached before the load starts. On success the
 * listener builds a LiftoffBannerAd, stamps fixed metadata on it, and calls the binder's
 * onResponseReady and then bindView. Later impression and click callbacks reach that wrapper
 * through the shared bannerAd field, and a load failure goes to the binder twice, once as a report
 * and once as a failure.
 */
package com.evveza.sea.ad.platform.liftoff.ad.banner;

import android.content.Context;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BaseAd;
import com.vungle.ads.VungleError;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;

public class LiftoffBannerLoader {
    public static final String TAG = "LiftoffBanner";
    /**
     * Null until onAdLoaded runs, which is why the impression and click callbacks check it first;
     * a second load on the same loader replaces it.
     */
    LiftoffBannerAd bannerAd;

    public void load(Context context, AdSlot adSlot, NativeViewFactory factory, TemplateAdBinder binder) {
        BannerAdSize adSize = BannerAdSize.BANNER;
        BannerAd banner = new BannerAd(context, adSlot.contentItem.adContent.placeId, adSize);
        banner.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded(BaseAd baseAd) {
                bannerAd = new LiftoffBannerAd(banner, adSlot);

                bannerAd.setFactory(factory);
                bannerAd.setStyle(16);
                bannerAd.setMaterial(4);
                bannerAd.setBehavior(0);
                bannerAd.setCp("liftoff");
                bannerAd.setAdRequestId("");
                bannerAd.updateEcpm(0);
                // The binder receives the ad as a response before it is asked to bind its view.
                binder.onResponseReady(bannerAd);
                binder.bindView(bannerAd);
            }

            @Override
            public void onAdFailedToPlay(BaseAd baseAd, VungleError vungleError) {
                // A play failure is only logged; the binder is not told.
                YYLog.logE(TAG, "onAdFailedToPlay : code = " + vungleError.getCode()
                        + " message : " + vungleError.getErrorMessage());
            }

            @Override
            public void onAdClicked(BaseAd baseAd) {
                if (bannerAd != null) {
                    bannerAd.onClicked();
                }
            }

            @Override
            public void onAdEnd(BaseAd baseAd) {

            }

            @Override
            public void onAdFailedToLoad(BaseAd baseAd, VungleError vungleError) {
                // reportLoadError and onLoadFailed are both sent, in that order, with the same error
                // code and message.
                binder.reportLoadError(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
                binder.onLoadFailed(vungleError.getCode(), vungleError.getErrorMessage(), adSlot);
            }

            @Override
            public void onAdImpression(BaseAd baseAd) {
                if (bannerAd != null) {
                    bannerAd.onShow();
                }
            }

            @Override
            public void onAdLeftApplication(BaseAd baseAd) {
            }

            @Override
            public void onAdStart(BaseAd baseAd) {
            }
        });
        // The load starts only after setAdListener, so no load callback can arrive before the
        // listener is in place.
        banner.load(null);
    }
}
