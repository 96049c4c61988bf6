/*
 * Live-style splash feed view for AdMaterialInfo ads. SplashFeedLiveView does the work, and this
 * class only names the ad_mix_splash_feed_live layout and the same icon and logo resources as the
 * other splash feed views.
 */
package com.evveza.sea.ad.splash.views;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedLiveView;

/**
 * Live variant for AdMaterialInfo. It has no getVideoLayoutId override, so SplashFeedLiveView
 * decides the video layout.
 */
public class LiveSplashFeedView extends SplashFeedLiveView<AdMaterialInfo> {
    /**
     * Takes an AdMaterialInfo rather than the NativeAdDelegate used by the other feed views.
     */
    public LiveSplashFeedView(Context context, AdMaterialInfo ad, NativeAdListener listener) {
        super(context, ad, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_splash_feed_live;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_tt;
    }

}
