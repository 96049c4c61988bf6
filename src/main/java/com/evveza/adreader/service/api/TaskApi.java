package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.http.base.ApiListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading tasks: the batch of timed reading records, shared as a single lazy instance.
 */
public class TaskApi {

    private static volatile TaskApi mApi;

    private TaskApi() {

    }

    public static TaskApi instance() {
        if (mApi == null) {
            synchronized (TaskApi.class) {
                if (mApi == null) {
                    mApi = new TaskApi();
                }
            }
        }
        return mApi;
    }

    /** durations: the comma-separated reading times since the last report. */
    public void addReadTimerRecord(Context context, String durations, ApiListener apiListener) {
        Map<String, String> post = new HashMap<>();
        post.put("durations", durations);
        String url = ActionUrl.getUrl(context, 30, post);
        ApiEngine.postFormASync(context, url, post, apiListener, null, true);
    }
}
