/*
 * Sends app-level requests. Each method fills a string map of form fields and passes it with a
 * numeric action id to ActionUrl.getUrl. It then posts the same map through
 * ApiEngine.postFormASync with no dialog. The class is a lazily created singleton and keeps no
 * request state of its own.
 */
package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.conf.MessageConf;

import java.util.HashMap;
import java.util.Map;

public class AppApi {

    private static volatile AppApi mApi;

    private AppApi() {

    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static AppApi instance() {
        if (mApi == null) {
            synchronized (AppApi.class) {
                if (mApi == null) {
                    mApi = new AppApi();
                }
            }
        }
        return mApi;
    }

    /**
     * 检测更新
     **/
    public void checkAppUpdate(Context context, ApiListener ApiListener) {
        Map<String, String> post = new HashMap<>();
        String url = ActionUrl.getUrl(context, 8, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
    }

    /**
     * 应用信息
     **/
    public void getAppInfo(Context context, ApiListener ApiListener) {
        Map<String, String> post = new HashMap<>();
        MessageConf conf = DataStore.instance.get(MessageConf.class);
        // msgId is the last message id held by the MessageConf from DataStore, sent as decimal
        // text.
        post.put("msgId", String.valueOf(conf.getLastMsgId()));
        post.put("certCode", "");
        post.put("certMd5", "");
        post.put("isHasShownSignIn", AppUtils.isWelfareSignedToday() ? "1" : "2"); // 是否弹过签到弹窗，1是弹过，2是没弹过
        String url = ActionUrl.getUrl(context, 35, post);
        ApiEngine.postFormASync(context, url, post, ApiListener, null, true);
    }

    public void reportPushId(String pushId, String sdkBrand) {
        // Nothing is sent when the push id is empty or no user id is stored, and the method
        // returns silently.
        if (TextUtils.isEmpty(pushId) || TextUtils.isEmpty(SettingsStore.getUserId())) {
            return;
        }
        Map<String, String> post = new HashMap<String, String>() {
            {
                put("pushId", pushId);
                put("sdkBrand", sdkBrand);
            }
        };
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 24, post);
        // With no Context parameter, the application context is used for both the URL and the
        // request; the empty listener discards both the response and any failure.
        ApiEngine.postFormASync(EvveZaApplication.getContext(), url, post, new ApiListener() {

            @Override
            public void onResponse(ApiResponse response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        }, null, true);
    }

}
