/*
 * Ties a SplashAd and its SplashAdCallback to SplashMixView; the constructor only forwards its
 * three arguments and nothing is overridden.
 */
package com.evveza.sea.ad.mix.splash;

import android.content.Context;

import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

public class SplashMixAdView extends SplashMixView<SplashAd> {
    public SplashMixAdView(Context context, SplashAd splashAd, SplashAdCallback adListener) {
        super(context, splashAd, adListener);
    }
}
