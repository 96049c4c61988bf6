package com.evveza.common.http;

import androidx.annotation.NonNull;

import com.evveza.common.YYLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that logs each request's method and url, and its answer's code and time.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        YYLog.logD(TAG, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        YYLog.logD(TAG, response.code() + " " + request.url() + " in " + (System.nanoTime() - start) / 1000000 + "ms");
        return response;
    }
}
