/*
 * Adapts AdResponse to the bidding parser. The return code is the status, where 0 means success,
 * and the message comes from "msg". Only the first ad is passed on.
 */
package ad.api.response;

import ad.bidding.core.ApiResponseParser;

import java.util.ArrayList;
import java.util.List;

public class AdResponseWrapper extends ApiResponseParser<AdResponse, AdResponse.AdItem> {

    @Override
    protected Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return data.retCode;
    }

    @Override
    public List<AdResponse.AdItem> getList() {
        // Returns a new list holding just the first ad. It returns null, not an empty list, when
        // ads is missing or empty.
        if (data.ads != null && data.ads.size() > 0) {
            List<AdResponse.AdItem> list = new ArrayList<>();
            list.add(data.ads.get(0));
            return list;
        } else {
            return null;
        }
    }

    @Override
    public boolean isSuccess() {
        return data.retCode == 0;
    }

    @Override
    public String getMessage() {
        return data.message;
    }
}
