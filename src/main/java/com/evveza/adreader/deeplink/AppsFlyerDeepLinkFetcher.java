/*
 * Turns a deep-link string handed in through DeepLinkParams into AttributionData and reports it to
 * an AttributionListener. fetch stores the listener and, after 500 ms on the IO dispatcher, parses
 * the stored string with AttributionParser. On failure, scheduleRetry re-parses the same field up
 * to ten more times at one-second intervals. The first successful attempt, or the last failed one,
 * calls notifyResult, which passes the result, the attempt number and SOURCE_NAME to the listener.
 * deeplink is read afresh on each attempt, so a later setParams changes what later attempts parse.
 */
package com.evveza.adreader.deeplink;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.attribution.AttributionData;
import com.evveza.adreader.attribution.AttributionListener;
import com.evveza.common.YYLog;

public class AppsFlyerDeepLinkFetcher implements DeepLinkProvider {
    public static final String SOURCE_NAME = "AppsFlyer";
    private AttributionListener listener;
    private String deeplink;// 深链接内容
    /**
     * Entry n-1 is the delay before retry n, and the length caps the retries at ten, so the last
     * attempt runs about 10.5 s after fetch.
     */
    private final int[] retryDelays = {1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000, 1000};
    /**
     * Number of retries scheduled so far; it is never reset, so a second fetch on the same
     * instance continues from the earlier count.
     */
    private int retryCount = 0;

    @Override
    public void setParams(DeepLinkParams params) {
        if (params != null) {
            // A null params leaves the previously stored string in place.
            deeplink = params.getDeeplinkData();
        }
    }

    @Override
    public void fetch(AttributionListener listener) {
        this.listener = listener;
        YYLog.logE("link_test", "【AppsFlyer】开始获取AppsFlyer深链接 ------- ");
        Coroutines.launchDelay(Dispatcher.IO, () -> {
            fetchDeepLink();
        }, 500L);
    }

    @Override
    public void release() {

    }

    @Override
    public AttributionData parse(String source) {
        return AttributionParser.parseAttribution(this, source);
    }

    /**
     * 深链接获取成功或最终失败后的回调方法
     * @param attributionData 回调数据
     * @param currentRetryCount 通知回调时的重试次数
     */
    private void notifyResult(AttributionData attributionData, int currentRetryCount) {
        YYLog.logD("link_test", "【AppsFlyer】回调通知结果 --- retryCount:"  + currentRetryCount +
                " data: " + attributionData);
        if (listener != null) {
            listener.onFetchResult(attributionData, currentRetryCount, SOURCE_NAME);
        }
    }

    private void fetchDeepLink() {
        // Attempt zero: success here reports 0 as the retry count.
        AttributionData data = parse(deeplink);
        if(data != null) {
            YYLog.logE("link_test", "【AppsFlyer】成功获取到获取深链接");
            notifyResult(data, 0);
        } else {
            YYLog.logE("link_test", "【AppsFlyer】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    private void retryFetch() {
        YYLog.logD("link_test", "【AppsFlyer】开始第" + retryCount + "次尝试");
        AttributionData data = parse(deeplink);
        if(data != null) {
            YYLog.logE("link_test", "【AppsFlyer】成功获取到获取深链接");
            notifyResult(data, retryCount); // 第retryCount次重试获取成功，回调notify
        } else {
            YYLog.logE("link_test", "【AppsFlyer】未获取到获取深链接 ");
            scheduleRetry();
        }
    }

    /**
     * synchronized keeps the check and increment of retryCount together. Trace: after the tenth
     * failed retry retryCount is 10, equal to the array length, so the listener receives null with
     * count 10.
     */
    private synchronized void scheduleRetry() {
        if (retryCount < retryDelays.length) {
            retryCount++;
            long delay = retryDelays[retryCount - 1];
            YYLog.logD("link_test", "【AppsFlyer】" + delay + "ms后进行第" + retryCount + "次尝试");
            Coroutines.launchDelay(Dispatcher.IO, () -> {
                retryFetch();
            }, delay);
        } else {
            // 超过重试次数后，notify并传null
            notifyResult(null, retryCount);
        }
    }
}
