/*
 * Shows an AdMob native media ad in the highlight screen layout, building on
 * AbstractHighLightAdView. getContainer builds the base view, then gives the MediaView the ad's
 * media content when there is some. setAdListener raises eight views in z-order, including
 * buttonLayout and logoImage. It then registers headline, body, media, call-to-action and icon
 * views with the NativeAdView before calling the base class.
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
import com.evveza.sea.ad.screen.commerce.AbstractHighLightAdView;

public class AdmobHighLightScreen extends AbstractHighLightAdView<AdMobNativeMediaAd> {

    public AdmobHighLightScreen(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_screen_high_light;
    }

    @Override
    public View getContainer() {
        View container = super.getContainer();
        // The media content is attached after super.getContainer returns and is skipped when null.
        // The cast succeeds only if videoView is a MediaView.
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
        // Views raised later sit above those raised earlier within the same parent. This keeps
        // closeLayout on top, with logoImage just below it.
        contentView.bringToFront();
        titleText.bringToFront();
        descText.bringToFront();
        videoView.bringToFront();
        buttonLayout.bringToFront();
        iconImage.bringToFront();
        logoImage.bringToFront();
        closeLayout.bringToFront();
        // buttonLayout serves as the call-to-action view and iconImage as the icon, so the SDK
        // tracks clicks on both along with the text and media views.
        adView.setHeadlineView(titleText);
        adView.setBodyView(descText);
        adView.setMediaView((MediaView) videoView);
        adView.setCallToActionView(buttonLayout);
        adView.setIconView(iconImage);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        // Returns 0, the null resource id, so no icon resource is given.
        return 0;
    }
}
