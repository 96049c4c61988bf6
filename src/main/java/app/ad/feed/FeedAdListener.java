/*
 * Feed ad listener that adds nothing to BiddingAdListener's callbacks.
 */
package app.ad.feed;

import ad.bidding.response.ext.BiddingAdListener;

public interface FeedAdListener extends BiddingAdListener {
}
