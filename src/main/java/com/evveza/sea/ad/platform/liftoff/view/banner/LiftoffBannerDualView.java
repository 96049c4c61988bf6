/*
 * Supplies the resources BaseMixBannerDual asks for when it draws a two-item banner: a dedicated
 * layout, the shared liftoff logo mipmap, and the mixed wrap-height video layout. The constructor
 * passes the ad delegate and the listener straight to the base class.
 */
package com.evveza.sea.ad.platform.liftoff.view.banner;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerDual;

/**
 * Two-item banner layout with the Liftoff logo; getIconRes returns 0.
 */
public class LiftoffBannerDualView extends BaseMixBannerDual<NativeAdDelegate> {
    public LiftoffBannerDualView(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_liftoff_banner_dual;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_liftoff;
    }

    @Override
    public int getVideoLayoutRes() {
        // The single-image banner view uses the same video layout.
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
