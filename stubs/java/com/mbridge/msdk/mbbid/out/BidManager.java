// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// the header bid. A bid answers on the main looper with the price the ad stand-in's data holds for
// the unit id (PlainAd.price), or fails for an empty unit id or one the data holds no ad for.
package com.mbridge.msdk.mbbid.out;

import standin.ads.PlainAd;

public class BidManager {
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
            String price = PlainAd.noId(unitId) ? null : PlainAd.price("mintegral", unitId);
            if (PlainAd.noId(unitId)) {
                listener.onFailed("unit id is empty");
            } else if (price == null) {
                listener.onFailed("no bid for unit " + unitId);
            } else {
                listener.onSuccessed(new BidResponsed(price, "bid:" + unitId));
            }
        });
    }
}
