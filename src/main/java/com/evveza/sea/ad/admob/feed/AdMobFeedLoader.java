/*
 * Requests one AdMob native ad through an AdLoader with video set to start muted. The result goes
 * to a NativeListener2 both as a single response and as a one-element list. When the SDK delivers
 * the ad, onNativeAdLoaded builds the AdMobNativeAd wrapper, sets its fixed fields, the style from
 * the slot's requestAdType, and the serving source and placement, then notifies the listener. Paid
 * events, clicks and delayed impressions all act on the feedAd field. Failures are forwarded with
 * the SDK code and message.
 */
package com.evveza.sea.ad.admob.feed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.ResponseListener;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.base.NativeListener2;
import com.evveza.sea.ad.core.view.factory.NativeViewFactory;
import com.evveza.sea.ad.admob.AdResponseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one AdMob native ad per call and wraps it for the ad core. Every SDK callback reads the
 * feedAd field, which holds the latest wrapper, so a second loadAd on the same instance redirects
 * callbacks of the first ad.
 */
public class AdMobFeedLoader {

    private static final String TAG = "AdMobFeed";

    AdMobNativeAd feedAd;

    /**
     * This uses the same conversion as the banner: micros / 10, rounded, so 50,000 micros gives
     * 5000. Values of zero or below are ignored, as is any event that arrives while feedAd is
     * null.
     */
    private void onPaidEvent(AdValue value) {
        YYLog.logD(TAG, "setOnPaidEventListener: obj =" + feedAd);
        if (feedAd == null) {
            return;
        }
        int realEcpm = Math.round(value.getValueMicros() / 10f);
        YYLog.logD(TAG, "onPaidEvent: "+value.getValueMicros()+" real:" +realEcpm);
        if (realEcpm > 0) {
            feedAd.setRealEcpm(realEcpm);
            YYLog.logD(TAG, "loadAd setRealEcpm: " + realEcpm);
        }
    }

    /**
     * The paid listener is attached to this native ad, but onPaidEvent writes to whatever feedAd
     * holds when the event fires.
     */
    private void onNativeAdLoaded(final AdSlot requestBean, NativeViewFactory factory, NativeListener2 listener, NativeAd nativeAd) {
        YYLog.logD(TAG, "onNativeAdLoaded: ---- 广告加载成功");
        nativeAd.setOnPaidEventListener(adValue -> {
            onPaidEvent(adValue);
        });
        // The list passed to onAdsLoaded only ever holds this one wrapper.
        List<NativeAdDelegate> list = new ArrayList<>();
        feedAd = new AdMobNativeAd(nativeAd, requestBean);
        feedAd.setFactory(factory);
        // Style follows the slot's requestAdType, material is fixed at 2, the request id is empty
        // and the initial ecpm is 0.
        feedAd.setStyle(requestBean.requestAdType);
        feedAd.setMaterial(2);
        feedAd.setBehavior(0);
        feedAd.setCp("admob");
        feedAd.setAdRequestId("");
        feedAd.updateEcpm(0);
        list.add(feedAd);

        feedAd.getAdState().channel = AdResponseHelper.getSource(nativeAd.getResponseInfo());
        feedAd.getAdState().adKey = AdResponseHelper.getPlacementId(nativeAd.getResponseInfo());

        YYLog.logD(TAG, "adSource : ---- 广告实际来源 = " + feedAd.getAdState().channel);
        YYLog.logD(TAG, "adSource : ---- 广告位实际代码位 = " + feedAd.getAdState().adKey);
        // The single response is reported before the list callback.
        listener.onResponseReady(feedAd);
        listener.onAdsLoaded(list);
    }

    public void loadAd(Context context, AdSlot requestBean, NativeViewFactory factory, NativeListener2 listener) {

        // Success is routed through forNativeAd to onNativeAdLoaded; the ad unit is the slot's
        // placeId.
        AdLoader.Builder builder = new AdLoader.Builder(context, requestBean.contentItem.adContent.placeId)
            .forNativeAd(nativeAd -> onNativeAdLoaded(requestBean, factory, listener, nativeAd));

        // Video assets start muted; these options are attached to the builder before build.
        VideoOptions videoOptions = new VideoOptions.Builder()
            .setStartMuted(true)
            .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader build = builder.withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                YYLog.logD(TAG, "onAdClicked: ---- 广告点击,obj = " + feedAd);
                NativeAd2 ad = feedAd;
                if (ad != null) {
                    ad.onClicked();
                }
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                // Both failure callbacks run only when a listener was given, load-failed first and
                // then the error report.
                ResponseListener listener2 = listener;
                if (listener2 != null) {
                    listener2.onLoadFailed(adError.getCode(), adError.getMessage(), requestBean);
                    listener.reportLoadError(adError.getCode(), adError.getMessage(), requestBean);
                }
            }

            @Override
            public void onAdImpression() {
                // An impression is ignored when no wrapper exists yet. The delayed
                // reportImpression checks again, because the field is read a second time after 100
                // ms.
                if (feedAd == null) {
                    return;
                }
                YYLog.logD(TAG, "onAdImpression: ---- 广告曝光,obj = " + feedAd);
                YYHandler.getInstance().weakHandler.postDelayed(() -> reportImpression(), 100L);
            }

            private void reportImpression() {
                NativeAd2 ad = feedAd;
                if (ad == null) {
                    return;
                }
                ad.onShow();
                YYLog.logD(TAG, "onAdImpression report realEcpm: " + feedAd.getRealEcpm() +" obj = " + feedAd);
            }

            // Left empty because a successful load is delivered through the forNativeAd callback
            // instead.
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                YYLog.logD(TAG, "onAdOpened: ---- 广告打开,obj = " + feedAd);
            }
        }).build();

        // Each call builds a new AdLoader and a fresh AdRequest.
        build.loadAd(new AdRequest.Builder().build());
    }
}
