package app.ad.pdd;

import ad.bidding.core.BidParams;
import app.ad.adapter.AdRequestBase;
import app.ad.request.bid.BidRequest;
import ads.core.AdSlot;

/**
 * The Pinduoduo channel of the registry, which AdBidFilter lets through or holds back as a whole
 * (its pdd switch). Its API's endpoint and answer form are not part of this code, so it loads
 * nothing: every load reports the base's "not rewrite function" error.
 */
public class PddAdLoader extends AdRequestBase<BidRequest> {

    public PddAdLoader(String cp) {
        super(cp);
    }

    @Override
    public BidRequest createAd(AdSlot slot, BidParams bidParams) {
        return new BidRequest(slot, bidParams);
    }

    @Override
    public String getSlotKey() {
        return "";
    }

    @Override
    public String getSlotKeyForTest() {
        return "";
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
