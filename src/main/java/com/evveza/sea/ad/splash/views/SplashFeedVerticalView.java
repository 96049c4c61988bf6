/*
 * Provides a vertical splash layout for a FeedNativeAd on top of the partner base view. It
 * supplies layout ids, reports the ad's own width and height, and after the base setup loads the
 * ad's logo into a small bottom-end badge.
 */
package com.evveza.sea.ad.splash.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;

public class SplashFeedVerticalView extends com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView<FeedNativeAd> {
    public SplashFeedVerticalView(Context context, FeedNativeAd data, NativeAdListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_splash_feed_vertical;
    }

    @Override
    public void onInit() {
        super.onInit();

        // An empty logo URL skips only the image load, so the badge still gets the layout below.
        if (!TextUtils.isEmpty(nativeAd.getLogoUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getLogoUrl(), logoImage);
        }
        // The badge is 11dp high with wrapping width and no end margin. adjustViewBounds lets the
        // width follow the image, so a 3:1 logo comes out about 33dp wide.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11f));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.setMarginEnd(0);
        logoImage.setLayoutParams(layoutParams);
        logoImage.setAdjustViewBounds(true);
    }

    @Override
    public int getAdWidth() {
        // Width and height are returned straight from the ad, unscaled.
        return nativeAd.getWidth();
    }

    @Override
    public int getAdHeight() {
        return nativeAd.getHeight();
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
