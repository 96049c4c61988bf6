/*
 * Wraps a loaded Vungle NativeAd as a NativeAdDelegate so the framework's views can read its text
 * and register clicks. Title, body, call-to-action text and app icon URL come straight from the
 * SDK ad, each null when no ad is held; most other getters return fixed null, zero or false
 * values. createInnerView builds one MediaView and caches it, and bindViews later hands that same
 * view to the SDK, so createInnerView must run before bindViews for media to be registered.
 */
package com.evveza.sea.ad.liftoff.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.ui.view.MediaView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.pangle.AdConfig;
import com.evveza.sea.ad.report.bid.BidResult;

import java.util.List;

public class LiftoffNativeAd extends NativeAd2<NativeAd, View> implements NativeAdDelegate {


    public LiftoffNativeAd(NativeAd ad, AdSlot adSlot) {
        super(ad, adSlot);
    }

    @Override
    public boolean isFresh() {
        // Freshness depends only on age: an ad created 31,000 ms ago is stale under a 30,000 ms
        // timeout, and isExpired never reports expiry.
        return System.currentTimeMillis() - createTime < AdConfig.getDefaultTimeout();
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View createInnerView(Context context) {
        if (view != null) {
            return view;
        }
        // The first context wins; later calls return the cached MediaView whatever context they
        // pass.
        return view = new MediaView(context);
    }

    @Override
    public View createAdView(Context context) {
        return null;
    }

    @Override
    public String getSourceName() {
        // The source name is the SDK's call-to-action text.
        return nativeAd == null ? null : nativeAd.getAdCallToActionText();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdHidden() {

    }

    @Override
    public int getSort() {
        return 0;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public Bitmap loadIcon(Context context) {
        return null;
    }

    @Override
    public void reportResult(int win, int secondPrice, String channelName, BidResult biddingReportBean) {

    }

    @Override
    public String getTitle() {
        return nativeAd == null ? null : nativeAd.getAdTitle();
    }

    @Override
    public String getDescription() {
        return nativeAd == null ? null : nativeAd.getAdBodyText();
    }

    @Override
    public String getImageUrl() {
        // The image URL is the app icon, while getIconUrl returns null.
        return nativeAd == null ? null : nativeAd.getAppIcon();
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null, so layouts that check the image list before loading show no picture.
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public void bindViews(View rootView, View mediaView, View logoView, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, ResponseCallback callBack) {
        // The base binding runs first, then the SDK registration.
        super.bindViews(rootView, mediaView, logoView, clickViews, creativeViews, directDownloadViews, callBack);

        ImageView iconView = null;
        // Any click view tagged with liftoff_icon_tag becomes the icon; if several are tagged the
        // last one wins, and a tagged view that is not an ImageView throws ClassCastException.
        for (View clickView : clickViews) {
            Object tag = clickView.getTag(R.id.liftoff_icon_tag);
            if (tag != null) {
                iconView = (ImageView) clickView;
            }
        }
        // rootView must be a FrameLayout; view is null, and passed as null, if createInnerView was
        // never called.
        nativeAd.registerViewForInteraction((FrameLayout) rootView, (MediaView) view, iconView, clickViews);
    }

    @Override
    public View getMediaView() {
        return null;
    }

    @Override
    public String getPromotionUrl() {
        return null;
    }
}
