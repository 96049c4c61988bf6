package app.ad.sdk.core.request;

import java.util.UUID;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;
import app.ad.util.AdJsonBuilder;

/**
 * Body of one API ad request, built from the slot and the bidding params and sent as JSON. The
 * slot and params are kept out of the JSON (transient); a request's id is the subclass's own, else
 * one made for it.
 */
public abstract class BaseAdRequest {

    protected transient AdSlot slot;
    protected transient BidParams params;
    private transient final String id = UUID.randomUUID().toString().replace("-", "");

    public BaseAdRequest(AdSlot slot, BidParams params) {
        this.slot = slot;
        this.params = params;
    }

    public String getRequestId() {
        return id;
    }

    public String getId() {
        return getRequestId();
    }

    /** The body as sent: the request's fields as JSON. */
    public String toJson() {
        return AdJsonBuilder.toJson(this);
    }
}
