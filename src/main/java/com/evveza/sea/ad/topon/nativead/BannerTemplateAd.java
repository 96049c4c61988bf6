/*
 * Shows a provider-rendered template banner inside a cover ad view. onInit asks the wrapped
 * TemplateAdView for its view, detaches it from any earlier parent and adds it to contentView.
 * setMode and onFinish do nothing and getBounds returns null, so all rendering comes from the
 * template view.
 */
package com.evveza.sea.ad.topon.nativead;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.evveza.common.util.Util;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.template.TemplateAdView;
import com.evveza.sea.ad.cover.view.CoverAdCallback;
import com.evveza.sea.ad.cover.view.CoverAdView;

public class BannerTemplateAd extends CoverAdView<TemplateAdView> {

    public BannerTemplateAd(Context context, TemplateAdView bannerTemplateAd, CoverAdCallback bannerTemplateListener) {
        super(context, bannerTemplateAd, bannerTemplateListener);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.ad_banner_template;
    }

    @Override
    public void setMode(int skinTheme) {

    }
    
    @Override
    public void onInit() {
        View adBannerView = nativeAd.getTemplateView(getSafeContext());
        if (adBannerView != null) {
            // A view can have only one parent, and addView throws IllegalStateException while it
            // is still attached, so it is first removed from any previous ViewGroup.
            ViewParent viewParent = adBannerView.getParent();
            if (viewParent instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(adBannerView);
            }
            
            // Ads whose display name is "applovin" get a fixed 320x50 dp size, centered in the
            // container. All others are added with the default layout params of contentView's
            // type.
            if ("applovin".equals(nativeAd.getInfo().getDisplayName())) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        Util.Size.dp2px(320.0F), Util.Size.dp2px(50.0F));
                layoutParams.gravity = Gravity.CENTER;
                ((ViewGroup) contentView).addView(adBannerView, layoutParams);
            } else {
                ((ViewGroup) contentView).addView(adBannerView);
            }
        }
    }
    
    @Override
    public RectF getBounds() {
        return null;
    }
    
    @Override
    public void onFinish() {
    }
}
