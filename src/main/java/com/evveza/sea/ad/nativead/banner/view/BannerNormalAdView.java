/*
 * Renders a native feed ad as a normal mix banner from the ad_mix_banner_normal layout, with a
 * height-wrapping video layout. After the base setup in onFinish2, the ad's icon URL goes into the
 * logo image, which is then anchored bottom-end at a fixed 11dp height with its width scaled to
 * the image.
 */
package com.evveza.sea.ad.nativead.banner.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerNormal;

public class BannerNormalAdView extends BaseMixBannerNormal<FeedNativeAd> {

    public BannerNormalAdView(Context context, FeedNativeAd nativeAd, NativeAdListener adListener) {
        super(context, nativeAd, adListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_banner_normal;
    }

    @Override
    public int getLogoRes() {
        return nativeAd.getBidType2();
    }

    @Override
    public int getIconRes() {
        return nativeAd.getBidPrice();
    }

    @Override
    public int getVideoLayoutRes() {
        // Video material is placed in a layout whose height wraps its content.
        return R.layout.ad_mix_video_height_wrap_layout;
    }


    @Override
    public void onFinish2() {
        // logoImage is taken from the base class, so the super call has to come before it is used.
        super.onFinish2();
        if (!TextUtils.isEmpty(nativeAd.getIconUrl()))
        YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
        // The height is fixed and the width wraps, so together with setAdjustViewBounds below the
        // logo keeps its aspect ratio at 11dp tall.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        // FrameLayout params assume the logo's parent is a FrameLayout; the bottom and end gravity
        // place it in that corner.
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        lp.setMarginEnd(0);
        logoImage.setLayoutParams(lp);
        logoImage.setAdjustViewBounds(true);
    }
}
