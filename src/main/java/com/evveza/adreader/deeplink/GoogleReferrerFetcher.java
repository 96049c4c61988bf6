/*
 * Reads the Play install referrer through InstallReferrerClient and turns it into AttributionData
 * for an AttributionListener. fetch stores the listener and calls startConnection. The setup
 * callback moves handling to the IO dispatcher, where an OK response reads the referrer string and
 * any other code reconnects, up to RETRY_LIMIT times. The referrer is read as a URI query: a
 * channel_id parameter goes to DeeplinkParser, and failing that the decoded utm_campaign value
 * goes through the shared parse. Each setup result ends in notifyResult unless a reconnect starts,
 * and found data also triggers a Lead event. release ends the connection and drops the listener.
 */
package com.evveza.adreader.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.attribution.AttributionData;
import com.evveza.adreader.attribution.AttributionListener;
import com.evveza.adreader.attribution.DeeplinkParser;
import com.evveza.adreader.attribution.FacebookEventReporter;
import com.evveza.common.YYLog;
import com.evveza.common.util.Util;

import java.net.URLDecoder;

public class GoogleReferrerFetcher implements DeepLinkProvider {
    public static final String SOURCE_NAME = "GoogleReferrer";
    InstallReferrerClient referrerClient;
    AttributionListener listener;
    /**
     * Counts failed setups. It is passed as the retry count on success and on a read failure.
     */
    private int retryConnectCount = 0;

    @Override
    public void fetch(AttributionListener listener) {
        this.listener = listener;
        startConnection();
    }

    @Override
    public void release() {
        YYLog.logE("link_test", "【Google Referrer】释放资源");
        if (referrerClient != null) referrerClient.endConnection();
        listener = null;
    }

    @Override
    public void setParams(DeepLinkParams params) {
        //暂时无用
    }

    @Override
    public AttributionData parse(String source) {
        return AttributionParser.parseAttribution(this, source);
    }

    private void notifyResult(AttributionData attributionData, int currentRetryCount) {
        YYLog.logD("link_test", "【Google Referrer】回调通知结果 --- retryCount:" + currentRetryCount + " data: " + attributionData);
        if (listener != null) {
            listener.onFetchResult(attributionData, currentRetryCount, SOURCE_NAME);
        }
        if (attributionData != null) {//归因成功第一时间上报Lead
            // Runs whether or not a listener is set, so the event is still reported after release.
            FacebookEventReporter.reportEvent("Lead");
        }
    }



    private void startConnection() {
        if (referrerClient == null) {
            // Built once and reused by every reconnect.
            referrerClient = InstallReferrerClient.newBuilder(Util.getApp()).build();
        }
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Handling moves from the setup callback to the IO dispatcher, and responseCode is
                // captured for the lambda.
                Coroutines.launch(Dispatcher.IO, () -> {
                    handleResponse(responseCode);
                });
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // Only logs here: no reconnect is started and no result is reported.
                YYLog.logE("link_test", "【Google Referrer】onInstallReferrerServiceDisconnected ---");
            }

            private void handleResponse(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    YYLog.logE("link_test", "【Google Referrer】建立连接成功,thread=" +
                            Thread.currentThread().getName());
                    try {
                        ReferrerDetails details = referrerClient.getInstallReferrer();
                        String referrer = details.getInstallReferrer();
                        YYLog.logD("link_test", "【Google Referrer】推荐参数：" + referrer);
                        YYLog.logD("link_test", "【Google Referrer】点击时间：" +
                                details.getReferrerClickTimestampSeconds());
                        YYLog.logD("link_test", "【Google Referrer】安装时间：" +
                                details.getInstallBeginTimestampSeconds());
                        // A bare query string gets a placeholder http prefix so that Uri.parse
                        // yields a URI whose query parameters can be read. A referrer that already
                        // contains "://" is used as is, and a null one reaches Uri.parse
                        // unchanged.
                        if (referrer != null && !referrer.contains("://")) {
                            referrer = "http://reader.example/read?" + referrer;
                        }
                        Uri uri = Uri.parse(referrer);
                        String cid = uri.getQueryParameter("channel_id");
                        AttributionData data = null;
                        // channel_id takes priority, and utm_campaign is consulted only if that
                        // yields nothing.
                        if (!TextUtils.isEmpty(cid)) {
                            data = DeeplinkParser.parseFromChannel(cid);
                        }
                        if (data == null) {
                            String utmStr = uri.getQueryParameter("utm_campaign");//utm_campaign为渠道串
                            // If utm_campaign is absent, decode throws on null and the catch below
                            // reports null with the current count.
                            utmStr = URLDecoder.decode(utmStr, "utf-8");
                            data = parse(utmStr);
                        }
                        // Reported even when both lookups gave null.
                        notifyResult(data, retryConnectCount);
                    } catch (Exception e) {
                        // Any exception from the client, from parsing or from decoding ends here
                        // with a null result.
                        notifyResult(null, retryConnectCount);
                        YYLog.logE("link_test", "【Google Referrer】建立连接失败 ---");
                        e.printStackTrace();
                    }
                } else {
                    // Post-increment trace: failures with count 0, 1 and 2 reconnect, leaving the
                    // count at 1, 2 and 3. The fourth failure sees 3 < 3 false and reports null.
                    if (retryConnectCount++ < RETRY_LIMIT) {
                        YYLog.logE("link_test", "【Google Referrer】建立连接失败 --- 发起重试 retryConnectCount = " + retryConnectCount
                                + " 错误码：" + responseCode);
                        startConnection();
                    } else {
                        YYLog.logE("link_test", "【Google Referrer】建立连接失败 --- 3次重试后依然失败");
                        // The reported count is RETRY_LIMIT, 3, although the counter has already
                        // reached 4.
                        notifyResult(null, RETRY_LIMIT);
                    }
                }
            }
        });
    }
}
