/*
 * Splash listener: bidding callbacks plus countdown seconds and close notification.
 */
package app.ad.splash;

import ad.bidding.response.ext.BiddingAdListener;

public interface SplashAdListener extends BiddingAdListener {

    void onCountDown(int countDown);

    void onAdClose();

}
