/*
 * Fetches a deferred app link through the Facebook SDK's AppLinkData and reports the parsed
 * AttributionData to an AttributionListener. fetch stores the listener and issues the first
 * request. handleLinkData parses the target URI with DeeplinkParser and either reports success
 * with count 0 or hands off to scheduleRetry. Each retry waits on the IO dispatcher, issues a
 * fresh request and parses the answer the same way, chaining further retries until the delays run
 * out. release clears the listener, so later results are dropped.
 */
package com.evveza.adreader.deeplink;

import android.net.Uri;

import com.facebook.applinks.AppLinkData;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.attribution.AttributionData;
import com.evveza.adreader.attribution.AttributionListener;
import com.evveza.adreader.attribution.DeeplinkParser;
import com.evveza.common.YYLog;

public class FacebookDeepLinkFetcher implements DeepLinkProvider {
    public static final String SOURCE_NAME = "Facebook";
    private AttributionListener listener;
    /**
     * Delays before retries 1 to 3 are 500, 1000 and 3000 ms, and the length is the retry cap.
     */
    int[] retryDelays = {500, 1000, 3000};
    /**
     * Never reset, so a second fetch on the same instance continues from the earlier count.
     */
    private int retryCount = 0;

    @Override
    public void fetch(AttributionListener listener) {
        this.listener = listener;
        YYLog.logE("link_test", "【Facebook】开始获取Facebook深链接 ------- ");
        // The SDK calls back asynchronously, and a null AppLinkData is treated as no link.
        AppLinkData.fetchDeferredAppLinkData(EvveZaApplication.getContext(), appLinkData -> {
            handleLinkData(appLinkData);
        });
    }

    private void handleLinkData(AppLinkData applinkData) {
        // When no link arrives, a null Uri is passed on to DeeplinkParser.
        Uri uri = applinkData == null ? null : applinkData.getTargetUri();
        AttributionData data = DeeplinkParser.parseFromUri(uri);
        if (data != null) {
            YYLog.logE("link_test", "【Facebook】成功获取到获取深链接 ");
            notifyResult(data, 0);
        } else {
            YYLog.logE("link_test", "【Facebook】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    @Override
    public void setParams(DeepLinkParams params) {
        //暂时无用
    }

    @Override
    public void release() {
        YYLog.logE("link_test", "【Facebook】释放资源");
        // Only the listener is cleared. A retry already scheduled still runs, but notifyResult
        // then skips the callback.
        listener = null;
    }

    @Override
    public AttributionData parse(String source) {
        // Delegates to the shared three-stage parser, whereas the fetch path here parses Uris
        // directly with DeeplinkParser.
        return AttributionParser.parseAttribution(this, source);
    }

    private void notifyResult(AttributionData attributionData, int currentRetryCount) {
        YYLog.logD("link_test", "【Facebook】回调通知结果 --- retryCount:" + currentRetryCount +
                " data: " + attributionData);
        if (listener != null) {
            listener.onFetchResult(attributionData, currentRetryCount, SOURCE_NAME);
        }
    }

    /**
     * synchronized keeps the check and increment of retryCount together. Trace: after the third
     * failed retry retryCount is 3, equal to the length, so the listener gets null with count 3.
     */
    private synchronized void scheduleRetry() {
        if (retryCount < retryDelays.length) {
            retryCount++;
            long delay = retryDelays[retryCount - 1];
            YYLog.logD("link_test", "【Facebook】" + delay + "ms后进行第" + retryCount + "次尝试");

            Coroutines.launchDelay(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    // retryCount still holds the value this retry was scheduled with, because the
                    // next increment only happens after this attempt fails.
                    YYLog.logD("link_test", "【Facebook】开始第" + retryCount + "次尝试");
                    AppLinkData.fetchDeferredAppLinkData(EvveZaApplication.getContext(), new AppLinkData.CompletionHandler() {
                        @Override
                        public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                            handleDeferredData(appLinkData);
                        }
                    });
                }

                private void handleDeferredData(AppLinkData appLinkData) {
                    Uri uri = appLinkData == null ? null : appLinkData.getTargetUri();
                    AttributionData data = DeeplinkParser.parseFromUri(uri);
                    if (data != null) {
                        YYLog.logD("link_test", "【Facebook】" + retryCount + "次尝试成功获取到结果，回调成功");
                        notifyResult(data, retryCount); // 第retryCount次重试获取成功，回调notify
                    } else {
                        YYLog.logD("link_test", "【Facebook】" + retryCount + "次尝试未获取到结果");
                        scheduleRetry();
                    }
                }
            }, delay);
        } else {
            notifyResult(null, retryCount);
        }
    }
}
