/*
 * Adapts a TopOn NativeAd to the NativeAd2 base. The getters read fields from the ad's material
 * and return "" for text, null for views, URLs and bitmaps, or 0 for numbers when the ad or its
 * material is missing. bindViews runs the base binding, then installs an SDK listener that routes
 * impressions to onShow and clicks to onClicked. createInnerView builds the main creative view
 * once and caches it. pause, resume and destroy are forwarded to the SDK ad.
 */
package com.evveza.sea.ad.topon.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.base.response.app.YYAdAppInfo;
import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.view.base.NativeAd2;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.topon.AdInfoUtils;
import com.evveza.sea.ad.report.bid.BidResult;

import java.util.ArrayList;
import java.util.List;

public class TopOnFeedAd extends NativeAd2<NativeAd, View> implements TopOnNativeAd {

    public TopOnFeedAd(NativeAd ad, AdSlot slot) {
        super(ad,slot);
    }

    @Override
    public String getSourceName() {
        // The source name is the material's call-to-action text.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? "" : nativeAd.getAdMaterial().getCallToActionText();
    }

    @Override
    public void bindViews(View root, View video, View logo, List<View> clickableViews, List<View> creativeViews, List<View> directDownloadViews, ResponseCallback callback) {
        // Base binding runs first. The TopOn listener then maps impressions to onShow and clicks
        // to onClicked. Video events are ignored.
        super.bindViews(root, video, logo, clickableViews, creativeViews, directDownloadViews, callback);

        if (nativeAd == null) return;
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                onShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                onClicked();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView atNativeAdView) {
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
            }
        });

    }

    @Override
    public View createAdView(Context context) {
        // The returned view is the material's icon view, and the context is not used.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? null : nativeAd.getAdMaterial().getAdIconView();

    }

    @Override
    public View getMediaView() {
        // The media view returned here is the material's ad logo view.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? null : nativeAd.getAdMaterial().getAdLogoView();
    }

    @Override
    public boolean isVertical() {
        // The ad counts as vertical only when the height is strictly greater than the width. For
        // example, 720x1280 is vertical, while a square 500x500 is not.
        boolean isVerticalImage = false;
        if (nativeAd == null || nativeAd.getAdMaterial() == null) return isVerticalImage;
        int width = nativeAd.getAdMaterial().getMainImageWidth();
        int height = nativeAd.getAdMaterial().getMainImageHeight();
        if (height > width) {
            isVerticalImage = true;
        }
        return isVerticalImage;
    }

    @Override
    public Bitmap loadIcon(Context context) {
        // The icon bitmap is the material's ad logo.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? null : nativeAd.getAdMaterial().getAdLogo();
    }

    @Override
    public String getDescription() {
        return nativeAd == null || nativeAd.getAdMaterial() == null ? "" : nativeAd.getAdMaterial().getDescriptionText();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK names this method destory.
            nativeAd.destory();
        }
        super.destroy();
    }

    @Override
    public String getImageUrl() {
        // Returns the icon image URL, while getIconUrl returns the AdChoice icon URL.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? null : nativeAd.getAdMaterial().getIconImageUrl();
    }


    @Override
    public int getStatus() {
        // The status value is the main image height, just as getSort returns its width.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? 0 : nativeAd.getAdMaterial().getMainImageHeight();
    }

    @Override
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public String getTitle() {
        return nativeAd == null || nativeAd.getAdMaterial() == null ? "" : nativeAd.getAdMaterial().getTitle();
    }

    @Override
    public String getIconUrl() {
        return nativeAd == null || nativeAd.getAdMaterial() == null ? null : nativeAd.getAdMaterial().getAdChoiceIconUrl();
    }

    @Override
    public List<String> getImageUrls() {
        // Returns null with no ad or material. Otherwise it returns a list that may be empty, with
        // the main image URL first when it is non-empty, followed by the material's image list.
        // Duplicates are not removed.
        if (nativeAd == null || nativeAd.getAdMaterial() == null) return null;
        List<String> img = new ArrayList<>();

        String mainImg = nativeAd.getAdMaterial().getMainImageUrl();
        if (!TextUtils.isEmpty(mainImg)) {
            img.add(mainImg);
        }

        List<String> list = nativeAd.getAdMaterial().getImageUrlList();

        if (list != null && !list.isEmpty()) {
            img.addAll(list);
        }
        return img;
    }


    @Override
    public String getPromotionUrl() {
        return null;
    }

    @Override
    public void onAdHidden() {
    }

    @Override
    public void pause() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public boolean isFresh() {
        // The limit is exclusive here, so an ad exactly at the cache duration is no longer fresh.
        return System.currentTimeMillis() - createTime < AdInfoUtils.getCacheDuration();
    }

    @Override
    public void resume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public View createInnerView(Context context) {
        // A view that was already built is returned at once, so later calls never read the
        // material again.
        if (view != null) {
            return view;
        }
        // The cached view is still null at this point, so null is returned.
        if (nativeAd == null || nativeAd.getAdMaterial() == null) return view;
        view = nativeAd.getAdMaterial().getAdMediaView();                // 获取媒体内容视图
        // With no SDK media view, an ImageView filling its parent shows the first image URL
        // instead. If there are no URLs, the result stays null and nothing is cached.
        if (view == null) {
            List<String> list = getImageUrls();
            if (list != null && !list.isEmpty()) {
                ImageView imageView = new ImageView(context);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp);
                // The first URL is the main image whenever one exists. The default screen drawable
                // is passed as the placeholder.
                YYImageUtil.loadImage(context, list.get(0), imageView, R.mipmap.yyad_default_screen);
                view = imageView;
            }
        }
        return view;
    }

    @Override
    public int getSort() {
        // The sort value is the main image width, or 0 when there is no material.
        return nativeAd == null || nativeAd.getAdMaterial() == null ? 0 : nativeAd.getAdMaterial().getMainImageWidth();
    }

    @Override
    public void reportResult(int price, int code, String winADInstitution, BidResult biddingReportBean) {

    }

    @Override
    public YYAdAppInfo getAppInfo() {
        return null;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onReward(int price) {

    }

    @Override
    public void attachView(View parent) {

    }

    @Override
    public boolean isExpired() {
        return false;
    }
}
