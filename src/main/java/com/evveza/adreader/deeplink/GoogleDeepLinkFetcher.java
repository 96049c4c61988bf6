/*
 * Reads a deep link stored under the "deeplink" key in SharedPreferences supplied by
 * DeepLinkParams, parses it into AttributionData and reports it to an AttributionListener. fetch
 * runs the first read on the IO dispatcher. Each failed read goes to scheduleRetry, which reads
 * the preference again after one second, up to ten times, so a value written later can still be
 * found. Success reports the attempt number, and exhaustion clears preferences and reports null.
 * setParams must come before fetch: with preferences null, the first read returns without any
 * callback.
 */
package com.evveza.adreader.deeplink;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.attribution.AttributionData;
import com.evveza.adreader.attribution.AttributionListener;
import com.evveza.adreader.attribution.DeeplinkParser;
import com.evveza.common.YYLog;

public class GoogleDeepLinkFetcher implements DeepLinkProvider {
    public static final String SOURCE_NAME = "Google";
    private AttributionListener listener;
    private SharedPreferences preferences;
    private int retryCount = 0;
    /**
     * Ten one-second delays cap the retries at ten.
     */
    private final int[] retryDelays = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};

    @Override
    public void setParams(DeepLinkParams params) {
        if (params != null) {
            // Only the preferences are taken from params; the deep-link string in params is not
            // read here.
            preferences = params.getPreferences();
        }
    }

    @Override
    public void fetch(AttributionListener listener) {
        this.listener = listener;
        YYLog.logE("link_test", "【Google】开始获取Google深链接 ------- ");
        Coroutines.launch(Dispatcher.IO, () -> {
            fetchFromPreferences();
        });
    }

    @Override
    public void release() {
        YYLog.logE("link_test", "【Google】释放资源");
        // Only the listener is cleared. Pending retries keep reading preferences, but their
        // results reach no one.
        this.listener = null;
    }

    @Override
    public AttributionData parse(String source) {
        return AttributionParser.parseAttribution(this, source);
    }

    private void notifyResult(AttributionData attributionData, int currentRetryCount) {
        YYLog.logD("link_test", "【Google】回调通知结果 --- retryCount:" + currentRetryCount +
                " data : " + attributionData);
        if (listener != null) {
            listener.onFetchResult(attributionData, currentRetryCount, SOURCE_NAME);
        }
    }

    /**
     * Null or empty text, or an exception from Uri.parse, yields null.
     */
    private Uri parseDeepLink(String source) {
        if (!TextUtils.isEmpty(source)) {
            YYLog.logE("link_test", "深链接原始数据：" + source);
            try {
                return Uri.parse(source);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void fetchFromPreferences() {
        if (preferences == null) return;
        // A missing key gives null, which parseDeepLink turns into a null Uri.
        String source = preferences.getString("deeplink", null);
        Uri deeplink = parseDeepLink(source);
        AttributionData data = DeeplinkParser.parseFromUri(deeplink);
        if (data != null) {
            YYLog.logE("link_test", "【Google】成功获取到获取深链接");
            notifyResult(data, 0);
        } else {
            YYLog.logE("link_test", "【Google】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    private synchronized void scheduleRetry() {
        if (retryCount < retryDelays.length) {
            retryCount++;
            long delay = retryDelays[retryCount - 1];
            YYLog.logD("link_test", "【Google】" + delay + "ms后进行第" + retryCount + "次尝试");
            Coroutines.launchDelay(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    YYLog.logD("link_test", "【Google】开始第" + retryCount + "次尝试");
                    // Checked again on each run because the shared field can change between
                    // scheduling and running, for example when it is cleared on exhaustion.
                    if (preferences == null) {
                        YYLog.logD("link_test", "【Google】preferences 为空，返回不处理");
                        return;
                    }
                    String source = preferences.getString("deeplink", null);
                    Uri deeplink = parseDeepLink(source);
                    AttributionData data = DeeplinkParser.parseFromUri(deeplink);
                    if (data != null) {
                        YYLog.logD("link_test", "【Google】" + retryCount + "次尝试成功获取到结果，回调成功");
                        notifyResult(data, retryCount);//将第retryCount次重试的结果回调
                    } else {
                        YYLog.logD("link_test", "【Google】" + retryCount + "次尝试未获取到结果");
                        scheduleRetry();
                    }
                }
            }, delay);
        } else {
            // Clearing preferences makes any later fetchFromPreferences or retry run stop at its
            // null check instead of reading again.
            preferences = null;
            notifyResult(null, retryCount);
        }
    }
}
