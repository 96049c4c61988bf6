package com.evveza.sea.ad.splash.views;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView;

/**
 * Horizontal splash feed for NativeAdDelegate, bound like the vertical feed in its own layout.
 * The icon, logo and video layout match PangleFeedAdView and
 * VerticalSplashFeedView, so a change to one usually belongs in all three.
 */
public class HorizontalSplashFeedView extends SplashFeedVerticalView<NativeAdDelegate> {
    public HorizontalSplashFeedView(Context context, NativeAdDelegate ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_splash_feed_horizontal;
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
