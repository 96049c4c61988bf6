/*
 * Wraps a loaded AdMob AdView so the template ad core can handle it as a template ad. The AdView
 * itself is returned as the template view. Destroy, pause and resume are forwarded to the AdView
 * when one is held. Freshness is measured from the wrapper's create time, and the bid, reward and
 * display hooks do nothing.
 */
package com.evveza.sea.ad.admob.banner;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.template.TemplateAdBase;
import com.evveza.sea.ad.report.bid.BidResult;

public class AdMobBannerAd extends TemplateAdBase<AdView> {

    public AdMobBannerAd(AdView nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void setListener(ResponseCallback listener) {
        super.setListener(listener);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The SDK view is destroyed before the base class tears down its own state.
        super.destroy();
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.pause();
        }
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.resume();
        }
    }

    @Override
    public View getTemplateView(Context context) {
        // The context is not used; the same AdView is returned on every call, so the view can have
        // only one parent at a time.
        return nativeAd;
    }

    /**
     * The limit is 30 * 60 * 1000 = 1,800,000 ms and the comparison is inclusive, so a banner
     * exactly that old still counts as fresh.
     */
    @Override
    public boolean isFresh() {
        // a loaded banner stays usable for 30 minutes
        return System.currentTimeMillis() -  getInfo().getCreateTime() <= 30 * 60 * 1000;
    }

    @Override
    public void onReward(int price) {}

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {}

    @Override
    public void onAdShow() {}

    @Override
    public void onDetach() {}

    @Override
    public void attachView(View view) {
    }

    @Override
    public void onAdHidden() {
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
    public int getSort() {
        return 0;
    }
}
