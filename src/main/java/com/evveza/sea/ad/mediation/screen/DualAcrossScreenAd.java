/*
 * Supplies the dual across screen layout, icon, logo and video layout resources to
 * DualAcrossTemplate for an ad held through a NativeAdDelegate. This subclass only picks resources
 * and passes the context, ad and listener unchanged to the base constructor.
 */
package com.evveza.sea.ad.mediation.screen;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.DualAcrossTemplate;

public class DualAcrossScreenAd extends DualAcrossTemplate<NativeAdDelegate> {

    public DualAcrossScreenAd(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_across;
    }

    @Override
    public int getIconRes() {
        return R.mipmap.yyad_icon_csj;
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_com_tt_high;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
