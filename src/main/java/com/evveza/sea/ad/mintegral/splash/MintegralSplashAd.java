/*
 * Wraps a Mintegral MBSplashHandler that has finished loading so the app's splash framework can
 * show it. bindContainer registers a show listener that turns SDK show, failure, dismiss and click
 * callbacks into the base class's onShow, onFailed, onAdClose and onClicked, then shows the ad in
 * the given container. setBidResponse must be called before bindContainer for the bid token to
 * reach show. pause, resume and destroy forward to the handler's lifecycle methods; the other
 * hooks are empty or return fixed values.
 */
package com.evveza.sea.ad.mintegral.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.evveza.sea.ad.splash.SplashAdObject;
import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;

public class MintegralSplashAd extends SplashAdObject<MBSplashHandler> {
    private static final String SOURCE_TAG = "AdMobSplashObj";
    /**
     * Bid response from the bidding round that produced this ad; when null, bindContainer calls
     * the token-less show.
     */
    private BidResponsed bidResponse;

    public MintegralSplashAd(MBSplashHandler nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void startAndFinish(Intent adIntent, Activity launchActivity) {
        super.startAndFinish(adIntent, launchActivity);
    }

    @Override
    public void bindContainer(ViewGroup container, SplashListener listener) {
        // The base call runs first, and a null handler stops here, so no listener is set and
        // nothing is shown.
        super.bindContainer(container, listener);
        if  (nativeAd == null) {
            return;
        }

        nativeAd.setSplashShowListener(new MBSplashShowListener() {
            @Override
            public void onShowSuccessed(MBridgeIds mBridgeIds) {
                onShow();
            }

            @Override
            public void onShowFailed(MBridgeIds mBridgeIds, String msg) {
                // The SDK passes no numeric code here, so failures are reported with code 0 and
                // the SDK message.
                onFailed(0, msg);
            }

            @Override
            public void onAdTick(MBridgeIds mBridgeIds, long millisUntilFinished) {

            }

            @Override
            public void onDismiss(MBridgeIds mBridgeIds, int i) {
                // Every dismiss reason, the int argument, closes the ad the same way.
                onAdClose();
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                // SDK clicks are forwarded as onClicked.
                onClicked();
            }

            @Override
            public void onZoomOutPlayStart(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onZoomOutPlayFinish(MBridgeIds mBridgeIds) {

            }
        });

        // A bidding response carries the token the ad must be shown with
        if (bidResponse != null) {
            nativeAd.show(container, bidResponse.getBidToken());
        } else {
            nativeAd.show(container);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // Releases the SDK handler before the base class cleans up its own state.
            nativeAd.onDestroy();
        }
        super.destroy();
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {

    }

    @Override
    public void attachView(View clickView) {

    }

    @Override
    public boolean isFresh() {
        // Fresh for 30 minutes after createTime: 30 * 60 * 1000 = 1,800,000 ms, so an ad created
        // 29 minutes ago is fresh and one created 31 minutes ago is not.
        return System.currentTimeMillis() - createTime < 30 * 60 * 1000;
    }

    @Override
    public boolean isExpired() {
        // Expiry is not tracked here; only isFresh ages the ad.
        return false;
    }

    public void setBidResponse(BidResponsed bidResponsed) {
        this.bidResponse = bidResponsed;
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
    public void onDetach() {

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
}
