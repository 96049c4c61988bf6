package com.evveza.adreader.service.api.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's API calls on top of HttpEngine: form posts and gets whose JSON reply
 * {"code", "msg", "data"} is parsed into an ApiResponse. Async results arrive on OkHttp's thread;
 * a transport or HTTP error, or a reply that is not the envelope, goes to onFailure. A loading
 * dialog, if given, is shown for the time of the call.
 */
public class ApiEngine {

    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postFormASync(Context context, String url, Map<String, String> params, ApiListener listener, Dialog dialog, boolean gzip) {
        showDialog(dialog);
        HttpEngine.getInstance().postFormASync(context, url, params, null, gzip, wrap(listener, dialog));
    }

    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params, ApiListener listener) {
        HttpEngine.getInstance().postFormASyncWithTag(null, tag, url, params, null, wrap(listener, null));
    }

    /** HttpEngine's tagged post has no gzip form, so the flag leaves the body plain. */
    public static void postFormASyncWithTag(String tag, String url, Map<String, String> params, ApiListener listener, boolean gzip) {
        postFormASyncWithTag(tag, url, params, listener);
    }

    public static void getASync(String url, ApiListener listener) {
        HttpEngine.getInstance().getASync(url, null, wrap(listener, null));
    }

    /** Blocking; null when the call failed or the reply is not the envelope. */
    public static ApiResponse postFormSync(Context context, String url, Map<String, String> params, Dialog dialog, boolean gzip) {
        showDialog(dialog);
        HttpEngine.SyncResponse response = HttpEngine.getInstance().postFormSync(context, url, params, null);
        dismissDialog(dialog);
        return response.isHttpError() ? null : parse(response.getObject());
    }

    /** Blocking; the reply body, or null when the call failed. */
    public static byte[] getSyncBytes(Context context, String url, Dialog dialog, boolean gzip) {
        showDialog(dialog);
        HttpEngine.SyncResponse response = HttpEngine.getInstance().getSync(url, null);
        dismissDialog(dialog);
        if (response.isHttpError() || response.getObject() == null) return null;
        Object data = response.getObject();
        return data instanceof byte[] ? (byte[]) data : data.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static ApiResponse parse(Object data) {
        if (data == null) return null;
        String json = data instanceof byte[] ? new String((byte[]) data, StandardCharsets.UTF_8) : data.toString();
        try {
            return GSON.fromJson(json, ApiResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static HttpEngine.ASyncResponseListener wrap(ApiListener listener, Dialog dialog) {
        return new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object data, Object logParams) {
                dismissDialog(dialog);
                ApiResponse response = parse(data);
                if (listener == null) return;
                if (response == null) listener.onFailure(-1, "bad response");
                else listener.onResponse(response);
            }

            @Override
            public void onFailure(int code, String msg, Object logParams) {
                dismissDialog(dialog);
                if (listener != null) listener.onFailure(code, msg);
            }
        };
    }

    private static void showDialog(Dialog dialog) {
        if (dialog != null) MAIN.post(dialog::show);
    }

    private static void dismissDialog(Dialog dialog) {
        if (dialog != null) MAIN.post(dialog::dismiss);
    }
}
