/*
 * Adapts AdResponse to the ApiResponseParser base by naming the class to parse and reading status,
 * message and entries from the parsed object in data.
 */
package ad.response2;

import java.util.List;

import ad.bidding.core.ApiResponseParser;

public class AdResponseHandler extends ApiResponseParser<AdResponse, AdResponse.AdData.AdContent> {

    @Override
    protected Class<AdResponse> getDataClass() {
        return AdResponse.class;
    }

    @Override
    public List<AdResponse.AdData.AdContent> getList() {
        // Returns null, not an empty list, when the data block or entry list is missing or empty.
        if (data.data != null && data.data.contents != null && data.data.contents.size() != 0) {
            return data.data.contents;
        } else {
            return null;
        }
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean isSuccess() {
        // Succeeds only for a parsed response whose code is exactly "0".
        return data != null && "0".equals(data.code);
    }

    @Override
    public int getCode() {
        // 0 means success and -1 means failure.
        return isSuccess() ? 0 :-1;
    }
}
