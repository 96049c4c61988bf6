/*
 * Screen ad view for a FeedNativeAd built on DualAcrossTemplate, with no shake controls. It
 * supplies its own layout. After the parent binds the ad in onFinish2, it loads the icon URL into
 * logoImage and sets that view's size and placement. Logo and icon resource ids come from
 * getBidPrice and getBidType2.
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
import com.evveza.sea.ad.screen.commerce.DualAcrossTemplate;

public class DualAcrossScreenAd extends DualAcrossTemplate<FeedNativeAd> {

    public DualAcrossScreenAd(Context context, FeedNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_dual_across;
    }

    @Override
    public void onFinish2() {
        // The parent binds first, so logoImage is already set up when it is restyled below.
        super.onFinish2();
        // A null or empty icon URL skips loading but still applies the sizing below.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logoImage);
        }
        // 11dp high, wrap-content wide and aligned bottom-end; adjustViewBounds keeps the aspect
        // ratio, so a 3:1 image is about 33dp wide. The logo's parent must be a FrameLayout for
        // these params.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMarginEnd(0);
        logoImage.setLayoutParams(layoutParams);
        logoImage.setAdjustViewBounds(true);
    }

    @Override
    public int getLogoRes() {
        // The logo image comes from getBidPrice.
        return nativeAd.getBidPrice();
    }

    @Override
    public int getIconRes() {
        // The icon image comes from getBidType2.
        return nativeAd.getBidType2();
    }

    @Override
    public int getVideoLayoutRes() {
        // The same height-wrapping video layout the commerce-style screen ads here use.
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
