package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The cash raffle: its configuration and a draw, shared as a single lazy instance.
 */
public class RaffleApi {

    private static volatile RaffleApi mApi;

    private RaffleApi() {

    }

    public static RaffleApi instance() {
        if (mApi == null) {
            synchronized (RaffleApi.class) {
                if (mApi == null) {
                    mApi = new RaffleApi();
                }
            }
        }
        return mApi;
    }

    public void getRaffleConfig(Context context, ApiListener apiListener) {
        Map<String, String> post = new HashMap<>();
        String url = ActionUrl.getUrl(context, 52, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }

    public void getRaffleResult(Context context, ApiListener apiListener) {
        Map<String, String> post = new HashMap<>();
        String url = ActionUrl.getUrl(context, 51, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }
}
