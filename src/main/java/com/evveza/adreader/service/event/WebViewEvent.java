/*
 * Event carrying a public event string; the two constants name the reload and finish values it can
 * hold.
 */
package com.evveza.adreader.service.event;

public class WebViewEvent {

    public static final String EVENT_RELOAD_WEBVIEW = "event_reload_webview";
    public static final String EVENT_FINISH = "event_finish";
    public String event;

    public WebViewEvent(String event) {
        this.event = event;
    }
}
