/*
 * Renders an AdMob native media ad in the dual-vertical screen layout using
 * DualVerticalAdTemplate. After the base class builds the container, getContainer hands the media
 * content to the video view. setAdListener first raises the content, text, media, icon and close
 * views in z-order. It then registers headline, body, media and icon with the NativeAdView and
 * passes the listener to the base class.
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
import com.evveza.sea.ad.screen.commerce.DualVerticalAdTemplate;

public class AdmobDualVerticalScreen extends DualVerticalAdTemplate<AdMobNativeMediaAd> {


    public AdmobDualVerticalScreen(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_screen_dual_vertical;
    }

    @Override
    public View getContainer() {
        View container = super.getContainer();
        // The media content is bound only when it is non-null, after the base container is
        // created. If videoView is not a MediaView, the cast throws ClassCastException.
        MediaContent mediaContent = this.nativeAd.getMediaContent();
        if (mediaContent != null) {
            ((MediaView) videoView).setMediaContent(mediaContent);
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
        // Each bringToFront call puts its view on top of its siblings. The order matters because
        // closeLayout, raised last, ends up above the other views that share its parent.
        contentView.bringToFront();
        titleText.bringToFront();
        descText.bringToFront();
        videoView.bringToFront();
        iconImage.bringToFront();
        closeLayout.bringToFront();
        // Unlike the dual-across screen, no call-to-action view is registered here; only headline,
        // body, media and icon views are mapped. The layout root must be a NativeAdView for the
        // cast.
        adView.setHeadlineView(titleText);
        adView.setBodyView(descText);
        adView.setMediaView((MediaView) videoView);
        adView.setIconView(iconImage);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // Zero is Android's null resource id, so this screen has no icon resource.
        return 0;
    }
}
