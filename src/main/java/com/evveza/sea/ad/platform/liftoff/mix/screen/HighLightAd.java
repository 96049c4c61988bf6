/*
 * Adds an optional shake hint to the high-light screen template. onInit looks up the shake view
 * and its tip text in the inflated layout. onFinish2 later makes both visible and adds them to
 * clickViews, but only when the slot's content item reports hasSensitivity; otherwise they keep
 * whatever state the layout gave them.
 */
package com.evveza.sea.ad.platform.liftoff.mix.screen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.AbstractHighLightAdView;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

public class HighLightAd extends AbstractHighLightAdView<NativeAdDelegate> {

    /**
     * Assigned in onInit; onFinish2 dereferences it on the enabled path, so onInit has to have run
     * first.
     */
    ShakeViewWithoutSensor shakeView;
    TextView tipView;

    public HighLightAd(Context context, NativeAdDelegate ad, NativeAdListener nativeAdListener) {
        super(context, ad, nativeAdListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_liftoff_screen_high_light;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Both lookups happen after super.onInit, so the base class has already done its own setup
        // when they run.
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_high_light_shake_view);
        tipView = (TextView) findView(R.id.ad_mix_screen_high_light_shake_tip);
    }

    @Override
    public void onFinish2() {
        super.onFinish2();
        // the shake hint is only shown when the slot config enables it
        if (!nativeAd.getInfo().getAdSlot().contentItem.hasSensitivity()) return;
        shakeView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        // Both views join clickViews only on the enabled path; when the hint is off they are never
        // added.
        clickViews.add(shakeView);
        clickViews.add(tipView);
    }

    @Override
    public int getLogoRes() {
        return R.mipmap.yyad_logo_common_liftoff;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_mix_video_height_wrap_layout;
    }

    @Override
    public int getIconRes() {
        return 0;
    }
}
