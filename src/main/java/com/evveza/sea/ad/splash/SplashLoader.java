/*
 * onLoaded and onShown each receive the SplashAd from the loading side.
 */
package com.evveza.sea.ad.splash;

import com.evveza.sea.ad.core.response.ResponseListener;

/**
 * Splash兼容接入接口
 */
public interface SplashLoader extends ResponseListener {

    void onLoaded(SplashAd ad);

    void onShown(SplashAd splashAd);


}
