/*
 * Wraps a Mintegral interstitial handler, either the bidding or the plain variant, and routes
 * readiness and showing to the matching SDK call by runtime type. Binding a listener is also the
 * trigger to show: the base class takes the listener first, then the handler is shown. Freshness
 * is a 30-minute window from creation, and the remaining lifecycle and report hooks are empty or
 * return constants.
 */
package com.evveza.sea.ad.mintegral.interstitial;

import android.app.Activity;
import android.view.View;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.out.BaseExtraInterfaceForHandler;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.insert.InsertAd;
import com.evveza.sea.ad.insert.InsertListener;
import com.evveza.sea.ad.report.bid.BidResult;

public class MintegralInterstitialAd extends InsertAd<BaseExtraInterfaceForHandler> {

    public MintegralInterstitialAd(BaseExtraInterfaceForHandler ad, AdSlot slot) {
        super(ad, slot);
    }

    /**
     * Bid-loaded handlers report readiness through isBidReady and plain handlers through isReady.
     */
    @Override
    public boolean isAvailable() {
        // 广告加载成功
        if (nativeAd instanceof MBBidNewInterstitialHandler) {
            return ((MBBidNewInterstitialHandler) nativeAd).isBidReady();
        } else if (nativeAd instanceof MBNewInterstitialHandler) {
            return ((MBNewInterstitialHandler) nativeAd).isReady();
        }

        // Only a handler of neither known type reaches the base class's availability check.
        return super.isAvailable();
    }

    @Override
    public boolean isExpired() {
        return true;

    }

    @Override
    public boolean isFresh() {
        // Same 30-minute rule: fresh while at most 1,800,000 ms have passed since
        // getInfo().getCreateTime().
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 30 * 60 * 1000;
    }

    @Override
    public void bindListener(Activity activity, InsertListener listener) {
        // The base registration runs before show() or showFromBid(), so the listener is registered
        // before the display is requested.
        super.bindListener(activity, listener);
        // 展示广告
        if (nativeAd instanceof MBBidNewInterstitialHandler) {
            ((MBBidNewInterstitialHandler) nativeAd).showFromBid();
        } else if (nativeAd instanceof MBNewInterstitialHandler) {
            ((MBNewInterstitialHandler) nativeAd).show();
        }

    }

    @Override
    public void destroy() {
        super.destroy();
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
    public int getStatus() {
        return 0;

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void attachView(View container) {
        // do nothing
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public void onReward(int price) {
    }

    @Override
    public void reportResult(int price, int lossReason, String winnerCp, BidResult result) {

    }
}
