/*
 * Hosts the view of a TemplateAdView inside a cover ad's content view. onInit fetches the template
 * view for the current context and adds it to contentView. setMode and onFinish do nothing, and
 * getBounds returns null.
 */
package com.evveza.sea.ad.mediation.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

public class TemplateBannerAd extends CoverAdView<TemplateAdView> {

    public TemplateBannerAd(Context context, TemplateAdView nativeAd, CoverAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public RectF getBounds() {
        return null;
    }

    @Override
    public void onInit() {
        // getTemplateView may return null, in which case the container is left empty.
        View templateView = nativeAd.getTemplateView(getContext());
        if (templateView != null) {
            // Detach from any previous parent before adding to this container
            ViewParent parent = templateView.getParent();
            // A view can have only one parent, and addView throws IllegalStateException for a view
            // that still has one, so the view is taken out of its old group first.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(templateView);
            }
            ((ViewGroup) contentView).addView(templateView);
        }
    }

    @Override
    public void onFinish() {

    }
}
