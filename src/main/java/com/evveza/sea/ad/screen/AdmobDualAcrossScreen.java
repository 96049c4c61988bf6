/*
 * Displays an AdMob native media ad in the dual-across screen layout on top of DualAcrossTemplate.
 * getContainer builds the base view and then binds the media content to the MediaView.
 * setAdListener raises the ad's views in z-order and registers five of them with the NativeAdView,
 * then defers to the base class.
 */
package com.evveza.sea.ad.screen;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.screen.commerce.DualAcrossTemplate;

public class AdmobDualAcrossScreen extends DualAcrossTemplate<AdMobNativeMediaAd> {


    public AdmobDualAcrossScreen(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_screen_dual_across;
    }

    @Override
    public View getContainer() {
        // The media content is attached after the container exists, and only if the ad supplies
        // it. The cast requires videoView to be a MediaView.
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
        NativeAdView adView = (NativeAdView) contentView;
        // bringToFront moves each view to the top of its parent's drawing order. Among siblings
        // the view raised last ends up on top, so closeLayout stays above the ad assets.
        contentView.bringToFront();
        titleText.bringToFront();
        descText.bringToFront();
        videoView.bringToFront();
        iconImage.bringToFront();
        detailText.bringToFront();
        closeLayout.bringToFront();
        // This layout registers headline, body, media, call-to-action (detailText) and icon views,
        // so the SDK attributes clicks on any of them to the ad.
        adView.setHeadlineView(titleText);
        adView.setBodyView(descText);
        adView.setMediaView((MediaView) videoView);
        adView.setCallToActionView(detailText);
        adView.setIconView(iconImage);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // The null resource id 0 means no icon resource is supplied.
        return 0;
    }
}
