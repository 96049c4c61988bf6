package com.evveza.common.http.event;

import okhttp3.HttpUrl;

/**
 * Posted on the EventBus when a request fails: its url, the error type and the HTTP message.
 */
public class HttpErrorEvent {

    public final HttpUrl url;
    public final int type;
    public final String msg;

    public HttpErrorEvent(HttpUrl url, int type, String msg) {
        this.url = url;
        this.type = type;
        this.msg = msg;
    }
}
