/*
 * Adapts AdInfoResponse to ApiResponseParser. Status code 0 means success, and the single data
 * object becomes a one-element list, or null when data is absent.
 */
package app.ad.api.response;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.core.ApiResponseParser;

public class AdInfoResult extends ApiResponseParser<AdInfoResponse, AdInfoResponse.AdInfoData> {
    @Override
    protected Class<AdInfoResponse> getDataClass() {
        return AdInfoResponse.class;
    }

    @Override
    public int getCode() {
        // Every getter here reads through data, so the parsed response must be set before any of
        // them is called.
        return data.statusCode;
    }

    @Override
    public List<AdInfoResponse.AdInfoData> getList() {
        if (data.data == null) return null;
        List<AdInfoResponse.AdInfoData> list = new ArrayList<>();
        list.add(data.data);
        return list;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean isSuccess() {
        return data.statusCode == 0;
    }
}
