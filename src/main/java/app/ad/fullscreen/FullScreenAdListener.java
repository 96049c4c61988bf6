/*
 * Full-screen ad listener: bidding ad callbacks plus a close notification.
 */
package app.ad.fullscreen;

import ad.bidding.response.ext.BiddingAdListener;

public interface FullScreenAdListener extends BiddingAdListener {
    void onAdClose();
}
