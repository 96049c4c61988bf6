package app.ad.feed.bridge;

import app.ad.splash.AdSourceBase;

/**
 * A Lenovo ad of a list load (LenovoAdLoader.loadAd); everything comes from AdSourceBase.
 */
public class FeedBridgeAdapter extends AdSourceBase {
}
