/*
 * Fills in resource values for the dual-vertical screen template. The constructor hands its
 * arguments to DualVerticalAdTemplate unchanged, and each override returns a fixed layout, logo or
 * wrap-height video layout.
 */
package com.evveza.sea.ad.platform.liftoff.mix.screen;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.DualVerticalAdTemplate;

public class DualVerticalAd extends DualVerticalAdTemplate<NativeAdDelegate> {
    public DualVerticalAd(Context context, NativeAdDelegate ad, NativeAdListener nativeAdListener) {
        super(context, ad, nativeAdListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_liftoff_screen_dual_vertical;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_liftoff;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    /**
     * Returns 0 rather than a resource id, so this class supplies no icon image.
     */
    @Override
    public int getIconRes() {
        return 0;
    }
}
