/*
 * Dual-image banner creative for a NativeAdDelegate that only supplies resources to
 * BaseMixBannerDual: the ad_mix_banner_dual layout, the ad_mix_video_height_wrap_layout video
 * layout that all mix creatives here share, and 0 for logo and icon.
 */
package com.evveza.sea.ad.mix.banner;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerDual;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;

/**
 * 双图文Banner创意
 */
public class MixBannerDualAd extends BaseMixBannerDual<NativeAdDelegate> {

    public MixBannerDualAd(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoRes() {
        // No network logo or icon of its own.
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
