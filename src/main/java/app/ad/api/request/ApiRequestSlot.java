package app.ad.api.request;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;
import app.reader.ad.factory.base.request.AdRequest;

import java.util.UUID;

/**
 * Request slot that also holds an AdRequest built from the slot's code id, app id, site id and
 * size.
 */
public class ApiRequestSlot extends app.ad.sdk.core.request.BaseAdRequest {

    public AdRequest engine;


    /**
     * tran must be non-null, since its fields are read right after the super call.
     */
    public ApiRequestSlot(@NonNull AdSlot tran, @NonNull BidParams params) {
        super(tran, params);
        engine = new AdRequest(tran.placeId, tran.appId,
                tran.siteId, tran.width, tran.height);
    }

    /**
     * Produces a new id on every call, so callers must read it once and keep it. Example: 32
     * lowercase hex characters, with the dashes removed.
     */
    @Override
    public String getRequestId() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

}
