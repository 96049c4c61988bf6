/*
 * Renders a live screen ad from an AdMaterialInfo on AbstractLiveAdView and adds an optional shake
 * hint. onInit runs the parent's setup, then finds the shake view and tip text. onFinish2 runs the
 * parent's step, and when the slot's content item has sensitivity it makes both visible and adds
 * them to clickViews.
 */
package com.evveza.sea.ad.mediation.screen;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.appmaterial.AdMaterialInfo;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.AbstractLiveAdView;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;

public class LiveScreenAd extends AbstractLiveAdView<AdMaterialInfo> {
    ShakeViewWithoutSensor shakeView;
    TextView shakeTip;

    public LiveScreenAd(Context context, AdMaterialInfo nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_screen_live;
    }

    @Override
    public void onInit() {
        super.onInit();
        // onFinish2 uses both fields whenever the slot has sensitivity, so onInit must have run
        // before it.
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_live_shake_view);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_live_shake_tip);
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
        // This returns 0 instead of a layout id, unlike the other screen ads in this package.
        return 0;
    }
}
