package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.Map;

/**
 * Posts BI reports (already signed by the caller) to the report host; the body is gzipped unless
 * the caller asks for a plain one. A null listener sends without waiting for the answer.
 */
public class BiApi {

    private static volatile BiApi mApi;

    private BiApi() {
    }

    public static BiApi instance() {
        if (mApi == null) {
            synchronized (BiApi.class) {
                if (mApi == null) {
                    mApi = new BiApi();
                }
            }
        }
        return mApi;
    }

    public void biPostAsync(Context context, String url, Map<String, String> params, ApiListener listener) {
        biPostAsync(context, url, params, true, listener);
    }

    public void biPostAsync(Context context, String url, Map<String, String> params, boolean gzip, ApiListener listener) {
        ApiEngine.postFormASync(context, url, params, listener, null, gzip);
    }
}
