package com.evveza.sea.ad.api;

import android.os.Handler;
import android.os.Looper;

import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.http.base.NewApiResponse;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.reader.bean.AppPopAdConfig;
import com.evveza.sea.ad.strategy.AdStrategyConfig;
import com.evveza.sea.ad.view.config.AdConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import app.ad.url.UrlSigner;

/**
 * The ad framework's calls to the app's ad server: reward reports, the book red packet, the
 * full-screen touch config, the pop ad config and the sites' ad configs. Each posts a signed form; the reply
 * {"code", "msg", "data"} reaches the listener on the main thread, code 0 with its data, any
 * other code or a transport error through onFailure.
 */
public class AdApi {
    static final String URL_BASE = "https://hw-ads.example";
    static final String URL_REWARD = URL_BASE + "/ads/app/reward/report";
    static final String URL_RED_PACKET = URL_BASE + "/ads/app/reward/bookRedPacket";
    static final String URL_TOUCH_CONFIG = URL_BASE + "/ads/app/config/touch";
    static final String URL_POP_CONFIG = URL_BASE + "/ads/app/config/pop";
    static final String URL_SITE_CONFIG = URL_BASE + "/api/ad/conf/new_list";

    static final Gson GSON = new Gson();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Reports a reward earned on a site from the ad of cp; readTime is the reading time the reward
     * is for (0 when none).
     */
    public static void requestReward(int siteId, String cp, String extra, int readTime, NewApiListener<Object> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", String.valueOf(siteId));
        params.put("cp", cp == null ? "" : cp);
        params.put("extra", extra == null ? "" : extra);
        params.put("readTime", String.valueOf(readTime));
        post(URL_REWARD, params, new TypeToken<NewApiResponse<Object>>() {
        }.getType(), listener);
    }

    public static void claimBookRedPacket(NewApiListener<Object> listener) {
        post(URL_RED_PACKET, new HashMap<>(), new TypeToken<NewApiResponse<Object>>() {
        }.getType(), listener);
    }

    public static void requestTouchConfig(NewApiListener<AdStrategyConfig> listener) {
        post(URL_TOUCH_CONFIG, new HashMap<>(), new TypeToken<NewApiResponse<AdStrategyConfig>>() {
        }.getType(), listener);
    }

    public static void requestPopAdConfig(String activeTags, NewApiListener<AppPopAdConfig> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("activeTags", activeTags == null ? "" : activeTags);
        post(URL_POP_CONFIG, params, new TypeToken<NewApiResponse<AppPopAdConfig>>() {
        }.getType(), listener);
    }

    /**
     * The site's ad config (its waterfall and bidding contents); HttpEngine drops an older request
     * of the same site.
     */
    public static void requestAdConfig(int siteId, NewApiListener<AdConfig> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("siteId", String.valueOf(siteId));
        post(URL_SITE_CONFIG, params, new TypeToken<NewApiResponse<AdConfig>>() {
        }.getType(), listener);
    }

    static <T> void post(String url, Map<String, String> params, Type type, NewApiListener<T> listener) {
        String signed = UrlSigner.buildSignedUrlWithContext(AdManager.getAppContext(), url, params);
        HttpEngine.getInstance().postFormASync(AdManager.getAppContext(), signed, params, null, new HttpEngine.ASyncResponseListener() {
            @Override
            public void onResponse(Object data, Object logParams) {
                NewApiResponse<T> response = null;
                try {
                    response = GSON.fromJson(String.valueOf(data), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                NewApiResponse<T> result = response;
                MAIN.post(() -> {
                    if (listener == null) return;
                    if (result == null) listener.onFailure(-1, "bad response");
                    else if (result.getCode() != 0) listener.onFailure(result.getCode(), result.getMsg());
                    else listener.onSuccess(result.getData());
                });
            }

            @Override
            public void onFailure(int code, String msg, Object logParams) {
                if (listener != null) MAIN.post(() -> listener.onFailure(code, msg));
            }
        });
    }
}
