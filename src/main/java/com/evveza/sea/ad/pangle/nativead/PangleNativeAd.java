/*
 * Adapts a Pangle native ad to the NativeAd2 base so the app's own layouts can render it. The text
 * and image getters read from the ad's native data on every call. createInnerView supplies and
 * caches the media view, and bindViews registers the caller's views with Pangle so its click and
 * show events reach onClicked and onShow. Bidding outcomes flow back to Pangle through
 * reportResult for losses and onReward for wins, each passing the price as a double.
 */
package com.evveza.sea.ad.pangle.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.evveza.sea.ad.pangle.AdConfig;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.bid.BidResult;

import java.util.List;

public class PangleNativeAd extends NativeAd2<PAGNativeAd, View>
        implements NativeAdDelegate {

    public PangleNativeAd(PAGNativeAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public String getTitle() {
        // These getters dereference nativeAd without a null check, so they assume the wrapper was
        // built with a loaded ad, as NativeAdLoader does.
        return nativeAd.getNativeAdData().getTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd.getNativeAdData().getDescription();
    }

    @Override
    public String getSourceName() {
        // The source name is the ad's call-to-action button text.
        return nativeAd.getNativeAdData().getButtonText();
    }

    @Override
    public String getImageUrl() {
        // Returns the icon's URL rather than a creative image, and getIconUrl itself returns null.
        return nativeAd.getNativeAdData().getIcon().getImageUrl();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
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
    public void attachView(View view) {

    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {
        if (nativeAd != null) {
            // report the bidding loss to Pangle with a reason code for the result
            if (code == 0) {
                // Only codes 0 and 2 send a loss, with the price converted to double. Any other
                // code reports nothing.
                nativeAd.loss((double) price, "102", null);
            } else if (code == 2) {
                nativeAd.loss((double) price, "201", null);
            }
        }
    }

    @Override
    public void bindViews(View rootView, View videoView, View buttonView, List<View> clickList,
                          List<View> creativeList, List<View> directDownloadList, ResponseCallback listener) {
        // The base binding runs first. directDownloadList goes only to the base, and Pangle gets
        // null in that position.
        super.bindViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, listener);
        // Pangle clicks map to onClicked and impressions map to onShow; dismissal is ignored. The
        // root view must be a ViewGroup or the cast throws.
        nativeAd.registerViewForInteraction((ViewGroup) rootView, clickList, creativeList, null,
                new PAGNativeAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        onClicked();
                    }

                    @Override
                    public void onAdShowed() {
                        onShow();
                    }

                    @Override
                    public void onAdDismissed() {

                    }
                });
    }

    @Override
    public boolean isFresh() {
        long now = System.currentTimeMillis();
        return now - createTime < AdConfig.getDefaultTimeout();
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public View createInnerView(Context context) {
        // A non-null media view is fetched once and kept in the inherited view field, so later
        // calls return the same instance. A null result is fetched again on the next call.
        if (view != null) {
            return view;
        }
        View media = nativeAd.getNativeAdData().getMediaView();
        this.view = media;
        return view;
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public View getMediaView() {
        // Returns Pangle's ad logo view, while the media content itself comes from
        // createInnerView.
        return nativeAd.getNativeAdData().getAdLogoView();
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void onReward(int price) {
        if (nativeAd != null) {
            // A win is reported with the price as a double only when a Pangle ad exists.
            nativeAd.win((double) price);
        }
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

}
