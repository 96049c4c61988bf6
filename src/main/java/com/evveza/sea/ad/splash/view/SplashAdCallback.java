/*
 * SplashAdView calls this once its layout is built, handing itself over as a SplashAd.
 */
package com.evveza.sea.ad.splash.view;

import com.evveza.sea.ad.core.view.container.NativeViewMarker;

public interface SplashAdCallback extends NativeViewMarker {
    void onContainerReady(SplashAd container);
}
