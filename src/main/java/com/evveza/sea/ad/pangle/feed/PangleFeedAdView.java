/*
 * Sign-in style native ad view for NativeAdDelegate ads. SignInAdView does the binding, and this
 * class only supplies resource ids, which are the same icon, logo and video layout used by the
 * splash feed views, so those values change together.
 */
package com.evveza.sea.ad.pangle.feed;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.ui.signin.SignInAdView;

public class PangleFeedAdView extends SignInAdView<NativeAdDelegate> {
    
    /**
     * Passes all three arguments straight to SignInAdView; the ad type is fixed to
     * NativeAdDelegate by the type argument.
     */
    public PangleFeedAdView(Context context, NativeAdDelegate ad, NativeAdListener listener) {
        super(context, ad, listener);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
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
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
