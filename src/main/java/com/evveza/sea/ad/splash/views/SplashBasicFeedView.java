/*
 * Binds a SplashAd through SplashMixView with a SplashAdCallback; it overrides nothing, so layout
 * and behaviour come entirely from the parent.
 */
package com.evveza.sea.ad.splash.views;

import android.content.Context;

import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

public class SplashBasicFeedView extends SplashMixView<SplashAd> {
    public SplashBasicFeedView(Context context, SplashAd ad, SplashAdCallback listener) {
        super(context, ad, listener);
    }
}
