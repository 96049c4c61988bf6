/*
 * Shows a template ad's ready-made view inside the ad_banner_template layout. onInit asks the
 * TemplateAdView for its view and takes it out of any current parent. It then adds the view to
 * contentView, centered, at full width and wrapped height. If the view is null, the container is
 * left empty. onFinish and setMode do nothing, and getBounds returns null.
 */
package com.evveza.sea.ad.platform.liftoff.view.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

public class LiftoffBannerTemplateView extends CoverAdView<TemplateAdView> {

    public LiftoffBannerTemplateView(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void onInit() {
        View view = nativeAd.getTemplateView(getContext());
        if (view != null) {
            ViewParent parent = view.getParent();
            // Android throws if a view that already has a parent is added elsewhere, so the view
            // is detached first; this also lets the same view move from an earlier host into this
            // one.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.CENTER;
            view.setLayoutParams(frameParams);
            ((ViewGroup) contentView).addView(view);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void setMode(int skinTheme) {

    }

    @Override
    public RectF getBounds() {
        return null;
    }
}
