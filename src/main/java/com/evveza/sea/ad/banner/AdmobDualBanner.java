/*
 * Renders an AdMob native media ad in the dual banner layout on top of BaseMixBannerDual. The base
 * class supplies the views, and this class fills in the layout, logo and video resources.
 * getContainer attaches the ad's media content to the video slot. setAdListener registers the text
 * and media views with the NativeAdView before passing the listener to the base class.
 */
package com.evveza.sea.ad.banner;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerDual;

public class AdmobDualBanner extends BaseMixBannerDual<AdMobNativeMediaAd> {
    public AdmobDualBanner(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_banner_dual;
    }

    @Override
    public View getContainer() {
        // The base container is built first, and media content is attached only when the ad
        // returns some. A null value leaves the MediaView empty, and the cast fails with
        // ClassCastException unless videoView is a MediaView.
        View container = super.getContainer();
        MediaContent mediaContent = this.nativeAd.getMediaContent();
        if (mediaContent != null) {
            ((MediaView)videoView).setMediaContent(mediaContent);
        }
        return container;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_admob;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_video_height_wrap_layout;
    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        // The cast needs the layout root to be a NativeAdView. The Google Mobile Ads SDK tracks
        // clicks and impressions on the views registered here, and this registration runs before
        // the base class receives the listener.
        NativeAdView adView = (NativeAdView) contentView;
        adView.setHeadlineView(titleText);
        adView.setBodyView(descText);
        adView.setMediaView((MediaView) videoView);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // Zero is not a valid Android resource id, so no icon resource is supplied.
        return 0;
    }
}
