/*
 * Adds no behaviour of its own: it passes the context, splash ad and callback straight to
 * SplashMixView.
 */
package com.evveza.sea.ad.admob.splash;

import android.content.Context;

import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.view.SplashAdCallback;

public class AdmobSplashFeedView extends SplashMixView<SplashAd> {

    public AdmobSplashFeedView(Context context, SplashAd nativeAd, SplashAdCallback listener) {
        super(context, nativeAd, listener);
    }
}
