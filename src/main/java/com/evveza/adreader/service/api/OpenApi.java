/*
 * Posts the open-app id, timestamp and signature synchronously under action 23 and returns the
 * whole response serialized to JSON text.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class OpenApi {

    private static volatile OpenApi mApi;

    private OpenApi() {

    }

    public static OpenApi instance() {
        if (mApi == null) {
            synchronized (OpenApi.class) {
                if (mApi == null) {
                    mApi = new OpenApi();
                }
            }
        }
        return mApi;
    }

    public String getAuthCode(Context context, String openAppId, String openTs, String openSign) {
        final Map<String, String> post = new HashMap<String, String>() {
            {
                put("openAppId", openAppId + "");
                put("openTs", openTs + "");
                put("openSign", openSign + "");
            }
        };
        String url = ActionUrl.getUrl(context, 23, post);
        // postFormSync hands back the response itself, with no dialog; a null result makes the
        // method return null.
        ApiResponse response = ApiEngine.postFormSync(context, url, post, null, true);
        if (response == null) {
            return null;
        }
        try {
            // The entire ApiResponse is serialized, not only its data; a serialization error is
            // printed and null is returned.
            return AppHelper.toJsonString(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
