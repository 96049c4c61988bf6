/*
 * Places a template ad view inside a fixed-height cover layout and forwards skin mode and listener
 * calls straight to the template delegate.
 */
package com.evveza.sea.ad.render.local;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveza.common.YYUtils;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.response.base.ResponseCallback;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

public class LocalTemplate extends CoverAdView<TemplateAdView> {
    public LocalTemplate(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void setMode(int skinTheme) {
        // The skin theme is passed to the delegate's onSkip; with no delegate the call does
        // nothing.
        if (nativeAd != null)
            nativeAd.onSkip(skinTheme);
    }

    @Override
    public RectF getBounds() {
        // Returns an all-zero rectangle until contentView exists. After that, the rectangle is
        // built from screen coordinates plus the view's current width and height.
        if (contentView == null) {
            return new RectF();
        }

        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        float startX = location[0];
        float startY = location[1];

        int width = contentView.getWidth();
        int height = contentView.getHeight();
        float endX = startX + width;
        float endY = startY + height;
        return new RectF(startX, startY, endX, endY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_mix_local_template;
    }

    @Override
    public void onInit() {
        View v = nativeAd.getTemplateView(getContext());
        // -1 is MATCH_PARENT, so the view spans the container width at a fixed 251dp height, and
        // index 0 places it beneath the layout's other children.
        v.setLayoutParams(new FrameLayout.LayoutParams(-1, YYUtils.dip2px(getContext(), 251)));
        ((ViewGroup) contentView).addView(v, 0);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setAdListener(ResponseCallback listener) {
        if (nativeAd != null) {
            nativeAd.setListener(listener);
        }
    }
}
