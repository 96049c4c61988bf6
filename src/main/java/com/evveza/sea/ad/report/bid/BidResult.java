/*
 * Mutable holder for one bid outcome: a bidding flag, a price, a price factor and the winning ad's
 * name. The setters only assign, and the fields are also public, starting at false, 0 and null.
 */
package com.evveza.sea.ad.report.bid;

public class BidResult {
    public boolean bidding;
    public int price;
    public int priceFactor;
    public String winAd;

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceFactor(int priceFactor) {
        this.priceFactor = priceFactor;
    }

    public void setWinAd(String winAd) {
        this.winAd = winAd;
    }
}
