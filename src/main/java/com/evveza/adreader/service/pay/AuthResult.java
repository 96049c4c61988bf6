package com.evveza.adreader.service.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map Alipay's AuthTask hands back: "resultStatus" and a "result" of key=value pairs joined by
 * '&' (result_code 200 with an auth_code on success). With removeBrackets, a value's surrounding
 * quotes are dropped, as the SDK quotes some of them.
 */
public class AuthResult {
    private final String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (TextUtils.isEmpty(result)) return;
        for (String pair : result.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            String value = pair.substring(i + 1);
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            String key = pair.substring(0, i);
            if ("result_code".equals(key)) resultCode = value;
            else if ("auth_code".equals(key)) authCode = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
