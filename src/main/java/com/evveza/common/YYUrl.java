/*
 * Builds signed request URLs. signUrl drops any existing platId parameter and what follows it,
 * then appends the common query parameters. getSignForUrl encrypts the path, query and sorted POST
 * data into a sign, which is joined to a header-style string and encrypted again. That result is
 * appended as _p after urlEncode percent-encodes the query values. The header string is only
 * signed, never appended.
 */
package com.evveza.common;

import android.content.Context;
import android.net.Uri;

import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.util.EncryptUtil;
import com.evveza.common.util.YYAppUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class YYUrl {

    private static String getSignForUrl(Context context, String url, String postDataForSign) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String query = uri.getEncodedQuery();
        // Path and encoded query are joined with no separator, and POST data, if any, follows
        // after "&". If URL-encoding fails, the raw encrypted value is returned.
        String encryptStr = path + query;
        if (!"".equals(postDataForSign)) {
            encryptStr = encryptStr + "&" + postDataForSign;
        }

        String enSign = AdConfigCrypt.encryptUrl(context, encryptStr);
        try {
            enSign = URLEncoder.encode(enSign, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return enSign;
    }

    private static String getSignStrOfPostParams(Map<String, String> postParams) {
        if (postParams == null || postParams.size() <= 0) {
            return "";
        }
        // Keys are sorted so the signed string does not depend on map order, and entries with null
        // or empty values are left out. For example, {b=2, a=1, c=} gives "a=1&b=2" once the
        // trailing "&" is cut.
        List<String> keys = new ArrayList<>(postParams.keySet());
        Collections.sort(keys);
        final StringBuilder postDataForSignBuilder = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            String value = postParams.get(key);

            if (value != null && !"".equals(value)) {
                postDataForSignBuilder.append(key);
                postDataForSignBuilder.append("=");
                postDataForSignBuilder.append(value);
                postDataForSignBuilder.append("&");
            }
        }
        String postDataForSign = "";
        if (postDataForSignBuilder.length() > 0) {
            postDataForSign = postDataForSignBuilder.substring(0, postDataForSignBuilder.length() - 1);
        }

        return postDataForSign;
    }

    public static String signUrl(Context context, String urlParam, String channelId, String srcChannelId,
                                 String userId, String deviceId, String sex, String token, String sessionToken, String utId, Map<String, String> postParams,
                                 int mode, String oaid, String installTime) {

        String url;

        try {
            // A null urlParam throws here and is returned unchanged. Later failures reach the
            // outer catch, which returns url as built so far.
            url = urlParam.trim();

        } catch (Exception e) {
            return urlParam;
        }
        try {
            // 如果链接不含问号，则自动在后面拼接问号
            if (!url.contains("?")) {
                url = url + "?";
            }
            // url已带有platId参数时，先去掉该参数及其后的内容
            int index = url.indexOf("platId=");
            // Drops the character before "platId=" and everything after it. "h/p?a=1&platId=9&x=2"
            // becomes "h/p?a=1", and "h/p?platId=9" becomes "h/p", which then gets its "?" back.
            if (index > 0) {
                url = url.substring(0, index - 1);
                if (!url.contains("?")) {
                    url = url + "?";
                }
            }

            int appVersionCode = YYAppUtil.getAppVersionCode(context);
            String appVersion = YYAppUtil.getAppVersionName(context);
            String package_name = context.getPackageName();
            String timeStamp = YYUtils.getTimeStamp();

            String light = EncryptUtil.encryptMD5ToString(deviceId + userId);
            String encryptToken = AdConfigCrypt.encryptToken(context, token + "&" + timeStamp);

            String postDataForSign = getSignStrOfPostParams(postParams);
            // st is 1 when no POST value is non-empty and 2 otherwise.
            int st = "".equals(postDataForSign) ? 1 : 2;

            url = url + YYUtils.format("&platId=%d&appId=%s&channelId=%s&appVersion=%s&srcChannelId=%s&time=%s&_s=%s&mode=%d&verCode=%d&oaid=%s&insTs=%s",
                    Constant.PLAT_ID, package_name, channelId, appVersion, srcChannelId, timeStamp, light, mode, appVersionCode, oaid, installTime);
            // With an empty query, "p?&platId=..." becomes "p?platId=...".
            url = url.replace("?&", "?");

            String headers = YYUtils.format("utId=%s&deviceId=%s&userId=%s&sex=%s&tmpToken=%s&st=%d&uth=%s",
                    utId, deviceId, userId, sex, sessionToken, st, encryptToken);
            // The sign covers the URL before its values are percent-encoded, joined by "&" to the
            // header string.
            String urlForSignature = headers + "&sign=" + getSignForUrl(context, url + "&" + headers, postDataForSign);
            String sig = AdConfigCrypt.encryptSignature(context, urlForSignature);
            try {
                sig = URLEncoder.encode(sig, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
            // Encoding happens after signing and before _p is appended, because the sig is already
            // URL-encoded.
            url = urlEncode(url);
            url += "&_p=" + sig;
        } catch (Exception e) {
        }

        return url;
    }

    private static String urlEncode(String url) {
        String tmp = url;
        // Splits the query after the first "?". A pair with exactly one "=" gets its value
        // URL-encoded; any other segment is written as key followed by "=", so "oaid=" splits to
        // ["oaid"] and stays "oaid=". The "&" right after "?" is removed at the end.
        String params = tmp.substring(tmp.indexOf("?") + 1);
        String head = tmp.substring(0, tmp.indexOf("?") + 1);
        String[] ps = params.split("&");
        StringBuilder sb = new StringBuilder(head);
        for (String p : ps) {
            String[] kv = p.split("=");
            if (kv.length == 2) {
                try {
                    sb.append("&").append(kv[0]).append("=").append(URLEncoder.encode(kv[1], "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                sb.append("&").append(kv[0]).append("=");
            }
        }
        return sb.toString().replace("?&", "?");
    }
}
