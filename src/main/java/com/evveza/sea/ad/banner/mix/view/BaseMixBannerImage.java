/*
 * Shows an image-only native ad banner. onInit finds the inner root, banner image, logo and
 * pendant. onFinish2 sets the logo badge, loads the first image URL into the banner and registers
 * the click views that setAdListener later passes to nativeAd.bindViews. There is no video
 * container, no action button and no theme handling.
 */
package com.evveza.sea.ad.banner.mix.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.core.view.item.NativeAdView2;

import java.util.List;

public abstract class BaseMixBannerImage<T extends NativeAdDelegate> extends NativeAdView2<T> {
    public BaseMixBannerImage(Context context, T adData, NativeAdListener listener) {
        super(context, adData, listener);
    }

    public ViewGroup innerRoot;
    ImageView bannerImage;
    public ImageView logoImage;
    public ImageView pendantImage;

    @Override
    public void onInit() {
        innerRoot = (ViewGroup) findView(R.id.ad_mix_banner_203_inner);
        bannerImage = (ImageView) findView(R.id.ad_mix_banner_203_img);
        logoImage = (ImageView) findView(R.id.ad_mix_banner_203_logo);
        pendantImage = (ImageView) findView(R.id.ad_mix_banner_203_pendant);
    }

    @Override
    public void onFinish2() {
        // The logo background resource comes from getLogoRes(), so each subclass decides which
        // badge is shown.
        logoImage.setBackgroundResource(getLogoRes());
        // These four views are registered unconditionally, so clicks are bound even when no image
        // URL is available.
        clickViews.add(innerRoot);
        clickViews.add(contentView);
        clickViews.add(logoImage);
        List<String> imageList = nativeAd.getImageUrls();//获取图片列表
        // Only the first URL is loaded, with the default screen resource passed along. A null or
        // empty list leaves bannerImage unloaded but still clickable.
        if (imageList != null && imageList.size() > 0) {
            YYImageUtil.loadImage(
                    getContext(),
                    imageList.get(0),
                    bannerImage,
                    R.mipmap.yyad_default_screen
            );
        }
        clickViews.add(bannerImage);
    }

    @Override
    public void setAdListener(ResponseCallback callback) {
        // The video container and button slots are null because this layout has neither.
        nativeAd.bindViews(contentView, null, null, clickViews, creativeViews, directDownloadViews, callback);
    }

    /**
     * Theme mode has no effect on this banner.
     */
    @Override
    public void setMode(int mode) {

    }

    @Override
    public void setClickable(boolean clickable, int viewType) {
        super.setClickable(clickable, viewType);
    }

    /**
     * No video support: getContainer returns null and getVideoLayoutRes returns 0, so callers must
     * handle a null container.
     */
    @Override
    public View getContainer() {
        return null;
    }

    @Override
    public int getVideoLayoutRes() {
        return 0;
    }
}
