/*
 * Renders an AdMob native media ad in the mixture-across screen layout through MixtureAdTemplate.
 * The getContainer override lets the base class build the view, then binds media content to the
 * MediaView if the ad provides any. setAdListener raises the content, text, media, icon and close
 * views in z-order. It then registers headline, body, media and icon with the NativeAdView and
 * hands the listener to the base class.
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
import com.evveza.sea.ad.screen.commerce.MixtureAdTemplate;

public class AdmobMixtureAcrossScreen extends MixtureAdTemplate<AdMobNativeMediaAd> {


    public AdmobMixtureAcrossScreen(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_screen_mixture_across;
    }

    @Override
    public View getContainer() {
        View container = super.getContainer();
        // The media content is set only when non-null, and only after the base container is built.
        // The cast throws if videoView is not a MediaView.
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
        // bringToFront reorders each view to the top of its parent, so the last call, closeLayout,
        // wins the top position among siblings.
        contentView.bringToFront();
        titleText.bringToFront();
        descText.bringToFront();
        videoView.bringToFront();
        iconImage.bringToFront();
        closeLayout.bringToFront();
        // No call-to-action view is registered for this layout. The SDK tracks only the headline,
        // body, media and icon views, and the cast needs contentView to be a NativeAdView.
        adView.setHeadlineView(titleText);
        adView.setBodyView(descText);
        adView.setMediaView((MediaView) videoView);
        adView.setIconView(iconImage);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // 0 is the null resource id, so no icon resource is supplied.
        return 0;
    }
}
