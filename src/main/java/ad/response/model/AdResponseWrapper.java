/*
 * Adapts AdResponse to the generic ApiResponseParser contract by naming the Gson data class and
 * exposing code, message, success flag and ad list from the inherited data field.
 */
package ad.response.model;

import ad.bidding.core.ApiResponseParser;

import java.util.ArrayList;
import java.util.List;

public class AdResponseWrapper extends ApiResponseParser<AdResponse, AdResponse.Ad> {
    @Override
    protected Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public List<AdResponse.Ad> getList() {
        // Returns null, not an empty list, when the reply has no ad; otherwise a new one-element
        // list holding it.
        if (data.ad == null) {
            return null;
        }

        List<AdResponse.Ad> adList = new ArrayList<>();
        adList.add(data.ad);
        return adList;
    }

    @Override
    public String getMessage() {
        // The message is the code as text: 0 gives "0" and a missing code gives "null".
        return data.code + "";
    }

    @Override
    public boolean isSuccess() {
        // Success means code is exactly 0. A missing code counts as failure.
        return data.code != null && data.code == 0;
    }
}
