/*
 * Renders a highlight screen ad from a NativeAdDelegate on AbstractHighLightAdView and adds an
 * optional shake hint. onInit runs the parent's setup, then looks up the shake view and its tip
 * text in the layout. onFinish2 runs the parent's step; when the slot's content item has
 * sensitivity, it makes both views visible and adds them to clickViews.
 */
package com.evveza.sea.ad.mediation.screen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.AbstractHighLightAdView;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

public class HighLightScreenAd extends AbstractHighLightAdView<NativeAdDelegate> {
    TextView shakeTip;
    ShakeViewWithoutSensor shakeView;

    public HighLightScreenAd(Context context, NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public void onInit() {
        super.onInit();
        // onFinish2 dereferences both fields whenever the slot has sensitivity, so onInit must
        // have run before it.
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_high_light_shake_view);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_high_light_shake_tip);
    }

    @Override
    public void onFinish2() {
        super.onFinish2();
        // The shake hint is shown only when the slot enables it
        if (!nativeAd.getInfo().getAdSlot().contentItem.hasSensitivity()) {
            return;
        }
        shakeView.setVisibility(View.VISIBLE);
        shakeTip.setVisibility(View.VISIBLE);
        // The shake view and tip join clickViews only in the sensitivity case; otherwise they stay
        // out of the list.
        clickViews.add(shakeView);
        clickViews.add(shakeTip);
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
