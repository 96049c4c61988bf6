/*
 * Base for parsers that read an HTTP response body as JSON into a model of the subclass-chosen
 * type. Subclasses then expose status, message, code and the item list from that parsed model.
 */
package ad.bidding.core;

import android.text.TextUtils;

import com.evveza.common.util.Util;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 通用解析 API
 */
public abstract class ApiResponseParser<B extends AdResponseModel, T> {

    protected B data;

    public abstract boolean isSuccess();

    public abstract String getMessage();

    protected abstract Class<B> getDataClass();

    /**
     * 获取 抽象广告列表
     * @return 广告列表
     */
    public abstract List<T> getList();

    /**
     * The response's status code; a failed load reports it as the error code.
     */
    public abstract int getCode();

    public B getData() {
        return data;
    }

    public boolean isEmpty() {
        return data == null;
    }

    /**
     * Reads the whole body as a string once. An empty body or an IOException leaves data as it
     * was, so isEmpty stays true if nothing was parsed before.
     */
    public void parse(ResponseBody responseBody) {
        try {
            String jsonData = responseBody.string();
            if (TextUtils.isEmpty(jsonData)) {
                return;
            }
            this.data = Util.Gson.fromJson(jsonData, getDataClass());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
