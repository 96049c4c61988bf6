/*
 * Screen ad view for a FeedNativeAd on top of CommerceStyle4Screen, with its own layout and two
 * shake views found in onInit. onFinish2 binds through the parent first, then loads the icon URL
 * into the logo and places it bottom-end at an 11dp height. When isNoDisplay is true, it shows the
 * shake group, view and tip and adds them to clickViews. The logo and icon resource ids are the
 * ad's getBidPrice and getBidType2 values.
 */
package com.evveza.sea.ad.mixscreen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveza.common.YYUtils;
import com.evveza.common.glide.YYImageUtil;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.nativebid.contract.FeedNativeAd;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.sea.ad.screen.commerce.CommerceStyle4Screen;

public class CommerceStyle4ScreenAd extends CommerceStyle4Screen<FeedNativeAd> {


    public CommerceStyle4ScreenAd(Context context, FeedNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_commerce_style4;
    }

    ShakeViewWithoutSensor shakeView;
    TextView shakeTipView;
    boolean shakeActive;

    @Override
    public void onInit() {
        // super.onInit runs before the shake lookups; both shake fields must be set before
        // onFinish2 uses them.
        super.onInit();
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_commerce_style4_shake_view);
        shakeTipView = (TextView) findView(R.id.ad_mix_screen_commerce_style4_shake_tip);

    }

    @Override
    public void onFinish2() {
        // The parent binds first so logo, shakeGroup and clickViews are ready.
        super.onFinish2();
        // Null or empty icon URLs skip loading, leaving the logo's existing image.
        if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
            YYImageUtil.loadImage(getContext(), nativeAd.getIconUrl(), logo);
        }
        // The logo is sized 11dp high; wrap-content width plus adjustViewBounds keeps its aspect
        // ratio, so a 3:1 image is about 33dp wide. The FrameLayout params only fit a FrameLayout
        // parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, YYUtils.dp2px(11));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        layoutParams.setMarginEnd(0);
        logo.setLayoutParams(layoutParams);
        logo.setAdjustViewBounds(true);
        // Without isNoDisplay the method returns here, so the shake views are neither shown nor
        // made clickable.
        if (!nativeAd.isNoDisplay()) return;
        shakeActive = true;
        shakeGroup.setVisibility(View.VISIBLE);
        shakeView.setVisibility(View.VISIBLE);
        shakeTipView.setVisibility(View.VISIBLE);
        // These three are appended to the clickViews list the parent already filled.
        clickViews.add(shakeGroup);
        clickViews.add(shakeView);
        clickViews.add(shakeTipView);
    }

    @Override
    public int getLogoRes() {
        // The logo image is taken from getBidPrice.
        return nativeAd.getBidPrice();
    }

    @Override
    public int getIconRes() {
        // The icon resource id is taken unchanged from getBidType2.
        return nativeAd.getBidType2();
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }
}
