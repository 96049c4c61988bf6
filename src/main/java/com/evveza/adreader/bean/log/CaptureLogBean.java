package com.evveza.adreader.bean.log;

/**
 * One captured HTTP error: the request url, the code it answered and its message, and when
 * (epoch ms). BiReporter.reportErrorLog sends a list of them.
 */
public class CaptureLogBean {

    private String url;
    private int code;
    private String msg;
    private long time;

    public CaptureLogBean(String url, int code, String msg, long time) {
        this.url = url;
        this.code = code;
        this.msg = msg;
        this.time = time;
    }
}
