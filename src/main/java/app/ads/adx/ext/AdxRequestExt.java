package app.ads.adx.ext;

import ad.bidding.core.engine.bid.base.BidRequestBase;

/**
 * Empty subclass of BidRequestBase; it adds no fields or behaviour.
 */
public class AdxRequestExt extends BidRequestBase {

}
