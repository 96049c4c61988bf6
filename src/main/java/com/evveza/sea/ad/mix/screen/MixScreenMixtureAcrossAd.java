/*
 * Mixed large image and text screen creative for a NativeAdDelegate that only supplies resources
 * to MixtureAdTemplate: the ad_mix_screen_mixture_across layout, the shared
 * ad_mix_video_height_wrap_layout video layout, and 0 for logo and icon resources.
 */
package com.evveza.sea.ad.mix.screen;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.screen.commerce.MixtureAdTemplate;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;

/**
 * 通投开屏（阅读器）大图文混合样式
 */
public class MixScreenMixtureAcrossAd extends MixtureAdTemplate<NativeAdDelegate> {

    public MixScreenMixtureAcrossAd(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_mixture_across;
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
