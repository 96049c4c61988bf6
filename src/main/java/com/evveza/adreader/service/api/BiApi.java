package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.Map;

/**
 * Posts BI reports to the (already signed) report URL, shared as a single lazy instance.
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

    public void biPostAsync(Context context, String url, Map<String, String> params, ApiListener apiListener) {
        biPostAsync(context, url, params, true, apiListener);
    }

    public void biPostAsync(Context context, String url, Map<String, String> params, boolean gzip, ApiListener apiListener) {
        ApiEngine.postFormASync(context, url, params, apiListener, null, gzip);
    }
}
