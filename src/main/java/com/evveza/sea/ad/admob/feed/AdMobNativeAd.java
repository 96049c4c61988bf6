/*
 * Adapts an AdMob NativeAd to the NativeAd2 contract of the ad core. Title, body, call-to-action
 * text, icon and media content are read directly from the SDK object, with an empty string or null
 * when no ad is held. Binding casts the root view to NativeAdView and attaches the native ad after
 * the base class has bound the views. Freshness runs 20 minutes from the base createTime; many
 * other hooks return null, 0 or false, or do nothing.
 */
package com.evveza.sea.ad.admob.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.report.bid.BidResult;

import java.util.List;

public class AdMobNativeAd extends NativeAd2<NativeAd, View> implements AdMobNativeMediaAd {

    public AdMobNativeAd(NativeAd nativeAd, AdSlot adSlot) {
        super(nativeAd, adSlot);
    }

    /**
     * The returned value is the ad's call-to-action text; the string built in ss is not used.
     */
    @Override
    public String getSourceName() {
        if (nativeAd == null) {
            return "";
        }
        String ss = "buttonStr: " + nativeAd.getCallToAction();
        return nativeAd.getCallToAction();
    }

    @Override
    public void bindViews(View rootView, View videoView, View buttonView, List<View> clickList, List<View> creativeList,
        List<View> directDownloadList, ResponseCallback listener) {
        super.bindViews(rootView, videoView, buttonView, clickList, creativeList, directDownloadList, listener);
        // Callers must pass a NativeAdView as the root view; any other view type fails the cast.
        NativeAdView nativeAdView = (NativeAdView) rootView;

        // Handing the ad to its NativeAdView lets the SDK track impressions and clicks on that
        // view.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public String getDescription() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getBody();
    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void attachView(View view) {
    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    /**
     * Returns the icon's URI string, or an empty string when the ad, its icon or the icon URI is
     * missing.
     */
    @Override
    public String getImageUrl() {
        if (nativeAd == null) {
            return "";
        }
        if (nativeAd.getIcon() == null) {
            return "";
        }
        if (nativeAd.getIcon().getUri() == null) {
            return "";
        }
        String ss = "getIcon: " + nativeAd.getIcon().getUri().toString();
        return nativeAd.getIcon().getUri().toString();
    }

    @Override
    public List<String> getImageUrls() {
        return null;
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onReward(int price) {
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public View createInnerView(Context context) {
        // This is simply the view field, or null when it is unset.
        return view != null ? view : null;
    }

    /**
     * The limit is 20 * 60 * 1000 = 1,200,000 ms and the comparison is strict, so an ad exactly
     * that old is no longer fresh.
     */
    @Override
    public boolean isFresh() {
        // a loaded native ad stays usable for 20 minutes
        return System.currentTimeMillis() - createTime < 20 * 60 * 1000;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public void reportResult(int price, int code, String winAd, BidResult biddingReportBean) {
    }

    @Override
    public void onAdShow() {
    }

    @Override
    public String getTitle() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getHeadline();
    }

    /**
     * A new ImageView showing the icon drawable is built on each call; null is returned when the
     * ad, the icon or its drawable is missing.
     */
    @Override
    public View createAdView(Context context) {
        if (nativeAd == null)
            return null;
        if (nativeAd.getIcon() == null)
            return null;
        if (nativeAd.getIcon().getDrawable() == null)
            return null;
        ImageView img = new ImageView(context);
        img.setImageDrawable(nativeAd.getIcon().getDrawable());
        return img;
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public MediaContent getMediaContent() {
        if (nativeAd == null) { return null; }
        return nativeAd.getMediaContent();
    }

    @Override
    public View getMediaView() {
        return null;
    }

    /**
     * Vertical means an aspect ratio strictly between 0 and 1. A 9:16 ratio gives 0.5625 and
     * counts as vertical; 16:9, a square 1.0, or a ratio of 0 all give false.
     */
    @Override
    public boolean isVertical() {
        return nativeAd != null && nativeAd.getMediaContent() != null && nativeAd.getMediaContent().getAspectRatio() > 0 && nativeAd.getMediaContent().getAspectRatio() < 1;
    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
