/*
 * Vertical variant of the AdMob splash feed card, built on SplashFeedVerticalView with its own
 * layout. After the base container is built, the ad's media content is set on videoView when
 * present. The icon and logo hooks return 0.
 */
package com.evveza.sea.ad.admob.splash;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.nativead.MediaView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView;

public class AdmobSplashVerticalView extends SplashFeedVerticalView<AdMobNativeMediaAd> {

    public AdmobSplashVerticalView(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_splash_feed_vertical;
    }

    @Override
    public View getContainer() {
        View container = super.getContainer();
        // getMediaContent is called twice here. A null result leaves videoView untouched, and
        // videoView must be a MediaView for the cast.
        if (nativeAd.getMediaContent() != null) {
            ((MediaView) videoView).setMediaContent(nativeAd.getMediaContent());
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
