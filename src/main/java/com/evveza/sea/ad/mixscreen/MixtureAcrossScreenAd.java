/*
 * Screen ad view for a FeedNativeAd built on MixtureAdTemplate, with no shake controls. It
 * supplies its own layout. After the parent binds the ad, onFinish2 loads the icon URL into
 * imageView and turns it into an 11dp-high mark at the bottom-end corner. Logo and icon resource
 * ids are the ad's getBidPrice and getBidType2 values.
 */
package com.evveza.sea.ad.mixscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.screen.commerce.MixtureAdTemplate;

public class MixtureAcrossScreenAd extends MixtureAdTemplate<FeedNativeAd> {

    public MixtureAcrossScreenAd(Context context, FeedNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_mixture_across;
    }

    @Override
    public void onFinish2() {
        // The parent binds first, so imageView is ready before it is restyled.
        super.onFinish2();
        // A null or empty icon URL skips the load, and the sizing below still applies.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), imageView);
        }
        // Wrap-content width, 11dp height and adjustViewBounds scale the width with the image, so
        // a 3:1 image is about 33dp wide. These FrameLayout params assume a FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMarginEnd(0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
    }

    @Override
    public int getLogoRes() {
        // The logo image comes from getBidPrice, and the icon below from getBidType2.
        return nativeAd.getBidPrice();
    }

    @Override
    public int getIconRes() {
        return nativeAd.getBidType2();
    }

    @Override
    public int getVideoLayoutRes() {
        // The same height-wrapping video layout the other commerce-style screen ads here return.
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
