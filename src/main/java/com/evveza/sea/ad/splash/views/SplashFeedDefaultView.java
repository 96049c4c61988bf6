/*
 * Uses the SplashMixView base unchanged for a SplashAd, adding only a constructor that passes the
 * ad and SplashAdCallback through.
 */
package com.evveza.sea.ad.splash.views;

import android.content.Context;

import com.evveza.sea.ad.splash.SplashAd;
import com.evveza.sea.ad.splash.view.SplashAdCallback;
import com.evveza.sea.ad.partner.base.views.splash.SplashMixView;

public class SplashFeedDefaultView extends SplashMixView<SplashAd> {

    public SplashFeedDefaultView(Context context, SplashAd data, SplashAdCallback callback) {
        super(context, data, callback);
    }
}
