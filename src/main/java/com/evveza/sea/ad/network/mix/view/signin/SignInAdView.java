/*
 * Supplies the FeedNativeAd-specific pieces of the shared sign-in ad view: layout ids, values
 * taken from the ad, and a small image pinned to the bottom-end corner.
 */
package com.evveza.sea.ad.network.mix.view.signin;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;

/**
 * Sign-in slot view for a FeedNativeAd. Its logo and icon images come from the ad itself, and the
 * bottom area uses the height-wrapping video layout.
 */
public class SignInAdView extends com.evveza.sea.ad.ui.signin.SignInAdView<FeedNativeAd> {
    public SignInAdView(Context context, FeedNativeAd data, NativeAdListener listener) {
        super(context, data, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_sign_in;
    }

    @Override
    public void onInit() {
        super.onInit();
        // The image loaded into logoView is the ad's icon URL, not its logo URL. An empty URL
        // skips the load, but the layout below is applied either way.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoView);
        }
        // The image is a strip 11dp tall with wrapping width and no end margin.
        // setAdjustViewBounds lets the width follow the image's aspect ratio, so a 90x30 image
        // shown 11dp tall ends up about 33dp wide.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11f));
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        layoutParams.setMarginEnd(0);
        logoView.setLayoutParams(layoutParams);
        logoView.setAdjustViewBounds(true);
    }

    @Override
    public int getLogoRes() {
        return nativeAd.getBidPrice();
    }

    @Override
    public int getIconRes() {
        return nativeAd.getBidType2();
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
