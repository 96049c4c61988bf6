/*
 * Vertical splash-feed view for a TopOn native ad that adds no behavior to SplashFeedVerticalView.
 * It supplies its vertical layout, the same icon and logo mipmaps as the horizontal splash and
 * sign-in views, and the shared wrap-height video layout.
 */
package com.evveza.sea.ad.topon.splash;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.partner.base.views.splash.SplashFeedVerticalView;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

public class TopOnSplashFeedVerticalAd extends SplashFeedVerticalView<TopOnNativeAd> {

    public TopOnSplashFeedVerticalAd(Context context, TopOnNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_splash_feed_vertical;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_tt;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }
}
