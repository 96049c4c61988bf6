/*
 * Wraps one Mintegral Campaign from a plain, non-bidding load as a native feed ad for the
 * NativeAd2 rendering pipeline. The loader creates it and passes in the MBNativeHandler that
 * produced it. bindViews later registers the ad container and click views with that handler,
 * createInnerView builds and caches one MBMediaView, and destroy calls release on the handler
 * before base cleanup. Getters read title, description, icon and image straight from the Campaign,
 * and the many empty overrides mean impressions and clicks are not tracked here.
 */
package com.evveza.sea.ad.mintegral;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.report.bid.BidResult;

import java.util.Collections;
import java.util.List;

public class MintegralFeedAd extends NativeAd2<Campaign, MBMediaView> implements NativeAdDelegate {

    /**
     * Null until setNativeHandler is called; registration and release are both skipped while it is
     * null.
     */
    private MBNativeHandler nativeHandler;

    public MintegralFeedAd(Campaign nativeAd, AdSlot config) {
        super(nativeAd, config);
    }

    @Override
    public String getSourceName() {
        return nativeAd == null ? "" : nativeAd.getAdCall();
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void attachView(View adContainer) {

    }

    @Override
    public void bindViews(View adContainer, View videoView, View buttonView, List<View> clickViews, List<View> creativeViews, List<View> downloadClickViews, ResponseCallback responseCallback) {
        // The base class binds first; the handler then registers the container with the click
        // views, but only when both the handler and the campaign exist.
        super.bindViews(adContainer, videoView, buttonView, clickViews, creativeViews, downloadClickViews, responseCallback);
        if (nativeHandler != null && nativeAd != null) {
            nativeHandler.registerView(adContainer, clickViews, nativeAd);
        }
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public View createAdView(Context context) {
        // Gives null when there is no campaign or no icon drawable, so callers must handle a
        // missing view.
        if (nativeAd == null || nativeAd.getIconDrawable() == null) {
            return null;
        }
        ImageView iconView = new ImageView(context);
        iconView.setImageDrawable(nativeAd.getIconDrawable());
        return iconView;
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    /**
     * 创建后20分钟内有效
     */
    @Override
    public boolean isFresh() {
        // An ad created 25 minutes ago gives 1500000 ms, above the 1200000 ms limit, so it is
        // stale.
        return System.currentTimeMillis() - createTime < 1200000L;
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

    @Override
    public void reportResult(int biddingPrice, int biddingWinType, String bidADPlatform, BidResult biddingReportBean) {

    }

    @Override
    public String getImageUrl() {
        // Falls back to an empty string for a null campaign or null icon URL, so this never
        // returns null.
        return nativeAd == null ? "" : nativeAd.getIconUrl() != null ? nativeAd.getIconUrl() : "";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return nativeAd == null ? "" : nativeAd.getAppName();
    }

    @Override
    public String getDescription() {
        return nativeAd == null ? "" : nativeAd.getAppDesc();
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        // Returns a one-element immutable list of the creative image URL, or null when there is
        // none.
        return nativeAd != null && nativeAd.getImageUrl() != null ? Collections.singletonList(nativeAd.getImageUrl()) : null;
    }

    @Override
    public void destroy() {
        if (nativeHandler != null) {
            // Releases the native handler first, then lets the base class destroy its state.
            nativeHandler.release();
        }
        super.destroy();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public MBMediaView createInnerView(Context context) {
        // Caches the view in the base field, so repeated calls share one media view and skip the
        // setup below.
        if (view != null) {
            return view;
        }
        MBMediaView mediaView = new MBMediaView(context);
        view = mediaView;
        // Flags are set before setNativeAd attaches the campaign: no loop play, sound on.
        mediaView.setAllowLoopPlay(false);
        view.setVideoSoundOnOff(true);
        view.setNativeAd(nativeAd);
        return view;
    }

    @Override
    public void onReward(int rewardType) {

    }

    @Override
    public int getSort() {
        return 0;
    }


    /**
     * Called by the loader right after construction, before rendering code can reach bindViews or
     * destroy.
     */
    public void setNativeHandler(MBNativeHandler bidHandler) {
        this.nativeHandler = bidHandler;
    }

}
