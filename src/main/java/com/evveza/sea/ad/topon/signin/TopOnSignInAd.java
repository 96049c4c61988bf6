/*
 * Sign-in ad view for a TopOn native ad that only hands resource ids to SignInAdView. It supplies
 * its own layout and an icon and a logo mipmap, where the screen views return 0. It also uses the
 * wrap-height video layout that the other TopOn native views here use.
 */
package com.evveza.sea.ad.topon.signin;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.ui.signin.SignInAdView;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

public class TopOnSignInAd extends SignInAdView<TopOnNativeAd> {

    public TopOnSignInAd(Context context, TopOnNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_sign_in;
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
