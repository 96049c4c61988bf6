/*
 * Places a ready-made template ad view inside a CoverAdView's content area using the banner
 * template layout. The onInit method does the only real work.
 */
package com.evveza.sea.ad.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

public class TemplateBanner extends CoverAdView<TemplateAdView> {
    public TemplateBanner(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void onInit() {
        // A view that already has a parent cannot be added to another ViewGroup, because addView
        // throws IllegalStateException. The template view is therefore detached first. If
        // getTemplateView returns null, nothing is added and the content area stays empty.
        View createView = nativeAd.getTemplateView(getSafeContext());
        if (createView != null) {
            ViewParent parent = createView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(createView);
            }
            ((ViewGroup)contentView).addView(createView);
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
        // Callers receive null rather than a rectangle, so they must handle a missing bounds
        // value.
        return null;
    }
}
