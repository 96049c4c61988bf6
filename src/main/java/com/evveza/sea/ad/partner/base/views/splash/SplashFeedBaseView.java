package com.evveza.sea.ad.partner.base.views.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.evveza.sea.ad.core.view.base.NativeAdDelegate;
import com.evveza.sea.ad.core.view.item.NativeAdListener;

/**
 * Splash feed card in 16:9 landscape: the same card, texts, app info and countdown as the portrait
 * feed, with the card, image and video sized to the card width at 9/16 of it.
 */
public abstract class SplashFeedBaseView<T extends NativeAdDelegate> extends SplashFeedVerticalView<T> {

    public SplashFeedBaseView(Context context, T nativeAd, NativeAdListener listener) {
        super(context, nativeAd, listener);
    }

    @Override
    public void onFinish2() {
        super.onFinish2();
        height = width * 9 / 16;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardLayout.getLayoutParams();
        params.height = height;
        cardLayout.setLayoutParams(params);
        if (videoView != null) {
            videoView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        }
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
    }
}
