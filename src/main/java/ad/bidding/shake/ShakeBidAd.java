/*
 * Ad source type for shake bids that inherits all its behaviour from AdSourceBase.
 */
package ad.bidding.shake;

import app.ad.splash.AdSourceBase;

public class ShakeBidAd extends AdSourceBase {
}
