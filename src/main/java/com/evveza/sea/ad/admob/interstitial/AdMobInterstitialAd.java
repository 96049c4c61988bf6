/*
 * Wraps a loaded AdMob interstitial as an InsertAd so the ad layer can show it and react to its
 * lifecycle. bindListener is the show path. It registers the listener through the base class, then
 * attaches a full-screen callback that turns AdMob events into the base class's onShow, onClicked,
 * onAdClose and onFailed hooks, and then shows the ad. Most other overrides are empty or return
 * constants, and isFresh is the only one that depends on time.
 */
package com.evveza.sea.ad.admob.interstitial;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.insert.InsertAd;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.report.bid.BidResult;

public class AdMobInterstitialAd extends InsertAd<InterstitialAd> {

    public AdMobInterstitialAd(InterstitialAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void bindListener(Activity activity, InsertListener listener) {
        super.bindListener(activity, listener);
        // The callback is set before show(activity) at the end of this method so that the first
        // show events reach it. Each event calls back into this object's base-class hooks.
        nativeAd.setFullScreenContentCallback(new FullScreenContentCallback() {

            private void reportImpression() {
                YYLog.logD("AdMobInterstitial", "onAdImpression report realEcpm: " + getRealEcpm());
                onShow();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                onAdClose();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                YYLog.logD("AdMobInterstitial", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                // AdMob's error code and message are passed to onFailed unchanged.
                onFailed(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdImpression() {
                // AdMob's own impression event only reaches the SDK default. onShow is driven from
                // onAdShowedFullScreenContent instead.
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                YYHandler.getInstance().weakHandler.postDelayed(() -> {
                    // onShow runs 150 ms after the shown event on the shared weak handler, so the
                    // logged real eCPM is whatever the paid-event listener has stored by then.
                    reportImpression();
                }, 150);
            }

            @Override
            public void onAdClicked() {
                // A click is passed on as onClicked.
                onClicked();
            }
        });
        nativeAd.show(activity);
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void attachView(View adContainer) {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isExpired() {
        // Always returns true and does not look at the creation time, unlike isFresh.
        return true;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onAdShow() {

    }

    // valid for 30 minutes after creation
    @Override
    public boolean isFresh() {
        // The comparison is strict. With creation time T, the ad is still fresh at T + 1,800,000
        // ms and stale from T + 1,800,001 ms.
        boolean timedOut = System.currentTimeMillis() - getInfo().getCreateTime() > 1800000;
        return !timedOut;
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}
