/*
 * Binds a TopOn native ad to the dual-style mixed banner layout. After the base onFinish2, the
 * layout's views are registered with an ATNativePrepareInfo. The SDK then renders into the content
 * view, and prepare attaches the registered views for display and clicks.
 */
package com.evveza.sea.ad.topon.nativead;

import android.annotation.SuppressLint;
import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerDual;
public class TopOnNativeBannerDual extends BaseMixBannerDual<TopOnNativeAd> {

    public TopOnNativeBannerDual(Context context, TopOnNativeAd wrapper, NativeAdListener listener) {
        super(context, wrapper, listener);
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_banner_dual;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinish2() {
        super.onFinish2();

        ATNativePrepareInfo nativePrepareInfo = new ATNativePrepareInfo();
        nativePrepareInfo.setAdLogoView(logoImage);
        nativePrepareInfo.setTitleView(titleText);
        //desc
        nativePrepareInfo.setDescView(descText);
        //图片广告
        nativePrepareInfo.setMainImageView(imageView);
        // The main-image slot set just above is replaced here: a video view wins when present,
        // otherwise the same imageView is kept.
        if (videoView != null) {
            nativePrepareInfo.setMainImageView(videoView);
        } else {
            nativePrepareInfo.setMainImageView(imageView);
        }
        //头像
        if (extraView != null) {
            // The icon slot is filled only when an extra view exists; otherwise it is left unset.
            nativePrepareInfo.setIconView(extraView);
        }
        nativePrepareInfo.setClickViewList(clickViews);

        NativeAd nativeAdApi = nativeAd.getNativeAd();
        // Here couponText, not rootView, is passed as the second argument of renderAdContainer.
        // contentView must be an ATNativeAdView for the casts.
        nativeAdApi.renderAdContainer((ATNativeAdView) contentView, couponText);
        nativeAdApi.prepare((ATNativeAdView) contentView, nativePrepareInfo);
    }

    @Override
    public int getLogoRes() {
        return 0;
    }

    @Override
    public int getVideoLayoutRes() {
        return R.layout.ad_topon_video_height_wrap_layout;
    }
}
