// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// what a filled ad reports about itself. The stand-in mediates no other network (firm id 0) and
// reports the eCPM the ad stand-in's data holds for the placement (PlainAd.price; 0 for none).
package com.anythink.core.api;

import standin.ads.PlainAd;

public class ATAdInfo {
    private final String placementId;
    private final double ecpm;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
        String price = PlainAd.price("topon", placementId);
        ecpm = price == null ? 0 : Double.parseDouble(price);
    }

    public double getEcpm() {
        return ecpm;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", ecpm=" + ecpm + "}";
    }
}
