/*
 * Adds to the app's splash ad contract a single check for whether the wrapped ad has expired.
 */
package com.evveza.sea.ad.nativead.wrap;

import com.evveza.sea.ad.splash.SplashAd;

public interface BiddingNativeAd extends SplashAd {

    boolean isWrappedAdExpired();
}
