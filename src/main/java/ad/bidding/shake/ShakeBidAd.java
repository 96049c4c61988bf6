package ad.bidding.shake;

import ad.bidding.sdk.engine.core.source.AdSourceBase;

/**
 * Adds no members; everything comes from AdSourceBase.
 */
public class ShakeBidAd extends AdSourceBase {
}
