/*
 * Renders a native feed ad as a dual-style mix banner from the ad_mix_banner_dual layout, with a
 * height-wrapping video layout for video material. Its onFinish2 runs the base setup first, then
 * puts the ad's icon URL into the logo image and fixes that image to the bottom-end corner at 11dp
 * tall.
 */
package com.evveza.sea.ad.nativead.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerDual;

public class BannerDualAdView extends BaseMixBannerDual<FeedNativeAd> {

    public BannerDualAdView(Context context, FeedNativeAd nativeAd, NativeAdListener adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getLogoRes() {
        return nativeAd.getBidType2();
    }

    @Override
    public int getIconRes() {
        return nativeAd.getBidPrice();
    }

    /**
     * Video creatives use a layout whose height wraps its content rather than a fixed one.
     */
    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public void onFinish2() {
        // The base class must run first so that logoImage exists before it is loaded and re-laid
        // out here.
        super.onFinish2();
        // The icon is loaded only when the URL is non-empty; the resizing that follows runs either
        // way.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl()))
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        // A zero end margin keeps the logo flush with the container's end edge.
        lp.setMarginEnd(0);
        logoImage.setLayoutParams(lp);
        logoImage.setAdjustViewBounds(true);
    }
}
