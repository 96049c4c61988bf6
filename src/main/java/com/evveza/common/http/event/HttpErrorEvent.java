package com.evveza.common.http.event;

/**
 * Posted on EventBus by HttpEngine when a request fails: the request URL, a type and the HTTP
 * message.
 */
public class HttpErrorEvent {
    public final String url;
    public final int type;
    public final String msg;

    public HttpErrorEvent(String url, int type, String msg) {
        this.url = url;
        this.type = type;
        this.msg = msg;
    }
}
