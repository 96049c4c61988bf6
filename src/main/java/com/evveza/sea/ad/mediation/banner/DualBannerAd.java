/*
 * Supplies the dual banner layout, icon, logo and video layout resources to BaseMixBannerDual for
 * an ad held through a NativeAdDelegate. This subclass only picks resources and passes the
 * context, ad and listener straight to the base constructor.
 */
package com.evveza.sea.ad.mediation.banner;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerDual;

public class DualBannerAd extends BaseMixBannerDual<NativeAdDelegate> {
    public DualBannerAd(Context context, NativeAdDelegate banner, NativeAdListener listener) {
        super(context, banner, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_dual;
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
