/*
 * Wraps a loaded MBBannerView as a template ad. The view itself is handed out as the template
 * view, destroy releases it before the base cleanup, and freshness is a fixed 30-minute window
 * from the ad's create time. Most lifecycle, bid-report and status hooks here are empty or return
 * constants, so impressions and clicks reach the ad through the loader's SDK listener instead.
 */
package com.evveza.sea.ad.mintegral.banner;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.out.MBBannerView;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.report.bid.BidResult;
import com.evveza.sea.ad.template.TemplateAdBase;


public class MintegralBannerAd extends TemplateAdBase<MBBannerView> {

    public MintegralBannerAd(MBBannerView nativeAd, AdSlot slot) {
        super(nativeAd, slot);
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
    public void onDetach() {


    }

    @Override
    public void setListener(ResponseCallback listener) {
        super.setListener(listener);
    }

    /**
     * Releases the SDK view first and then lets the base class clear its own state; the null check
     * covers a wrapper built without a view.
     */
    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.release();
        }
        super.destroy();
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    /**
     * 30 * 60 * 1000 is 1,800,000 ms, so an ad created 29 minutes ago is fresh and one created 31
     * minutes ago is not; exactly 30 minutes still counts as fresh.
     */
    @Override
    public boolean isFresh() {
        return System.currentTimeMillis() - getInfo().getCreateTime() <= 30 * 60 * 1000;
    }

    /**
     * The same view instance is returned whatever context is passed, so the argument is not used
     * to build anything.
     */
    @Override
    public View getTemplateView(Context context) {
        return nativeAd;
    }

    @Override
    public void attachView(View view) {
        // do nothing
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


    @Override
    public void reportResult(int price, int lossReason, String winnerCp, BidResult result) {

    }

    @Override
    public void onReward(int price) {

    }
}
