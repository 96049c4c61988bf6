/*
 * Shows a bidding native ad as a floating image using the ad_mix_personal_floating_view layout and
 * adds only that layout id to the FloatingImageAd base. The icon, logo and video layout hooks all
 * return 0, and 0 is not a valid Android resource id.
 */
package com.evveza.sea.ad.nativead.floating.view;

import android.content.Context;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.BidNativeAd;
import com.evveza.sea.ad.render.floating.FloatingImageAd;

public class FloatingAdView extends FloatingImageAd<BidNativeAd> {
    public FloatingAdView(Context context, BidNativeAd nativeAd, NativeAdListener adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_personal_floating_view;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getVideoLayoutRes() {
        return 0;
    }
}
