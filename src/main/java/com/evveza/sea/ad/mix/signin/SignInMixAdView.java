/*
 * Gives the sign-in ad view, driven by a NativeAdDelegate, its mixed sign-in layout and a
 * wrap-height video layout; the constructor only hands its arguments to SignInAdView.
 */
package com.evveza.sea.ad.mix.signin;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.ui.signin.SignInAdView;

public class SignInMixAdView extends SignInAdView<NativeAdDelegate> {
    public SignInMixAdView(Context context, NativeAdDelegate nativeAdDelegate, NativeAdListener adListener) {
        super(context, nativeAdDelegate, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    /**
     * Logo and icon both return 0, which is never a valid Android resource id.
     */
    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
