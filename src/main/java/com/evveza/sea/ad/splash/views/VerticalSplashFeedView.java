package com.evveza.sea.ad.splash.views;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView;

/**
 * Vertical splash feed for NativeAdDelegate. It uses the same icon, logo and height-wrapping video layout
 * as the horizontal view, with a vertical-specific main layout.
 */
public class VerticalSplashFeedView extends SplashFeedVerticalView<NativeAdDelegate> {
    public VerticalSplashFeedView(Context context, NativeAdDelegate ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_splash_feed_vertical;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
