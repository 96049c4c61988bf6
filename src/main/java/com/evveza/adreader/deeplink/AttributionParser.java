/*
 * Converts raw attribution text into AttributionData by trying three formats in turn and stopping
 * at the first one that yields a result. The formats are a deep link in the app's own URI scheme,
 * a channel id inside the last square brackets, and a channel config starting at "_cv". Each stage
 * hands its piece to DeeplinkParser, and null or empty input returns null at once.
 */
package com.evveza.adreader.deeplink;

import android.net.Uri;
import android.text.TextUtils;

import com.evveza.adreader.attribution.AttributionData;
import com.evveza.adreader.attribution.DeeplinkParser;
import com.evveza.common.YYLog;

public final class AttributionParser {
    public static AttributionData parseAttribution(DeepLinkProvider receiver, String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        AttributionData data = null;
        YYLog.logE("link_test", "归因原始数据：" + source);
        // A parse exception is swallowed, so the next stage still runs.
        if (source.startsWith("yueyoureader://")) {//parseFromDeepLink
            try {
                Uri deeplink = Uri.parse(source);
                data = DeeplinkParser.parseFromUri(deeplink);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data == null) {//parseFromWsChannel
            String channelId = "";
            // Uses the last bracket pair, and a '[' at index 0 is not accepted. Example:
            // "name[cv1-2]" gives "cv1-2". If the ']' comes before the '[', substring throws,
            // channelId stays empty, and the empty string is still passed to parseFromChannel.
            int indexFirst = source.lastIndexOf('[');
            int indexLast = source.lastIndexOf(']');
            if (indexFirst > 0 && indexLast > 0) {
                try {
                    channelId = source.substring(indexFirst + 1, indexLast);
                } catch (Exception e) {
                    YYLog.logE("link_test", "parseAttributionData：", e);
                }
            }
            data = DeeplinkParser.parseFromChannel(channelId);
        }
        if (data == null) {//parseFromChannelConfig
            int indexFirst = source.indexOf("_cv");
            if (indexFirst > 0) {
                try {
                    // The +1 drops the underscore, so "x_cv300" gives "cv300"; a match at index 0
                    // is skipped.
                    String channelConfig = source.substring(indexFirst + 1);
                    data = DeeplinkParser.parseFromChannel(channelConfig);
                } catch (Exception e) {
                    YYLog.logE("link_test", "parseAttributionData：", e);
                }
            }
        }
        return data;
    }
}
