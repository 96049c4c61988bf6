/*
 * Load result for a single full-screen ad: the ad, or an error code and message.
 */
package app.ad.fullscreen;

public interface FullScreenAdLoadListener {
    void onLoaded(FullScreenAd ad);
    void onError(int code, String msg);
}
