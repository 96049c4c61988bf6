/*
 * High-light screen ad view for a TopOn native ad. onInit looks up a shake view and its tip on top
 * of the template's views. onFinish2 fills an ATNativePrepareInfo with logo, title, description,
 * buttonLayout as call-to-action, and a main image and icon. It optionally makes the shake views
 * visible and clickable, then renders the container around innerCard and prepares it.
 */
package com.evveza.sea.ad.topon.nativeview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.evveza.sea.ad.R;
import com.evveza.sea.ad.core.view.item.NativeAdListener;
import com.evveza.sea.ad.screen.commerce.AbstractHighLightAdView;
import com.evveza.sea.ad.reader.view.ShakeViewWithoutSensor;
import com.evveza.sea.ad.topon.nativead.TopOnNativeAd;

public class TopOnScreenHighLightAd extends AbstractHighLightAdView<TopOnNativeAd> {

    ShakeViewWithoutSensor shakeView;
    TextView shakeTip;
    ATNativePrepareInfo prepareInfo;

    public TopOnScreenHighLightAd(Context context, TopOnNativeAd nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ad_topon_screen_high_light;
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
    public void onInit() {
        super.onInit();
        // The casts need the layout from getLayoutId to hold these ids with these types; onFinish2
        // uses both fields when shake is enabled, so onInit must have run first.
        shakeView = (ShakeViewWithoutSensor) findView(R.id.ad_mix_screen_high_light_shake_view);
        shakeTip = (TextView) findView(R.id.ad_mix_screen_high_light_shake_tip);
    }

    @Override
    public void onFinish2() {
        super.onFinish2();
        prepareInfo = new ATNativePrepareInfo();
        prepareInfo.setAdLogoView(logoImage);
        prepareInfo.setTitleView(titleText);
        prepareInfo.setDescView(descText);
        prepareInfo.setCtaView(buttonLayout);
        // The video view wins over the static image for the main slot; extraView becomes the icon
        // only when present.
        if (null != videoView) {
            prepareInfo.setMainImageView(videoView);
        } else {
            prepareInfo.setMainImageView(image);
        }
        if (null != extraView) {
            prepareInfo.setIconView(extraView);
        }
        // shake views are only shown when the site config enables them
        if (nativeAd.getInfo().getAdSlot().contentItem.hasSensitivity()) {
            // Reached for any non-zero shake value. The two views are appended to clickViews before
            // prepare is given the list.
            shakeView.setVisibility(View.VISIBLE);
            shakeTip.setVisibility(View.VISIBLE);
            clickViews.add(shakeView);
            clickViews.add(shakeTip);
        }

        prepareInfo.setClickViewList(clickViews);
        // container is cast to ATNativeAdView; rendering into innerCard comes before prepare.
        nativeAd.getNativeAd().renderAdContainer((ATNativeAdView) container, innerCard);
        nativeAd.getNativeAd().prepare((ATNativeAdView) container, prepareInfo);
    }
}
