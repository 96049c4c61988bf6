/*
 * Starts every registered deep-link fetcher at once. Only the first non-null result that arrives
 * within 10 seconds of the start time goes to the caller's listener. Each fetcher reports through
 * one shared listener into dispatchResult, which first tries delivery and then logs a BI event for
 * every result, null or not. Once the count of results reaches the number of fetchers, all
 * fetchers are released. fetchDeeplink sets the listener and start time, and fetchGoogleDeeplink
 * gives the Google fetcher its preferences.
 */
package com.evveza.adreader.attribution;

import android.content.Context;

import com.evveza.adreader.deeplink.DeepLinkParams;
import com.evveza.adreader.deeplink.DeepLinkProvider;
import com.evveza.adreader.deeplink.FacebookDeepLinkFetcher;
import com.evveza.adreader.deeplink.GoogleDeepLinkFetcher;
import com.evveza.adreader.deeplink.GoogleReferrerFetcher;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.util.HashMap;
import java.util.Map;

public class AttributionManager {

    // 已返回结果的获取器数量
    private int completedCount;
    // 请求开始时间
    private long requestStartTime;

    /**
     * Set by fetchDeeplink and nulled after the first delivery or on release, so one request
     * reaches the caller at most once.
     */
    private AttributionListener callback;
    private volatile static AttributionManager instance;
    private final Map<String, DeepLinkProvider> fetchers = new HashMap<>();

    /**
     * One listener object shared by all fetchers, routing each result into dispatchResult.
     */
    private final AttributionListener resultListener = this::dispatchResult;

    /**
     * The three keys registered here fix the map size, which deliverResult waits for before
     * releasing.
     */
    private AttributionManager() {
        fetchers.put("Facebook", new FacebookDeepLinkFetcher());
        fetchers.put("GoogleReferrer", new GoogleReferrerFetcher());
        fetchers.put("Google", new GoogleDeepLinkFetcher());
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static AttributionManager getInstance() {
        if (instance == null) {
            synchronized (AttributionManager.class) {
                if (instance == null) {
                    instance = new AttributionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two fetchers answering at once cannot both see a non-null callback. Example:
     * data at 9,500 ms is delivered; data at 10,001 ms is only logged; null data, or any result
     * after a delivery, takes the last branch.
     */
    private synchronized void deliverResult(AttributionData data, int retryCount, String source) {
        // 如果有结果并且是10秒内拿到的，则透传给外部
        if (data != null && callback != null) {
            long duration = System.currentTimeMillis() - requestStartTime;
            if (duration <= 10000) {
                YYLog.logE("link_test", "10秒内【" + source + "]" + "获取到了深链接结果，去打开书籍");
                callback.onFetchResult(data, retryCount, source);
                callback = null;
            } else {
                YYLog.logE("link_test", "超过10秒，不打开书籍");
            }
        } else {
            YYLog.logE("link_test", "已经成功发起回调【" + source + "】不再回调通知");
        }
        // Counted for every result, delivered or not, so with three fetchers the third result
        // triggers release.
        completedCount++;
        if (completedCount >= fetchers.size()) {
            releaseFetchers();
        }
    }

    /**
     * Delivery runs before reporting, so the caller is told before the BI event is built.
     */
    private void dispatchResult(AttributionData data, int retryCount, String source) {
        deliverResult(data, retryCount, source);
        reportResult(data, retryCount, source);
    }

    /**
     * Clearing the callback first keeps any late result from reaching the caller.
     */
    private void releaseFetchers() {
        callback = null;
        //遍历释放所有深链接获取器
        for (Map.Entry<String, DeepLinkProvider> stringDeepLinkProviderEntry : fetchers.entrySet()) {
            stringDeepLinkProviderEntry.getValue().release();
        }
    }

    /**
     * Event "50-3-4" carries the result as JSON (empty when null), elapsed milliseconds, retry
     * count, source and a fail/succeed state.
     */
    private synchronized void reportResult(AttributionData data, int retryCount, String source) {
        long duration = System.currentTimeMillis() - requestStartTime;
        YYLog.logE("link_test","【" + source +"】" + "发起上报：深度链接请求时长 ---- " + duration + " 重试次数：" + retryCount);

        HashMap<String, String> bookInfoParams = new HashMap<>();
        bookInfoParams.put("dplink", data == null ? "" : Util.Gson.toJson(data));
        bookInfoParams.put("time", duration + "");
        bookInfoParams.put("retryCount", retryCount+"");
        bookInfoParams.put("source", source);
        bookInfoParams.put("state", data == null ? "fail" : "succeed");
        BiStoreEngine.getInstance().logEvent("50-3-4", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "50-3-4", bookInfoParams));
    }

    /**
     * The start time is taken before any fetcher starts, so the 10-second window covers the whole
     * request; "50-3-6" marks the start.
     */
    public  void fetchDeeplink(AttributionListener callback) {
        this.callback = callback;
        requestStartTime = System.currentTimeMillis();
        BiStoreEngine.getInstance().logEvent("50-3-6", "show", new HashMap<>());
        for (Map.Entry<String, DeepLinkProvider> stringDeepLinkProviderEntry : fetchers.entrySet()) {
            stringDeepLinkProviderEntry.getValue().fetch(resultListener);
        }
    }

    /**
     * Wraps the named private SharedPreferences for the Google fetcher; does nothing if that key
     * is absent.
     */
    public void fetchGoogleDeeplink(Context context) {
        DeepLinkProvider googleDeepLinkFetcher = fetchers.get("Google");
        if(googleDeepLinkFetcher != null) {
            googleDeepLinkFetcher.setParams(new DeepLinkParams(context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", Context.MODE_PRIVATE)));
        }
    }

    /**
     * Restarts the 10-second window without restarting any fetcher.
     */
    public void resetStartTime() {
        this.requestStartTime = System.currentTimeMillis();
    }

    /**
     * Acts only if a fetcher is registered under "AppsFlyer". It passes that fetcher the link, and
     * it logs event "50-3-5" if more than 10 seconds have passed since the start.
     */
    public void handleAppsFlyerDeeplink(String stringDeeplink) {
        DeepLinkProvider appsFlyerDeeplinkFetcher = fetchers.get("AppsFlyer");
        if(appsFlyerDeeplinkFetcher != null) {
            appsFlyerDeeplinkFetcher.setParams(new DeepLinkParams(stringDeeplink));
            long duration = System.currentTimeMillis() - requestStartTime;
            if(duration > 10000) {
                YYLog.logE("link_test", "【AppsFlyer】" + "超过10秒返回结果，上报给服务端，link:" + stringDeeplink);
                HashMap<String, String> bookInfoParams = new HashMap<>();
                bookInfoParams.put("dplink", stringDeeplink);
                bookInfoParams.put("time", duration + "");
                BiStoreEngine.getInstance().logEvent("50-3-5", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "50-3-5", bookInfoParams));
            }
        }
    }
}
