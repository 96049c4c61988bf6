/*
 * Splash ad contract: check validity, show into a container with a listener, then release.
 */
package app.ad.splash;

import android.view.ViewGroup;

import ad.bidding.response.api.BiddingAd;

public interface SplashAd  extends BiddingAd {
    boolean isValid();
    void showSplash(ViewGroup rootGroup, SplashAdListener listener);
    void release();
}
