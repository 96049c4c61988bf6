/*
 * Turns a parsed AdxResponse into the code, message, success flag and creative list that the base
 * parser exposes, all read from the inherited data field. These getters assume data is non-null.
 */
package app.ads.adx.response;

import java.util.ArrayList;
import java.util.List;

import ad.bidding.core.ApiResponseParser;

/**
 * 默认数据解析器
 */
public class AdxResponseProcessor extends ApiResponseParser<AdxResponse, AdxResponse.MultiAd.AdContent> {

    @Override
    protected Class<AdxResponse> getDataClass() {
        return AdxResponse.class;
    }

    @Override
    public int getCode() {
        return data.retcode;
    }

    @Override
    public List<AdxResponse.MultiAd.AdContent> getList() {
        AdxResponse data = this.data;
        // Yields a one-element list holding the first creative of the first slot, or null when
        // either list is missing or empty.
        if (data.multiad != null && data.multiad.size() > 0) {
            AdxResponse.MultiAd multiAd = this.data.multiad.get(0);
            if (multiAd.content != null && multiAd.content.size() > 0) {
                List<AdxResponse.MultiAd.AdContent> results = new ArrayList<>();
                results.add(multiAd.content.get(0));

                return results;
            }
        }
        return null;
    }

    @Override
    public String getMessage() {
        return data.reason;
    }

    @Override
    public boolean isSuccess() {
        // Only retcode 200 counts as success, so a missing code, which reads 0, fails.
        return data.retcode == 200;
    }
}
