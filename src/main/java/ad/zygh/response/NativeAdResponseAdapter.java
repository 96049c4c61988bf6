/*
 * Adapts a parsed NativeAdResponse to the ApiResponseParser contract. getDataClass tells the base
 * which type to deserialize into, success means code 0, and the list handed on holds only the
 * markup of the first ad.
 */
package ad.zygh.response;

import ad.bidding.core.ApiResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * zygh API广告响应解析
 */
public class NativeAdResponseAdapter extends ApiResponseParser<NativeAdResponse, NativeAdResponse.AdMarkup> {

    @Override
    protected Class<NativeAdResponse> getDataClass() {
        return NativeAdResponse.class;
    }

    @Override
    public int getCode() {
        return data.code;
    }

    @Override
    public List<NativeAdResponse.AdMarkup> getList() {
        // No ads gives null rather than an empty list, and any ads after the first are dropped.
        if (data.ads == null || data.ads.size() <= 0) {
            return null;
        }
        List<NativeAdResponse.AdMarkup> dataList = new ArrayList<>();
        dataList.add(data.ads.get(0).markup);
        return dataList;
    }

    @Override
    public String getMessage() {
        return data.message;
    }

    @Override
    public boolean isSuccess() {
        return data.code == 0;
    }
}
