// Stand-in for TopOn's (AnyThink) SDK (com.anythink.sdk:*), which no registry here serves:
// what a filled ad reports about itself. The stand-in mediates no other network (firm id 0) and
// reports the eCPM fillEcpm held when the ad was filled.
package com.anythink.core.api;

public class ATAdInfo {
    /** The eCPM every fill reports; a test may set it. */
    public static double fillEcpm = 1.0;
    private final String placementId;
    private final double ecpm = fillEcpm;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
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
