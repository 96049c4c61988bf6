package app.ad.splash.bridge;

import app.ad.feed.AdModelBase;

/**
 * A Lenovo ad of a feed load (LenovoAdLoader.loadBanner, loadInterstitial); everything comes from AdModelBase.
 */
public class SplashBridgeAdapter extends AdModelBase {
}
