/*
 * Makes synchronous payment calls that report success as a boolean. Each gets the URL from
 * ActionUrl.getUrl and waits on ApiEngine.postFormSync. A null response or any exception maps to
 * false.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.view.dlg.LoadingDialog;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiResponse;

import java.util.HashMap;
import java.util.Map;

public class PayApi {

    private static volatile PayApi mApi;

    private PayApi() {

    }

    public static PayApi instance() {
        if (mApi == null) {
            synchronized (PayApi.class) {
                if (mApi == null) {
                    mApi = new PayApi();
                }
            }
        }
        return mApi;
    }

    public boolean checkOrderState(Context context, String orderId) {
        final Map<String, String> post = new HashMap<String, String>() {
            {
                put("orderId", orderId + "");
            }
        };
        try {
            String url = ActionUrl.getUrl(context, 25, post);
            // A LoadingDialog is passed to the engine for this call; only code 0 returns true, and
            // every other code falls through to false.
            ApiResponse response = ApiEngine.postFormSync(context, url, post, new LoadingDialog(context, 0), true);
            if (response == null) {
                return false;
            }
            if (response.getCode() == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean googlePayResultNotify(Context context, Map<String, String> post) {
        try {
            // The caller supplies every form field, and the same map goes unchanged to both getUrl
            // and the post.
            String url = ActionUrl.getUrl(context, 118, post);
            ApiResponse response = ApiEngine.postFormSync(context, url, post, null, true);

            if (response == null) {
                return false;
            }
            YYLog.logD("GooglePay", "【后端返回结果】 -> code:" + response.getCode() + " msg:" + response.getMsg());
            // Besides 0, code 114021 also counts as success; any other code returns false.
            return response.getCode() == 0 || response.getCode() == 114021;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
