/*
 * Wraps one shared OkHttpClient for ad traffic and turns OkHttp's two callbacks into a Callback
 * that either succeeds with a body or fails with a code and message. get and post build a request
 * from a URL and a header map, then enqueue it asynchronously. The result arrives on OkHttp's
 * dispatcher thread, not the caller's. A non-2xx response fails with its HTTP status, while
 * transport errors and a missing body fail with -1; a canceled call reports nothing.
 */
package app.ad.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.LoggingInterceptor;

import app.ad.sdk.api.AdConfigFlags;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AdHttpClient {

    private OkHttpClient client;
    private static AdHttpClient instance;

    private AdHttpClient() {
        try {
            // SERVER_OVERRIDE is added before the logging interceptor, and application
            // interceptors run in the order they were added, so logging sees the request after the
            // override.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS) // 默认十秒
                    .readTimeout(10, TimeUnit.SECONDS) // 默认十秒
                    .writeTimeout(10, TimeUnit.SECONDS) // 默认十秒
                    .addInterceptor(HttpEngine.SERVER_OVERRIDE);
            // The debug flag is read once, when the singleton is built; changing it later neither
            // adds nor removes logging.
            if (AdConfigFlags.Global.debug) {
                builder.addInterceptor(new LoggingInterceptor()); // Logger
            }
            client = builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void enqueue(Context ctx, Request request, final Callback callback) {
        try {
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // A call whose exception text contains "Canceled" ends with no callback at
                    // all, so a caller waiting on a canceled request never hears back.
                    if (e.toString().contains("Canceled")) {
                        return;
                    }
                    callback.onFailure(-1, e.getMessage());
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status is reported as is, for example 404 with its reason
                            // phrase, and the body is not read.
                            callback.onFailure(response.code(), response.message());
                            return;
                        }
                        // 请求成功
                        ResponseBody body = response.body();
                        if (body != null) {
                            // The body is passed on unread and unclosed here; reading and closing
                            // it is left to the callback.
                            callback.onSuccess(body);
                        } else {
                            callback.onFailure(-1, "Response Body Is Null!");
                        }
                    } catch (Exception e) {
                        // This catch also covers exceptions thrown from callback.onSuccess. Such
                        // an exception leads to a second call, onFailure with -1, unless its text
                        // contains "Canceled".
                        if (e.toString().contains("Canceled")) {
                            return;
                        }
                        e.printStackTrace();
                        callback.onFailure(-1, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface Callback {

        void onSuccess(ResponseBody response);

        void onFailure(int errorCode, String message);

    }

    public static AdHttpClient getInstance() {
        if (instance == null) {
            synchronized (AdHttpClient.class) {
                if (instance == null) {
                    instance = new AdHttpClient();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public void get(Context context, String url, Map<String, String> headers, Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        // headers must be non-null because its entry set is read directly; pass an empty map when
        // there are no headers. Entries with a null key or value are skipped.
        Set<Map.Entry<String, String>> headersEntry = headers.entrySet();
        for (Map.Entry<String, String> entry : headersEntry) {
            String headKey = entry.getKey();
            String headVal = entry.getValue();
            if (headKey == null || headVal == null) {
                continue;
            }
            builder.addHeader(headKey, headVal);
        }
        Request request = builder.build();
        enqueue(context, request, callback);
    }

    public void post(Context context, final String url, Map<String, String> headers, RequestBody body, final Callback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        Set<Map.Entry<String, String>> headSet = headers.entrySet();
        for (Map.Entry<String, String> entry : headSet) {
            String headKey = entry.getKey();
            String headVal = entry.getValue();
            if (headKey == null || headVal == null) {
                continue;
            }
            builder.addHeader(headKey, headVal);
        }
        // body must be non-null, since OkHttp rejects a POST without a request body.
        builder.post(body);
        Request request = builder.build();
        enqueue(context, request, callback);
    }

}
