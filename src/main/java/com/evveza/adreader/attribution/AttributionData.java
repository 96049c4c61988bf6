/*
 * Holds one attribution result as four strings: a book ID, that same ID with a "0" prefix, a
 * channel ID and a source. DeeplinkParser fills it in. The manager passes it to the caller's
 * listener and writes it as JSON into its report event.
 */
package com.evveza.adreader.attribution;

public class AttributionData {
    // 书籍ID
    private String bookId;

    // 书籍ID前加"0"
    private String wrapBookId;

    // 渠道ID
    private String channel;

    // 来源
    private String source;

    public String getBookId() {
        return bookId;
    }

    public String getWrapBookId() {
        return wrapBookId;
    }

    public String getChannel() {
        return channel;
    }

    public String getSource() {
        return source;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Nothing ties this value to bookId, so callers must set both to keep them consistent.
     */
    public void setWrapBookId(String wrapBookId) {
        this.wrapBookId = wrapBookId;
    }

    @Override
    public String toString() {
        return "AttributionData{" +
                "bookId='" + bookId + '\'' +
                ", wrapBookId='" + wrapBookId + '\'' +
                ", channel='" + channel + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
