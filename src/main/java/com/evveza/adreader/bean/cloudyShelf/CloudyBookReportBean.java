package com.evveza.adreader.bean.cloudyShelf;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.model.BookShelfItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A reading progress report for the cloud shelf, kept as JSON until the server takes it: the
 * book, the chapter and offset, where the book came from and when ("yyyy-MM-dd HH:mm:ss").
 */
public class CloudyBookReportBean {

    private int bookId;
    private int chapterIndex;
    private int displayOffset;
    private String source;
    private String updateTime;

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public String getSource() {
        return source;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * A book just added: its first chapter (the chapter ids follow the book id) at offset 0.
     */
    public CloudyBookReportBean(BookInfo book) {
        this(book.getSiteBookID(), book.getSiteBookID() + 1, 0, book.getSource());
    }

    public CloudyBookReportBean(BookShelfItem book) {
        this(book.getBookId(), book.getChapterIndex(), book.getDisplayOffset(), book.getSource());
    }

    private CloudyBookReportBean(int bookId, int chapterIndex, int displayOffset, String source) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.displayOffset = displayOffset;
        this.source = source;
        this.updateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
