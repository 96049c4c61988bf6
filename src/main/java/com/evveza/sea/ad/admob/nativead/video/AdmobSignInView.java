/*
 * Adapts an AdMob native media ad to the sign-in ad view by supplying its layout, logo and video
 * layout resources. When the container is built, the ad's media content goes into the inflated
 * MediaView. The body and media views are registered with the NativeAdView before the base class
 * attaches the listener.
 */
package com.evveza.sea.ad.admob.nativead.video;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.admob.feed.AdMobNativeMediaAd;
import com.evveza.sea.ad.ui.signin.SignInAdView;

public class AdmobSignInView extends SignInAdView<AdMobNativeMediaAd> {

    public AdmobSignInView(Context context, AdMobNativeMediaAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_admob_sign_in;
    }

    @Override
    public View getContainer() {
        // The base container is built first, and the cast below expects inflatedView to already be
        // a MediaView.
        View container = super.getContainer();
        MediaContent mediaContent = nativeAd.getMediaContent();
        // With no media content the MediaView stays unset, but the container is still returned.
        if (mediaContent != null){
            ((MediaView)inflatedView).setMediaContent(mediaContent);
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
        // contentView must be a NativeAdView, and the views are registered before super runs so
        // they are in place when the listener is attached.
        NativeAdView adView = (NativeAdView) contentView;
        adView.setBodyView(descView);
        adView.setMediaView((MediaView) inflatedView);
        super.setAdListener(listener);
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
