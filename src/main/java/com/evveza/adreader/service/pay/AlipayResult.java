package com.evveza.adreader.service.pay;

import java.util.Map;

/**
 * The map Alipay's PayTask hands back: "resultStatus" (9000 paid, 8000 processing, 6001
 * cancelled...), "result" (the signed order answer) and "memo".
 */
public class AlipayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public AlipayResult(Map<String, String> rawResult) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        result = rawResult == null ? null : rawResult.get("result");
        memo = rawResult == null ? null : rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
