/*
 * Splash mix view that adds nothing to SplashMixView; it only binds the type to SplashAd and takes
 * a SplashAdCallback as the listener.
 */
package com.evveza.sea.ad.topon.splash;

import android.content.Context;

import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;
import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.view.SplashAdCallback;

public class TopOnSplashWrapperAd extends SplashMixView<SplashAd> {

    public TopOnSplashWrapperAd(Context context, SplashAd nativeAd, SplashAdCallback listener) {
        super(context, nativeAd, listener);
    }
}
