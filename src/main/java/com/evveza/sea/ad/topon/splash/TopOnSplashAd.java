/*
 * Wraps a loaded TopOn ATSplashAd as a SplashAdObject. Availability comes from the SDK's
 * isAdReady, and the SDK itself shows the ad in a container the caller binds. destroy unhooks the
 * SDK listeners before the base cleanup. Most other lifecycle hooks are empty or return fixed
 * values.
 */
package com.evveza.sea.ad.topon.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.evveza.sea.ad.splash.SplashAdObject;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.topon.AdInfoUtils;

public class TopOnSplashAd extends SplashAdObject<ATSplashAd> {

    public TopOnSplashAd(ATSplashAd ad, AdSlot adSlot) {
        super(ad, adSlot);
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public void onReward(int reward) {

    }

    @Override
    public void startAndFinish(Intent intent, Activity activity) {
        super.startAndFinish(intent, activity);
    }

    @Override
    public boolean isAvailable() {
        // The ad is not available when no ATSplashAd was given or when the SDK reports the ad is
        // not ready.
        return nativeAd != null && nativeAd.isAdReady();
    }

    @Override
    public void bindContainer(ViewGroup container, SplashListener listener) {
        // The base binding happens even when nativeAd is null; only the SDK show call is skipped.
        super.bindContainer(container, listener);
        if (nativeAd == null) {
            return;
        }
        // The container's context must be an Activity, or the cast throws ClassCastException.
        nativeAd.show((Activity) container.getContext(), container);
    }
    @Override
    public void reportResult(int price, int code, String winAd,
                             BidResult biddingReportBean) {

    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The three listeners on the SDK object are cleared before super.destroy runs, and
            // only when nativeAd is not null.
            nativeAd.setAdListener(null);
            nativeAd.setAdDownloadListener(null);
            nativeAd.setAdSourceStatusListener(null);
        }
        super.destroy();
    }

    @Override
    public boolean isFresh() {
        // Valid while the age since createTime is under AdInfoUtils.getCacheDuration(). This is
        // separate from isExpired, which is always false.
        return System.currentTimeMillis() - createTime < AdInfoUtils.getCacheDuration();
    }
}
