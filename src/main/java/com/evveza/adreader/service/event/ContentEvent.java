/*
 * Mutable event carrying one content string.
 */
package com.evveza.adreader.service.event;

public class ContentEvent {
    private String content;

    public ContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
