package com.evveza.sea.ad.event.tts;

/**
 * A listening (TTS) control posted on the EventBus: the action ("play", "pause", "gotoChapter",
 * "superUnlock", "progress_slide", "deleteBook"...) with the chapter, book, an extra count and a
 * progress as each action needs.
 */
public class BookDeleteEvent {
    private final String action;
    private final int chapterId;
    private final int bookId;
    private final int extra;
    private final int progress;

    public BookDeleteEvent(String action, int chapterId) {
        this(action, chapterId, 0, 0, 0);
    }

    public BookDeleteEvent(String action, int chapterId, int bookId, int extra) {
        this(action, chapterId, bookId, extra, 0);
    }

    public BookDeleteEvent(String action, int chapterId, int bookId, int extra, int progress) {
        this.action = action;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.extra = extra;
        this.progress = progress;
    }

    public String getAction() {
        return action;
    }

    public String getControlType() {
        return action;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getExtra() {
        return extra;
    }

    public int getProgress() {
        return progress;
    }
}
