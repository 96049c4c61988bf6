/*
 * Load result for splash ads: a list of ads, or an error code and message.
 */
package app.ad.splash;

import java.util.List;

public interface AdListCallback {
    void onLoaded(List<SplashAd> ads);
    void onError(int code, String msg);
}
