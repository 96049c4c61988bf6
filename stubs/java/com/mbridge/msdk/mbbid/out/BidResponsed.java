// Stand-in for the Mintegral (MBridge) ads SDK (com.mbridge.msdk.oversea:*), which no registry here serves:
// a bid: its price and the token the ad is then loaded and shown with.
package com.mbridge.msdk.mbbid.out;

public class BidResponsed {
    private final String price;
    private final String bidToken;

    public BidResponsed(String price, String bidToken) {
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }
}
