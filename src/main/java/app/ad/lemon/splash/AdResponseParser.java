/*
 * Maps a deserialized AdResponse onto the ApiResponseParser contract: getDataClass names the type
 * the base class parses into, and the other methods read status, message, success flag and ads
 * from the resulting data field.
 */
package app.ad.lemon.splash;

import ad.response.AdResponse;
import ad.bid.BidInfo;
import ad.bidding.core.ApiResponseParser;

import java.util.ArrayList;
import java.util.List;

public class AdResponseParser extends ApiResponseParser<AdResponse, BidInfo> {

    @Override
    protected Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return data.statusCode;
    }

    @Override
    public List<BidInfo> getList() {
        // Only the first ad of the response is handed on
        if (data.ads != null
                && data.ads.size() > 0) {
            List<BidInfo> result = new ArrayList<>();
            result.add(data.ads.get(0));
            return result;
        }
        // Callers get null, not an empty list, when ads is missing or empty.
        return null;
    }

    @Override
    public String getMessage() {
        return data.statusMessage;
    }

    @Override
    public boolean isSuccess() {
        return data.success;
    }


}
