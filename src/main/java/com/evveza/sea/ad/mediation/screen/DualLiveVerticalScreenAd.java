/*
 * Supplies the dual live vertical screen layout, icon, logo and video layout resources to
 * MixScreenLiveHolder. Unlike the delegate-based screen ads, this one takes an AdMaterialInfo, and
 * it passes the context, ad and listener unchanged to the base.
 */
package com.evveza.sea.ad.mediation.screen;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.MixScreenLiveHolder;

public class DualLiveVerticalScreenAd extends MixScreenLiveHolder<AdMaterialInfo> {
    public DualLiveVerticalScreenAd(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_live_vertical;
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
