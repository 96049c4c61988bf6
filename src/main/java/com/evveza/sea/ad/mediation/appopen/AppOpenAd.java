/*
 * Wraps a loaded PAG app open ad as a splash ad object, so the shared splash flow can show it and
 * receive its events. bindContainer first lets the parent bind the container and listener. It then
 * registers an SDK interaction listener that turns show, click and dismiss into the parent's
 * onShow, onClicked and onAdClose, and finally shows the ad on the container's activity. Most
 * other overrides are empty or return fixed values, and age is measured from the createTime field
 * held by the parent.
 */
package com.evveza.sea.ad.mediation.appopen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.splash.SplashAdObject;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.request.AdSlot;

public class AppOpenAd extends SplashAdObject<PAGAppOpenAd> {


    public AppOpenAd(PAGAppOpenAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void startAndFinish(Intent intent, Activity activity) {
        super.startAndFinish(intent, activity);
    }

    @Override
    public void bindContainer(ViewGroup view, SplashListener listener) {
        super.bindContainer(view, listener);
        // With no SDK ad, only the parent binding runs: no interaction listener is registered and
        // nothing is shown.
        if (nativeAd == null) {
            return;
        }
        nativeAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdShowed() {
                onShow();
            }

            @Override
            public void onAdClicked() {
                // A click on the ad is reported through onClicked.
                onClicked();
            }

            @Override
            public void onAdDismissed() {
                onAdClose();
            }
        });
        // The container's context is cast to Activity, so the container must belong to an activity
        // context; any other context makes this cast throw ClassCastException.
        nativeAd.show((Activity) view.getContext());
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public boolean isExpired() {
        // This is always false here, and age is judged only through isFresh.
        return false;
    }

    // A loaded app open ad stays usable for 24 hours
    @Override
    public boolean isFresh() {
        // Example: an ad created 23 hours ago is 82,800,000 ms old, below 86,400,000, so it is
        // fresh; at exactly 24 hours the strict less-than makes it stale.
        return System.currentTimeMillis() - createTime < 24 * 60 * 60 * 1000;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onDetach() {

    }
}
