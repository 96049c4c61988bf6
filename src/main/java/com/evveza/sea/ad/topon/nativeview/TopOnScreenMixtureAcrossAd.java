package com.evveza.sea.ad.topon.nativeview;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.MixtureAdTemplate;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

/**
 * Mixture-across screen template for a TopOn native ad. No CTA view is set, unlike the dual-across
 * and highlight variants.
 */
public class TopOnScreenMixtureAcrossAd extends MixtureAdTemplate<TopOnNativeAd> {

    ATNativePrepareInfo prepareInfo;

    public TopOnScreenMixtureAcrossAd(Context context, TopOnNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_screen_mixture_across;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }

    @Override
    public void onFinish2() {
        super.onFinish2();
        // Built after super.renderAd(), so the views below are read only once the base class has
        // run.
        prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoImage);
        prepareInfo.setTitleView(titleText);
        prepareInfo.setDescView(descText);
        // The video view wins the main-image slot when present; otherwise imageView does.
        if (null != videoView) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(imageView);
        }
        if (null != feedView) {
            prepareInfo.setIconView(feedView);
        }
        prepareInfo.setClickViewList(clickViews);
        // rootLayout is rendered into the container before prepare registers the views. activity
        // must be an ATNativeAdView for the cast.
        nativeAd.getNativeAd().renderAdContainer((ATNativeAdView) container, rootLayout);
        nativeAd.getNativeAd().prepare((ATNativeAdView) container, prepareInfo);
    }
}
