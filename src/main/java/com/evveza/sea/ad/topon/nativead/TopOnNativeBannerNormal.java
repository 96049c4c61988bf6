/*
 * Binds a TopOn native ad to the normal mixed banner layout in the same way as the dual banner.
 * The title, description, logo, call-to-action group, media and icon views go into an
 * ATNativePrepareInfo. The SDK then renders into the content view and prepares those views.
 */
package com.evveza.sea.ad.topon.nativead;

import android.annotation.SuppressLint;
import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.banner.mix.view.BaseMixBannerNormal;
public class TopOnNativeBannerNormal extends BaseMixBannerNormal<TopOnNativeAd> {

    public TopOnNativeBannerNormal(Context context, TopOnNativeAd wrapper, NativeAdListener listener) {
        super(context, wrapper, listener);
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_banner_normal;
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
        //广告按钮
        nativePrepareInfo.setCtaView(btnGroup);
        //图片广告
        if (videoView == null) {
            // Unlike the dual banner, a video view is never set as the main image; when videoView
            // exists, the main-image slot stays empty.
            nativePrepareInfo.setMainImageView(imageView);
        }
        //头像
        if (extraView != null) {
            nativePrepareInfo.setIconView(extraView);
        }
        nativePrepareInfo.setClickViewList(clickViews);

        NativeAd nativeAdApi = nativeAd.getNativeAd();
        // rootView is passed to renderAdContainer, and prepare runs only after rendering; both
        // calls use contentView cast to ATNativeAdView.
        nativeAdApi.renderAdContainer((ATNativeAdView) contentView, rootView);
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
