package app.ad.api.core.provider.conf.response.bidding;

import app.ad.splash.AdSourceBase;

/**
 * A config-ad (ConfAdProvider) ad of a list load; everything comes from AdSourceBase.
 */
public class ConfBiddingAdapter extends AdSourceBase {
}
