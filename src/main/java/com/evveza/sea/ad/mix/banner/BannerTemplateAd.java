/*
 * Banner cover view that shows a view built by the TemplateAdView instead of its own creative.
 * onInit asks the ad for its template view, detaches it from any current parent and adds it to
 * contentView, inflated from R.layout.ad_banner_template. onFinish and setMode do nothing, and
 * getBounds returns null.
 */
package com.evveza.sea.ad.mix.banner;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.evveza.sea.ad.R;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

/**
 * 通投Banner第三方维护的创意样式
 *
 */
public class BannerTemplateAd extends CoverAdView<TemplateAdView> {

    public BannerTemplateAd(Context context,
                           TemplateAdView nativeAd, CoverAdCallback listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void onInit() {
        // If getTemplateView returns null, the content view is left empty.
        View adView = nativeAd.getTemplateView(getSafeContext());
        if (adView != null) {
            // An Android View can have only one parent, so addView would throw
            // IllegalStateException if the template view were still attached elsewhere.
            ViewParent viewParent = adView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup)viewParent).removeView(adView);
            }
            ((ViewGroup)contentView).addView(adView);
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
