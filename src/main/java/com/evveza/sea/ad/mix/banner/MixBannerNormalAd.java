/*
 * Normal banner creative for a NativeAdDelegate that only supplies resources to
 * BaseMixBannerNormal: the ad_mix_banner_normal layout, the shared ad_mix_video_height_wrap_layout
 * video layout, and 0 for logo and icon.
 */
package com.evveza.sea.ad.mix.banner;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerNormal;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;

/**
 * 常规Banner创意
 */
public class MixBannerNormalAd extends BaseMixBannerNormal<NativeAdDelegate> {

    public MixBannerNormalAd(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
