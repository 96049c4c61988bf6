/*
 * Builds an anchored adaptive AdMob banner sized to the screen width, starts loading it, and turns
 * SDK callbacks into calls on the supplied TemplateAdBinder. The bannerAd field is set to a new
 * AdMobBannerAd only in onAdLoaded. Click, impression and paid-value callbacks read that field and
 * do nothing while it is null. A second loadBanner on the same loader replaces the field, so
 * callbacks from an earlier banner then reach the newest wrapper. Load failures are passed on with
 * the SDK error code and message.
 */
package com.evveza.sea.ad.admob.banner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.template.TemplateAdBase;
import com.evveza.sea.ad.template.TemplateAdBinder;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.admob.AdResponseHelper;

public class AdMobBannerLoader {

    private static final String TAG = "AdmobBanner";

    /**
     * This holds the wrapper of the most recently loaded banner and stays null until the first
     * onAdLoaded.
     */
    AdMobBannerAd bannerAd;

    /**
     * Pixel width divided by density gives the width in dp; for example, 1080 px at density 3.0
     * gives 360 dp for the adaptive size. A zero screen width falls back to a fixed 360 x 60 size.
     */
    private AdSize buildAdSize(Context context) {
        float screenWidth = ScreenUtils.getScreenWidth(context);
        if (screenWidth == 0) {
            return new AdSize(360, 60);
        }
        int adWidth = (int) (screenWidth / context.getResources().getDisplayMetrics().density);
        AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(context, adWidth);
        YYLog.logD(TAG, "adWidth*adHeight = " + adSize.getWidth() + "*" + adSize.getHeight());
        return adSize;
    }

    private void onPaidEvent(AdValue value) {
        if (bannerAd == null) {
            return;
        }
        // Micros are divided by 10 and rounded; for example, 1,234,567 micros becomes 123,456.7
        // and then 123457. Results of zero or below are not stored.
        int realEcpm = Math.round(value.getValueMicros() / 10f);
        YYLog.logD(TAG, "onPaidEvent: "+value.getValueMicros()+" real:" +realEcpm);
        if (realEcpm > 0) {
            bannerAd.setRealEcpm(realEcpm);
        }
    }

    public void loadBanner(Context context, AdSlot requestBean, NativeViewFactory factory, TemplateAdBinder listener) {
        AdView mAdView = new AdView(context);
        AdSize adSize = buildAdSize(context);
        mAdView.setAdSize(adSize);
        // The ad unit comes from the placeId of the slot's content item.
        mAdView.setAdUnitId(requestBean.contentItem.adContent.placeId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // The field is read once into a local, so the null check and the call use the same
                // wrapper.
                TemplateAdBase ad = bannerAd;
                if (ad != null) {
                    ad.onClicked();
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The failure goes to the load-failed callback first and then to the error report.
                listener.onLoadFailed(adError.getCode(), adError.getMessage(), requestBean);
                listener.reportLoadError(adError.getCode(), adError.getMessage(), requestBean);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                // The impression is forwarded 100 ms later on the shared handler; reportImpression
                // reads bannerAd at that moment.
                YYHandler.getInstance().weakHandler.postDelayed(() -> reportImpression(), 100L);
            }

            private void reportImpression() {
                TemplateAdBase ad = bannerAd;
                if (ad != null) {
                    ad.onShow();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The wrapper is created only here, so clicks, impressions or paid events that
                // arrive before a load succeeds find a null field.
                bannerAd = new AdMobBannerAd(mAdView, requestBean);
                bannerAd.setFactory(factory);
                // Fixed style, material and behaviour codes are set, the request id is empty, and
                // the initial ecpm is 0.
                bannerAd.setStyle(16);
                bannerAd.setMaterial(4);
                bannerAd.setBehavior(0);
                bannerAd.setCp("admob");
                bannerAd.setAdRequestId("");
                bannerAd.updateEcpm(0);

                // The network that actually served the ad and its placement are taken from the
                // AdView's response info and stored on the ad state.
                bannerAd.getAdState().channel = AdResponseHelper.getSource(mAdView.getResponseInfo());
                bannerAd.getAdState().adKey = AdResponseHelper.getPlacementId(mAdView.getResponseInfo());

                YYLog.logD(TAG, "实际的广告cp：" + bannerAd.getAdState().channel + " 代码位id：" + bannerAd.getAdState().adKey);
                // The response is reported ready before the binder is asked to bind the view.
                listener.onResponseReady(bannerAd);
                listener.bindView(bannerAd);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // The paid-value listener is registered before loadAd starts the request.
        mAdView.setOnPaidEventListener(adValue -> {
            onPaidEvent(adValue);
        });
        mAdView.loadAd(adRequest);
    }
}
