/*
 * Mutable event carrying a login URL, a gold amount and a trace string, each with a getter and
 * setter.
 */
package com.evveza.adreader.service.event;

public class GoldRewardEvent {

    private String loginUrl;
    private int goldNum;
    private String trace;

    /**
     * Parameters come in the order URL, amount, trace, so the two strings are told apart only by
     * position.
     */
    public GoldRewardEvent(String loginUrl, int goldNum, String trace) {
        this.loginUrl = loginUrl;
        this.goldNum = goldNum;
        this.trace = trace;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getTrace() {
        return trace;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }
}
