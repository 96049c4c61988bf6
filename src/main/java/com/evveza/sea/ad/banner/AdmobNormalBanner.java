/*
 * Shows an AdMob native media ad in the normal banner layout, building on BaseMixBannerNormal.
 * Once the base container exists, getContainer binds the ad's media content to the video view.
 * setAdListener maps five views onto the NativeAdView before the base class takes the listener:
 * headline, body, media, call to action (btnGroup) and icon (extraView).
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
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerNormal;

public class AdmobNormalBanner extends BaseMixBannerNormal<AdMobNativeMediaAd> {
    public AdmobNormalBanner(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_banner_normal;
    }

    @Override
    public View getContainer() {
        // The media content is set after the base container is created, and only when it is
        // non-null. The MediaView cast throws ClassCastException if videoView has any other type.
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
        // Beyond the dual banner's assets, this layout also registers btnGroup as the
        // call-to-action view and extraView as the icon view. The SDK attributes clicks on these
        // views to the ad.
        NativeAdView adView = (NativeAdView) contentView;
        adView.setHeadlineView(titleText);
        adView.setBodyView(descText);
        adView.setMediaView((MediaView) videoView);
        adView.setCallToActionView(btnGroup);
        adView.setIconView(extraView);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // Returns the null resource id (0), so no icon drawable is given.
        return 0;
    }
}
