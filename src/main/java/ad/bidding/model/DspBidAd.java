package ad.bidding.model;

import ad.bidding.sdk.engine.core.model.AdModelBase;

/**
 * Adds no members; everything comes from AdModelBase.
 */
public class DspBidAd extends AdModelBase {
}
