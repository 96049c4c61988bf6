/*
 * View contract for a splash ad: showInSplash binds the ad to a splash screen with a listener, and
 * handleResult receives an Intent together with the hosting Activity.
 */
package com.evveza.sea.ad.splash.view;

import android.app.Activity;
import android.content.Intent;

import com.evveza.sea.ad.splash.SplashListener;
import com.evveza.sea.ad.view.NativeView;

public interface SplashAd extends NativeView {
    void showInSplash(boolean adLoaded, SplashListener splashListener);

    void handleResult(Intent data, Activity activity);
}
