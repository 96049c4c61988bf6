package ad.api.response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Parser whose single holder is set directly through setHolder rather than read from a
 * response body.
 */
public class ApiDataProcess extends ad.bidding.core.ApiResponseParser<ApiAdModel, app.ad.base.AdHolder> {

    app.ad.base.AdHolder holder;

    @Override
    protected Class<ApiAdModel> getDataClass() {
        return ApiAdModel.class;
    }

    /**
     * Leaves the body unread, so the data comes only from setHolder.
     */
    @Override
    public void parse(ResponseBody body) {

    }

    /**
     * Always returns exactly one element, which is null if setHolder was never called.
     */
    @Override
    public List<app.ad.base.AdHolder> getList() {
        List<app.ad.base.AdHolder> list = new ArrayList<>();
        list.add(holder);
        return list;
    }


    public void setHolder(app.ad.base.AdHolder data) {
        holder = data;
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String getMessage() {
        return "";
    }

    /**
     * Always reports success and never empty, so callers never take a failure path based on this
     * parser.
     */
    @Override
    public boolean isSuccess() {
        return true;
    }

}
