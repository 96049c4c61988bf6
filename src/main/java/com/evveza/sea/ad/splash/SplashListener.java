package com.evveza.sea.ad.splash;

import com.evveza.sea.ad.core.response.base.ResponseCallback;

/**
 * SplashAd Listener
 */
public interface SplashListener extends ResponseCallback {


}
