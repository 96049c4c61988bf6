package com.evveza.sea.ad.splash.views;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.ads.nativead.NativeAd;
import com.evveza.sea.ad.core.render.nativeview.NativeViewListener;
import com.evveza.sea.ad.splash.view.SplashAdView;

/**
 * Horizontal splash feed for NativeAd. The icon, logo and video layout match PangleFeedAdView and
 * VerticalSplashFeedView, so a change to one usually belongs in all three.
 */
public class HorizontalSplashFeedView extends SplashAdView<NativeAd> {
    public HorizontalSplashFeedView(Context context, NativeAd ad, NativeViewListener listener) {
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
    public int getVideoLayoutId() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

}
