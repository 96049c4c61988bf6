/*
 * Wraps one shared OkHttp client, built with 15-second timeouts and the server-override
 * interceptor, behind a lazily created singleton, and offers GET, form, JSON and multipart
 * requests on it. The request methods build a Request and pass it to executeASync, which answers
 * through an ASyncResponseListener on an OkHttp dispatcher thread, or to executeSync, which blocks
 * and returns a SyncResponse. Non-2xx answers and I/O exceptions on both paths also post an
 * HttpErrorEvent through reportErrorToAnalytics. Requests given a tag can later be stopped with
 * cancel, and the async path stays silent for the calls it cancels.
 */
package com.evveza.common.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evveza.common.http.event.HttpErrorEvent;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;

public class HttpEngine {

    /**
     * The system property evveza.server (e.g. http://127.0.0.1:8089), when set, replaces scheme,
     * host and port of every request URL of the clients that add this interceptor; absent, the
     * code's own URLs stand.
     */
    public static final Interceptor SERVER_OVERRIDE = chain -> {
        Request request = chain.request();
        // When parse yields null, the request goes on unchanged.
        HttpUrl server = HttpUrl.parse(System.getProperty("evveza.server", ""));
        if (server == null) return chain.proceed(request);
        // Only scheme, host and port are swapped; path, query and the rest of the original URL are
        // kept, so the one property points every endpoint at another server.
        HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    };

    /**
     * Single shared engine, created by getInstance on first use.
     */
    private static HttpEngine mHttpEngine;
    /**
     * Stays null if building in the constructor throws; cancel checks for that, while the execute
     * methods read it through getOkHttpClient.
     */
    private OkHttpClient mOkHttpClient;
    private HttpEngine() {
        try {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Connect, read and write each time out after 15 seconds; as an application
            // interceptor, the override runs once per call, before any redirects or retries.
            client.connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(SERVER_OVERRIDE);
            mOkHttpClient = client.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Enqueues the call and returns at once; the listener is called later on a dispatcher thread,
     * onResponse with the body as a String, onFailure with the HTTP status for non-2xx answers or
     * -1 for I/O errors, a missing body or a read exception.
     */
    private void executeASync(final Request request, final Object logParams, final ASyncResponseListener listener) {
        OkHttpClient mOkHttpClient = getOkHttpClient();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Calls stopped through cancel() fail with an exception whose text contains
                // "Canceled"; they end here with no listener call and no error event.
                if(e.toString().contains("Canceled")) return;
                // 请求失败
                listener.onFailure(-1, e.getMessage(), logParams);
                reportErrorToAnalytics(request, 0, e.getMessage(), e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if(response.isSuccessful() == false) {
                        listener.onFailure(response.code(), response.message(), logParams);
                        reportErrorToAnalytics(request, response.code(), response.message(), "");
                    } else {
                        ResponseBody responseBody = response.body();
                        if(responseBody != null) {
                            // string() reads the whole body into memory and closes it, so this
                            // response cannot be read again.
                            listener.onResponse(responseBody.string(), logParams);
                        } else {
                            listener.onFailure(-1, "Response Body Is Null!", logParams);
                        }
                    }
                } catch (Exception e) {
                    // A call cancelled while its body is being read also ends silently here.
                    if(e.toString().contains("Canceled")) return;
                    e.printStackTrace();
                    listener.onFailure(-1, e.getMessage(), logParams);
                    reportErrorToAnalytics(request, response.code(), response.message(), e.getMessage());
                }
            }
        });
    }
    /**
     * Runs the call on the calling thread and blocks until it finishes; every outcome comes back
     * in the returned SyncResponse rather than as an exception. httpCode is 0 on success, the HTTP
     * status on a non-2xx answer or missing body, and -1 on an I/O failure.
     */
    private SyncResponse executeSync(final Request request, final Object logParams) {
        OkHttpClient mOkHttpClient = getOkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        SyncResponse result = new SyncResponse();
        try {
            Response response = call.execute();
            if(response.isSuccessful() == false) {
                reportErrorToAnalytics(request, response.code(), response.message(), "");
                result.setHttpCode(response.code());
                result.setHttpError(true);
                result.setLogBean(logParams);
                result.setMessage(response.message());
                result.setByte(false);
                return result;
            }
            ResponseBody responseBody = response.body();
            if(responseBody != null) {
                result.setLogBean(logParams);
                result.setHttpError(false);
                result.setHttpCode(0);
                // Only a Content-Type containing application/json or text/plain is decoded to a
                // String; e.g. "application/json; charset=utf-8" gives a String with isByte false,
                // while an image type or a missing header gives the raw byte[] with isByte true.
                String contentType = response.header("Content-Type");
                if (contentType != null && (contentType.contains("application/json") || contentType.contains("text/plain"))) {
                    result.setByte(false);
                    result.setObject(responseBody.string());
                } else {
                    result.setByte(true);
                    result.setObject(responseBody.bytes());
                }
            } else {
                reportErrorToAnalytics(request, response.code(), response.message(), "");
                result.setHttpCode(response.code());
                result.setHttpError(true);
                result.setLogBean(logParams);
                result.setMessage(response.message());
                result.setByte(false);
            }
        } catch (IOException e) {
            reportErrorToAnalytics(request, 0, "", e.getMessage());
            result.setHttpCode(-1);
            result.setHttpError(true);
            result.setLogBean(logParams);
            result.setMessage(e.getMessage());
            result.setByte(false);
        }
        return result;
    }
    /**
     * Creates the engine on first call; the second null check, made under the class lock, keeps
     * two threads that both saw null from each building an engine.
     */
    public static HttpEngine getInstance() {
        if(mHttpEngine == null) synchronized (HttpEngine.class) {
            if(mHttpEngine == null) mHttpEngine = new HttpEngine();
        }
        return mHttpEngine;
    }
    /**
     * Wraps a body so its bytes are gzip-compressed as they are written; the content type passes
     * through unchanged, and the caller also has to add a Content-Encoding gzip header, as
     * postFormASync does.
     */
    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(@NonNull BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing writes the gzip trailer; without it the compressed stream would be left
                // incomplete.
                gzipSink.close();
            }
        };
    }

    /**
     * Posts an HttpErrorEvent on the default EventBus with the request URL, the constant 1 and
     * HttpMsg; what happens next is up to its subscribers.
     */
    public static void reportErrorToAnalytics(Request request, int httpCode, String HttpMsg, String exceptionMsg) {
        EventBus.getDefault().post(new HttpErrorEvent(request.url(), 1, HttpMsg));
    }

    /**
     * Result of executeSync: isHttpError tells failure from success, and on success object holds
     * the body as a String or byte[] depending on isByte.
     */
    public static class SyncResponse {
        private int httpCode;
        /**
         * String when isByte is false, byte[] when true; left null on each error path.
         */
        private Object object;
        private boolean isHttpError;
        private boolean isByte;
        private String message;
        /**
         * The same object the caller passed as logParams.
         */
        private Object logBean;

        public int getHttpCode() {
            return httpCode;
        }

        public Object getLogBean() {
            return logBean;
        }

        public String getMessage() {
            return message;
        }

        public Object getObject() {
            return object;
        }

        public boolean isByte() {
            return isByte;
        }

        public boolean isHttpError() {
            return isHttpError;
        }

        public void setByte(boolean aByte) {
            isByte = aByte;
        }

        public void setHttpCode(int httpCode) {
            this.httpCode = httpCode;
        }

        public void setHttpError(boolean httpError) {
            isHttpError = httpError;
        }

        public void setLogBean(Object logBean) {
            this.logBean = logBean;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setObject(Object object) {
            this.object = object;
        }
    }
    /**
     * onResponse receives the body as a String; onFailure receives the HTTP status or -1 with a
     * message, and a call stopped by cancel reaches neither.
     */
    public interface ASyncResponseListener {
        void onResponse(Object data, Object logParams);
        void onFailure(int onFailureCode, String onFailureMessage, Object logParams);
    }
    /**
     * Cancels each queued or running call on the shared client whose request tag equals
     * requestTag, as set by the WithTag methods and the siteId branch of postFormASync; a tag
     * matching no call changes nothing.
     */
    public void cancel(String requestTag) {
        if(mOkHttpClient != null) {
            // 取消标签相同的请求
            for(Call call : mOkHttpClient.dispatcher().queuedCalls()) {
                Object tagO = call.request().tag();
                if(requestTag.equals(tagO)) call.cancel();
            }
            for(Call call : mOkHttpClient.dispatcher().runningCalls()) {
                Object tagO = call.request().tag();
                if(requestTag.equals(tagO)) call.cancel();
            }
        }
    }
    public void getASync(String url, Object logParams, HttpEngine.ASyncResponseListener listener) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);                                                                       // 请求地址
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
    public void getASyncWithTag(Context context, String tag, String url, Object logParams, final HttpEngine.ASyncResponseListener listener) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        // The tag lets cancel(tag) stop this request later.
        reqBuilder.tag(tag);
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
    public SyncResponse getSync(String url, final Object logParams) {
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        Request request = reqBuilder.build();
        return executeSync(request, logParams);
    }
    /**
     * Same as the gzip overload with compression off.
     */
    public void postFormASync(Context context, String url, Map<String, String> paramsMap, final Object logParams, final HttpEngine.ASyncResponseListener listener) {
        postFormASync(context, url, paramsMap, logParams, false, listener);
    }
    public void postFormASyncWithTag(Context context, String tag, String url, Map<String, String> paramsMap, final Object logParams, final HttpEngine.ASyncResponseListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        // 参数
        if(paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                // Entries with a null key or value are left out rather than sent.
                if (key != null && value != null) builder.add(key, value);
            }
        } else {
            // With no parameters a single field tmp with an empty value is sent, so the form body
            // always carries at least one field.
            builder.add("tmp", "");
        }
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.tag(tag);
        reqBuilder.post(builder.build());
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
    /**
     * Blocking form POST; builds the same body as the async form methods and returns the outcome
     * as a SyncResponse.
     */
    public SyncResponse postFormSync(Context context, String url, Map<String, String> paramsMap, final Object logParams) {
        FormBody.Builder builder = new FormBody.Builder();
        // 参数
        if(paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                if (key != null && value != null) builder.add(key, value);
            }
        } else {
            builder.add("tmp", "");
        }
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(builder.build());
        Request request = reqBuilder.build();
        return executeSync(request, logParams);
    }
    public void postJsonASync(Context context, String url, String json, final Object logParams, final HttpEngine.ASyncResponseListener listener) {
        String JSON = "application/json; charset=utf-8";
        // The json string is sent as given, encoded with the UTF-8 charset named in the media
        // type.
        RequestBody body = RequestBody.create(MediaType.parse(JSON), json);
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(body);
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
    /**
     * Sends each path in filePathList as a file part named fileFormName, with the path itself as
     * the file name and mediaType as its type, followed by one text part per map entry.
     */
    public void postMultipartASync(Context context, String url, Map<String, String> paramsMap, List<String> filePathList, MediaType mediaType, String fileFormName, final Object logParams, final HttpEngine.ASyncResponseListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // 参数
        if(filePathList != null) for(int i = 0 ; i < filePathList.size() ; ++ i) {
            File file = new File(filePathList.get(i));
            // The file is read when the body is written, not here.
            builder.addFormDataPart(fileFormName, filePathList.get(i), RequestBody.create(mediaType, file));
        }
        if(paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, String> entry: paramsMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        } else {
            builder.addFormDataPart("tmp", "");
        }
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(builder.build());
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
    public void postFormASync(Context context, String url, Map<String, String> paramsMap, final Object logParams, boolean gzip, final HttpEngine.ASyncResponseListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        // 参数
        if(paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, String> stringStringEntry : paramsMap.entrySet()) {
                String key = stringStringEntry.getKey();
                String value = stringStringEntry.getValue();
                if (key != null && value != null) builder.add(key, value);
            }
        } else {
            builder.add("tmp", "");
        }
        Request.Builder reqBuilder = new Request.Builder();
        RequestBody body;
        // With gzip on, the body is compressed while being sent and the header tells the server to
        // decompress it; its length is then unknown, so it goes out chunked.
        if(gzip) {
            reqBuilder.addHeader("Content-Encoding", "gzip");
            body = gzip(builder.build());
        } else {
            body = builder.build();
        }
        reqBuilder.url(url);
        reqBuilder.post(body);
        // 同一个站点，不发重复请求，有老的请求相同站点的请求都移除掉
        if(paramsMap != null && paramsMap.containsKey("siteId") && url.contains("/api/ad/conf/new_list")) {
            String siteId = paramsMap.get("siteId");
            if (!TextUtils.isEmpty(siteId)) {
                HttpEngine.getInstance().cancel(siteId);
            }
            reqBuilder.tag(siteId);
        }
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
    public void postJsonASync(Context context, String url, String json, final Object logParams, Headers customizedHeaders, final HttpEngine.ASyncResponseListener listener) {
        String JSON = "application/json; charset=utf-8";
        RequestBody body = RequestBody.create(MediaType.parse(JSON), json);
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        reqBuilder.post(body);
        // headers() replaces every header set on the builder with customizedHeaders; the
        // Content-Type still comes from the body.
        reqBuilder.headers(customizedHeaders);
        Request request = reqBuilder.build();
        executeASync(request, logParams, listener);
    }
}
