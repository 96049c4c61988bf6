/*
 * Builds request bodies and query strings and runs ad requests through AdHttpClient in two layers.
 * get and post pass back the raw ResponseBody. getList and postList create a parser class by
 * reflection, check its result, and turn each parsed item into a native ad and then a bidding ad,
 * delivering one list on success. requestLocal wraps AdHolder results from an AdLoadListener the
 * same way. Every failure reaches the caller through onFailure with an HTTP status, -1 for
 * transport errors, or an ErrorCodes value.
 */
package app.ad.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ad.sdk.api.AdConfigFlags;
import ad.bidding.core.AdResponseModel;
import ad.bidding.core.ApiResponseParser;
import ad.bidding.core.BidParams;
import ad.bidding.response.api.BaseBiddingAd;
import app.ad.api.request.ApiRequestSlot;
import ad.api.response.ApiAdData;
import ad.api.response.ApiAdModel;
import ad.api.response.ApiDataProcess;
import app.ad.constant.ErrorCodes;
import ads.core.AdSlot;
import app.ad.nativead.BaseNativeAd;
import app.ad.factory.AdFactory;
import app.ad.factory.AdLoadListener;
import app.ad.base.AdHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.FormBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.jetbrains.annotations.NotNull;

public class AdLoader {

    static final String TAG = "ApiHttpEngine";

    /**
     * Joins params as key=value pairs separated by '&', skipping null keys and null or empty
     * values. Values are inserted as given, with no URL encoding, and pair order follows the map's
     * iteration order. Example: route "/ad" with {a=1, b=""} gives "/ad?a=1". Null params, empty
     * params, or params where every pair is skipped return the route unchanged.
     */
    public static String appendQuery(String route, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key == null || TextUtils.isEmpty(value)) {
                    continue;
                }
                query.append("&").append(key).append("=").append(value);
            }
            String queryString = query.toString();
            if (!TextUtils.isEmpty(queryString)) {
                // substring(1) drops the '&' that the loop put before the first pair.
                return route + "?" + queryString.substring(1);
            }
        }
        return route;
    }

    /**
     * Get请求
     *
     * @param context  上下文
     * @param url      访问地址
     * @param headers  服务请求参数 - 公共参数
     * @param callback 回调结果
     */
    public static void get(Context context, final String url, Map<String, String> headers, @NotNull final ResponseCallback2 callback) {
        // Both outcomes are forwarded unchanged, so the caller's callback runs on OkHttp's
        // callback thread and must read the body itself.
        AdHttpClient.getInstance().get(context, url, headers, new AdHttpClient.Callback() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "请求成功，请求地址: " + url;
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "请求失败"
                            + " 错误码: " + errorCode
                            + " 错误信息: " + message
                            + " 请求地址: " + url;
                }
                callback.onFailure(errorCode, message);
            }

        });
    }

    /**
     * Unlike appendQuery, empty values are kept and only null keys or values are dropped; FormBody
     * does the form encoding. Null or empty params give an empty form body.
     */
    public static FormBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key == null || value == null) {
                    continue;
                }
                builder.add(key, value);
            }
        }
        return builder.build();
    }

    public static RequestBody jsonBody(String json) {
        // OkHttp encodes the string with the charset named in this media type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static RequestBody protobufBody(byte[] bytes) {
        // The bytes are sent as given; the charset parameter only labels the content type.
        return RequestBody.create(MediaType.parse("application/x-protobuf;charset=UTF-8"), bytes);
    }

    public static RequestBody octetBody(byte[] bytes) {
        // Same as protobufBody, but labeled as generic binary data.
        return RequestBody.create(MediaType.parse("application/octet-stream;charset=UTF-8"), bytes);
    }

    /**
     * Returns a body that compresses the wrapped body while it is being written, and keeps the
     * wrapped body's content type.
     */
    public static RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public void writeTo(@NonNull BufferedSink bufferedSink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(bufferedSink));
                body.writeTo(gzipSink);
                // Closing the gzip sink finishes the deflate stream and writes the gzip trailer;
                // without it the receiver would get a truncated stream.
                gzipSink.close();
            }

            @Override
            public long contentLength() {
                // -1 means the length is unknown, because the compressed size is only known after
                // writing; OkHttp then sends the body chunked.
                return -1;
            }

        };
    }

    /**
     * Post请求
     *
     * @param context  上下文
     * @param url      访问地址
     * @param headers  服务请求参数 - 公共参数
     * @param formBody 请求体
     * @param callback 回调结果
     */
    public static void post(Context context, final String url, Map<String, String> headers, RequestBody formBody, @NotNull final ResponseCallback2 callback) {
        // Forwards both outcomes unchanged, just as get does, but over POST with the given body.
        AdHttpClient.getInstance().post(context, url, headers, formBody, new AdHttpClient.Callback() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "请求成功，请求地址: " + url;
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "请求失败"
                            + " 错误码: " + errorCode
                            + " 错误信息: " + message
                            + " 请求地址: " + url;
                }
                callback.onFailure(errorCode, message);
            }

        });
    }

    /**
     * Runs a GET, parses the response with a fresh M, and for each parsed item builds an N and
     * wraps it in an R. B and T are the outer and per-item models that the parser produces and N
     * consumes. On success the callback gets the list of R; on failure it gets the parser when
     * parsing got that far, and otherwise null.
     */
    public static <B extends AdResponseModel, T, M extends ApiResponseParser<B, T>, N extends BaseNativeAd<B, T>, R extends BaseBiddingAd> void getList(Context context, final String url, Map<String, String> headers, final Class<M> parserKls, final Class<N> objKls, final Class<R> nativeKls, @NotNull final String sessionId, @NotNull final AdSlot adSlot, @NotNull final BidParams bidParams, @NotNull final ResponseCallback<R, M> callback) {
        AdHttpClient.getInstance().get(context, url, headers, new AdHttpClient.Callback() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "Get请求成功，请求地址: " + url;
                }
                try {
                    // The parser class needs an accessible no-argument constructor. A failure
                    // here, like any exception further down in this try block, ends in onFailure
                    // with ERROR_CODE_NEW_INSTANCE and a null model.
                    M listResponseParser = parserKls.newInstance();
                    listResponseParser.parse(response);
                    // The checks run in order. Nothing parsed gives JSON_NULL; a server-side
                    // failure passes on the server's own code and message; a null list gives
                    // DATA_NULL. Each of these failures passes the parser along as the model.
                    if (listResponseParser.isEmpty()) {
                        if (AdConfigFlags.Global.debug) {
                            String msg = "Get返回对象解析为Null"
                                    + " 请求Id: " + sessionId;
                        }
                        callback.onFailure(listResponseParser, ErrorCodes.ERROR_CODE_JSON_NULL, ErrorCodes.ERROR_MSG_JSON_NULL);
                        return;
                    }
                    if (!listResponseParser.isSuccess()) {
                        if (AdConfigFlags.Global.debug) {
                            String msg = "Get返回数据中isSuccess值为false"
                                    + " 请求Id: " + sessionId;
                        }
                        callback.onFailure(listResponseParser, listResponseParser.getCode(), listResponseParser.getMessage());
                        return;
                    }
                    List<T> infoList = listResponseParser.getList();
                    if (infoList == null) {
                        callback.onFailure(listResponseParser, ErrorCodes.ERROR_CODE_DATA_NULL, ErrorCodes.ERROR_MSG_DATA_NULL);
                        return;
                    }
                    int infoNullIdx = 0;
                    int noMaterialIdx = 0;
                    List<R> adInfoList = new ArrayList<>();
                    // Null items, and items whose native ad reports style 0, are counted and left
                    // out. Every other item becomes a fresh N, initialized with the outer data,
                    // the item, the slot, the bid params, the session id and the headers, and is
                    // then bound into a fresh R.
                    for (T info : infoList) {
                        if (info == null) {
                            if (AdConfigFlags.Global.debug) {
                                String msg = "Get返回数据中实际数据Bean为Null"
                                        + " 请求Id: " + sessionId;
                            }
                            infoNullIdx++;
                            continue;
                        }
                        N object = objKls.newInstance();
                        object.init(listResponseParser.getData(), info, adSlot, bidParams, sessionId, headers);
                        // Style 0 marks an item with no material. It is dropped only after init
                        // has already run on it.
                        if (object.getAdStyle() == 0) {
                            if (AdConfigFlags.Global.debug) {
                                String msg = "Get返回无素材类型广告"
                                        + " 请求Id: " + sessionId;
                            }
                            noMaterialIdx++;
                            continue;
                        }
                        R biddingAd = nativeKls.newInstance();
                        biddingAd.bindNativeAd(object);
                        adInfoList.add(biddingAd);
                    }
                    // An empty list lands here too, since 0 null items equals size 0, so it fails
                    // with DATA_NULL rather than succeeding. Only a list that is all null or all
                    // style 0 fails here. A mix, such as one null and two style-0 items out of
                    // three, passes both checks and succeeds with an empty list.
                    if (infoNullIdx == infoList.size()) {
                        callback.onFailure(listResponseParser, ErrorCodes.ERROR_CODE_DATA_NULL, ErrorCodes.ERROR_MSG_DATA_NULL);
                        return;
                    }
                    if (noMaterialIdx == infoList.size()) {
                        callback.onFailure(listResponseParser, ErrorCodes.ERROR_CODE_NO_MATERIAL, ErrorCodes.ERROR_MSG_NO_MATERIAL);
                        return;
                    }
                    // This call sits inside the try, so an exception thrown by the callback's
                    // onSuccess is caught and reported again through onFailure.
                    callback.onSuccess(adInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(null, ErrorCodes.ERROR_CODE_NEW_INSTANCE, ErrorCodes.ERROR_MSG_NEW_INSTANCE);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "Get请求失败"
                            + " 错误码: " + errorCode
                            + " 错误信息: " + message
                            + " 请求Id: " + sessionId;
                }
                // Transport and HTTP failures happen before any parser exists, so the model is
                // null.
                callback.onFailure(null, errorCode, message);
            }

        });
    }

    /**
     * Post请求 -> 广告数据处理
     *
     * @param url         请求地址
     * @param headers     请求公共参数
     * @param formBody    表单参数
     * @param sessionId   请求id
     * @param adSlot      广告请求信息
     * @param bidParams   竞价信息
     * @param callback    请求结果
     * @param <B>         广告外层信息模型
     * @param <T>         广告具体信息模型
     * @param <M>         广告解析类 M extends ApiResponseParser
     * @param <N>         广告处理类 N extends BaseNativeAd
     * @param <R>         广告竞价类 R extends BaseBiddingAd
     */
    public static <B extends AdResponseModel, T, M extends ApiResponseParser<B, T>, N extends BaseNativeAd<B, T>, R extends BaseBiddingAd> void postList(Context context, final String url, Map<String, String> headers, RequestBody formBody, final Class<M> parserKls, final Class<N> objKls, final Class<R> nativeKls, @NotNull final String sessionId, @NotNull final AdSlot adSlot, @NotNull final BidParams bidParams, @NotNull final ResponseCallback<R, M> callback) {
        AdHttpClient.getInstance().post(context, url, headers, formBody, new AdHttpClient.Callback() {
            @Override
            public void onSuccess(ResponseBody response) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "Post请求成功，请求地址: " + url;
                }
                try {
                    M listModel = parserKls.newInstance();
                    listModel.parse(response);
                    if (listModel.isEmpty()) {
                        if (AdConfigFlags.Global.debug) {
                            String msg = "Post返回对象解析为Null"
                                    + " 请求Id: " + sessionId;
                        }
                        callback.onFailure(listModel, ErrorCodes.ERROR_CODE_JSON_NULL, ErrorCodes.ERROR_MSG_JSON_NULL);
                        return;
                    }
                    if (!listModel.isSuccess()) {
                        if (AdConfigFlags.Global.debug) {
                            String msg = "Post返回数据中isSuccess值为false"
                                    + " 请求Id: " + sessionId;
                        }
                        callback.onFailure(listModel, listModel.getCode(), listModel.getMessage());
                        return;
                    }
                    List<T> infoList = listModel.getList();
                    if (infoList == null) {
                        callback.onFailure(listModel, ErrorCodes.ERROR_CODE_DATA_NULL, ErrorCodes.ERROR_MSG_DATA_NULL);
                        return;
                    }
                    int infoNullIdx = 0;
                    int noMaterialIdx = 0;
                    List<R> adInfoList = new ArrayList<>();
                    for (T info : infoList) {
                        if (info == null) {
                            if (AdConfigFlags.Global.debug) {
                                String msg = "Post返回数据中实际数据Bean为Null"
                                        + " 请求Id: " + sessionId;
                            }
                            infoNullIdx++;
                            continue;
                        }
                        N object = objKls.newInstance();
                        object.init(listModel.getData(), info, adSlot, bidParams, sessionId, headers);
                        if (object.getAdStyle() == 0) {
                            if (AdConfigFlags.Global.debug) {
                                String msg = "Post返回无素材类型广告"
                                        + " 请求Id: " + sessionId;
                            }
                            noMaterialIdx++;
                            continue;
                        }
                        R biddingAd = nativeKls.newInstance();
                        biddingAd.bindNativeAd(object);
                        adInfoList.add(biddingAd);
                    }
                    // As in getList, an empty list fails with DATA_NULL, while a mix of null and
                    // style-0 items succeeds with an empty list.
                    if (infoNullIdx == infoList.size()) {
                        callback.onFailure(listModel, ErrorCodes.ERROR_CODE_DATA_NULL, ErrorCodes.ERROR_MSG_DATA_NULL);
                        return;
                    }
                    if (noMaterialIdx == infoList.size()) {
                        callback.onFailure(listModel, ErrorCodes.ERROR_CODE_NO_MATERIAL, ErrorCodes.ERROR_MSG_NO_MATERIAL);
                        return;
                    }
                    // Inside the try as well, so an exception from the callback's onSuccess turns
                    // into an onFailure call with ERROR_CODE_NEW_INSTANCE.
                    callback.onSuccess(adInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure(null, ErrorCodes.ERROR_CODE_NEW_INSTANCE, ErrorCodes.ERROR_MSG_NEW_INSTANCE);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (AdConfigFlags.Global.debug) {
                    String msg = "Post请求失败"
                            + " 错误码: " + errorCode
                            + " 错误信息: " + message
                            + " 请求地址: " + url;
                }
                // The model is null here because no parser was created for a failed request.
                callback.onFailure(null, errorCode, message);
            }

        });
    }

    /**
     * Builds the same kind of bidding-ad list as getList, but from an AdHolder delivered to an
     * AdLoadListener rather than from an HTTP response. No parser class is involved, and
     * ApiDataProcess serves as the model type.
     */
    public static <R extends BaseBiddingAd> void requestLocal(Map<String, String> headers, ApiRequestSlot slot, Class<R> nativeKls, @NotNull final String sessionId, @NotNull final AdSlot adSlot, @NotNull final BidParams bidParams, @NotNull final ResponseCallback<R, ApiDataProcess> callback) {
        // adSlot.localOption and slot.engine must be non-null, since both are dereferenced here.
        slot.engine.setLayout(adSlot.localOption.layout);
        ((AdFactory) null).requestAd(slot.engine, new AdLoadListener() {
            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(null, errorCode, message);
            }

            @Override
            public void onSuccess(AdHolder holder) {
                try {
                    // A fresh ApiDataProcess takes the holder and yields the outer model plus the
                    // list of holders to wrap.
                    ApiDataProcess process = new ApiDataProcess();
                    process.setHolder(holder);
                    ApiAdModel model = process.getData();
                    List<AdHolder> holderList = process.getList();
                    if (holderList == null) {
                        callback.onFailure(process, ErrorCodes.ERROR_CODE_DATA_NULL, ErrorCodes.ERROR_MSG_DATA_NULL);
                        return;
                    }
                    List<R> adInfoList = new ArrayList<>();
                    // Unlike getList, no entry is skipped: there is no null or style-0 check. An
                    // empty holder list therefore succeeds with an empty result.
                    for (AdHolder holder1 : holderList) {
                        ApiAdData object = new ApiAdData();
                        object.init(model, holder1, adSlot, bidParams, sessionId, headers);
                        R biddingAd = nativeKls.newInstance();
                        biddingAd.bindNativeAd(object);
                        adInfoList.add(biddingAd);
                    }
                    callback.onSuccess(adInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while wrapping, including one from the callback's onSuccess,
                    // is reported with ERROR_CODE_NEW_INSTANCE and a null model.
                    callback.onFailure(null, ErrorCodes.ERROR_CODE_NEW_INSTANCE, ErrorCodes.ERROR_MSG_NEW_INSTANCE);
                }
            }
        });
    }

    /**
     * Raw-body callback used by get and post; onSuccess receives the unparsed ResponseBody.
     */
    public interface ResponseCallback2 {

        void onSuccess(ResponseBody response);

        void onFailure(int errorCode, String message);

    }

    /**
     * T is the bidding-ad type and M the parser or process. M is null in onFailure when the
     * failure came from the transport or from an exception, rather than from checking parsed data.
     */
    public interface ResponseCallback<T, M> {

        void onSuccess(List<T> dataList);

        void onFailure(M model, int errorCode, String message);

    }

}
