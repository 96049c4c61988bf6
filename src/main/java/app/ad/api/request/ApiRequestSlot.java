package app.ad.api.request;

import androidx.annotation.NonNull;

import ad.bidding.core.BidParams;
import ads.core.AdSlot;

import java.util.UUID;

/**
 * Request slot that also holds an AdRequest2 built from the slot's code id, app id, channel and
 * size.
 */
public class ApiRequestSlot extends app.ad.sdk.core.request.BaseAdRequest {

    public app.ad.sdk.local.model.request.AdRequest2 engine;


    /**
     * tran must be non-null, since its fields are read right after the super call.
     */
    public ApiRequestSlot(@NonNull AdSlot tran, @NonNull BidParams params) {
        super(tran, params);
        engine = new app.ad.sdk.local.model.request.AdRequest2(tran.placeId, tran.appId,
                tran.channel, tran.width, tran.height);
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
