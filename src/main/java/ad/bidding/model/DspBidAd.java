/*
 * Model type for DSP bid ads that adds nothing to AdModelBase.
 */
package ad.bidding.model;

import app.ad.feed.AdModelBase;

public class DspBidAd extends AdModelBase {
}
