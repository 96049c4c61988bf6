/*
 * Highlight screen creative on AbstractHighLightAdView that adds an optional shake area and tip
 * text. onInit looks both views up after the base init, and onFinish2 makes them visible and adds
 * them to clickViews unless the slot's sensitivity is 0. Layout, video layout and zero logo and
 * icon ids are fixed resources.
 */
package com.evveza.sea.ad.mix.screen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.screen.commerce.AbstractHighLightAdView;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

/**
 * 高光创意（开屏）
 */
public class MixScreenHighLightAd extends AbstractHighLightAdView<NativeAdDelegate> {
    /**
     * Both views are looked up in onInit and used in onFinish2, so onInit has to run first or
     * onFinish2 would hit null when sensitivity is non-zero.
     */
    ShakeViewWithoutSensor shakeView;
    TextView tipView;
    public MixScreenHighLightAd(Context context,
                                NativeAdDelegate nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_high_light;
    }

    @Override
    public void onInit() {
        // The base init runs before the lookups, so contentView exists for findView.
        super.onInit();
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_high_light_shake_view);
        tipView = (TextView) findView(R.id.ad_mix_screen_high_light_shake_tip);
    }

    @Override
    public void onFinish2() {
        // The base finish runs first; the shake views are then added to the clickViews it works
        // with.
        super.onFinish2();
        // Shake views are only shown and clickable when the slot enables them
        if (nativeAd.getInfo().getAdSlot().contentItem.adContent.sensitivity == 0){
            return;
        }
        shakeView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        clickViews.add(shakeView);
        clickViews.add(tipView);
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getIconRes() {
        return 0;
    }


}
