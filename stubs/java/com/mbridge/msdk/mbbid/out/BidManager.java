// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the header bid. A bid answers on the main looper with bidPrice, or fails for an empty unit id.
package com.mbridge.msdk.mbbid.out;

import standin.ads.PlainAd;

public class BidManager {
    /** The price every bid answers with; a test may set it. */
    public static String bidPrice = "1";
    private final String unitId;
    private BidListennning listener;

    public BidManager(String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    public void bid() {
        PlainAd.post(() -> {
            if (PlainAd.noId(unitId)) {
                listener.onFailed("unit id is empty");
            } else {
                listener.onSuccessed(new BidResponsed(bidPrice, "bid:" + unitId));
            }
        });
    }
}
