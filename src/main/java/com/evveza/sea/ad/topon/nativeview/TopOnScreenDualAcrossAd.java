/*
 * Dual-across screen ad view for a TopOn native ad: it supplies layout ids, returns 0 for icon and
 * logo, and in onFinish2 hands the template's views to the TopOn SDK. After the superclass step,
 * it fills an ATNativePrepareInfo with logo, title, description and detailText as call-to-action,
 * renders the container around rootGroup, then prepares it with that info.
 */
package com.evveza.sea.ad.topon.nativeview;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.DualAcrossTemplate;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

public class TopOnScreenDualAcrossAd extends DualAcrossTemplate<TopOnNativeAd> {

    ATNativePrepareInfo prepareInfo;

    public TopOnScreenDualAcrossAd(Context context, TopOnNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_screen_dual_across;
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
        prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoImage);
        prepareInfo.setTitleView(titleText);
        prepareInfo.setDescView(descText);
        prepareInfo.setCtaView(detailText);
        // The main image slot takes the video view when there is one, otherwise the cover image;
        // the icon slot is filled only when extraView exists.
        if (null != videoView) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(coverImage);
        }
        if (null != extraView) {
            prepareInfo.setIconView(extraView);
        }
        prepareInfo.setClickViewList(clickViews);
        // container is cast to ATNativeAdView, so it must be one; rendering comes before prepare.
        nativeAd.getNativeAd().renderAdContainer((ATNativeAdView) container, rootGroup);
        nativeAd.getNativeAd().prepare((ATNativeAdView) container, prepareInfo);
    }
}
