package com.evveza.sea.ad.net;

import android.content.Context;
import android.net.Uri;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.common.util.Util;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Typed requests of the ad layer to the app's API, as a GET or a form POST. The answer is read as
 * the given NewApiResponse type: code 0 hands its data to the listener, any other code (or a
 * failed or unreadable answer) its code and message.
 */
public class AdRequester {

    public static <T> void send(Context context, String url, Map<String, String> params, boolean get, Type type, NewApiListener<T> listener) {
        request(context, url, params, get, false, type, listener);
    }

    public static <T> void request(Context context, String url, Map<String, ?> params, boolean get, boolean gzip, Type type, NewApiListener<T> listener) {
        HttpEngine.ASyncResponseListener callback = new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object data, Object logParams) {
                NewApiResponse<T> response;
                try {
                    response = Util.Gson.fromJson((String) data, type);
                } catch (RuntimeException e) {
                    listener.onFailure(-1, "response is unreadable");
                    return;
                }
                if (response == null) {
                    listener.onFailure(-1, "response is null");
                } else if (response.getCode() != 0) {
                    listener.onFailure(response.getCode(), response.getMsg());
                } else {
                    listener.onSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(int code, String message, Object logParams) {
                listener.onFailure(code, message);
            }
        };
        if (get) {
            String getUrl = url;
            if (params != null && !params.isEmpty()) {
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                getUrl = builder.build().toString();
            }
            HttpEngine.getInstance().getASync(getUrl, null, callback);
            return;
        }
        Map<String, String> form = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                form.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        HttpEngine.getInstance().postFormASync(context, url, form, null, gzip, callback);
    }
}
