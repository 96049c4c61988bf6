/*
 * Shows an AdMob native media ad as a horizontal splash feed card. The base class builds the
 * container, then getContainer loads the ad's media content into videoView. The icon and logo
 * hooks return 0, so no resource id is supplied.
 */
package com.evveza.sea.ad.admob.splash;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.MediaView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedBaseView;

public class AdmobSplashHorizontalView extends SplashFeedBaseView<AdMobNativeMediaAd> {

    public AdmobSplashHorizontalView(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_splash_feed_horizontal;
    }

    @Override
    public View getContainer() {
        View container = super.getContainer();
        // This step is skipped when the ad has no media content, and the cast expects videoView to
        // be a MediaView.
        if (nativeAd.getMediaContent() != null){
            ((MediaView)videoView).setMediaContent(nativeAd.getMediaContent());
        }
        return container;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }
}
