/*
 * Stores one reading-history row per book, combining book details with the reader's position
 * (chapter index and display offset). The copy constructor snapshots a BookShelfItem and stamps
 * lastReadTime with the current time, while the no-arg constructor leaves the field defaults in
 * place. Plain getters and setters expose the columns.
 */
package com.evveza.data.database.model;

import androidx.room.PrimaryKey;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "BookReadHistoryItem")
public class BookReadHistoryItem {
    /**
     * Without autoGenerate, the caller must supply bookId, and a second row with the same ID
     * collides with the first.
     */
    @PrimaryKey()
    @ColumnInfo(name = "bookId")
    public int bookId;

    @ColumnInfo(name = "bookName")
    public String bookName;

    @ColumnInfo(name = "chapterCount")
    public int chapterCount;

    @ColumnInfo(name = "bookCover")
    public String bookCover;

    /**
     * Holds the epoch time in milliseconds written out as a decimal string, not as a number
     * column.
     */
    @ColumnInfo(name = "lastReadTime")
    public String lastReadTime;

    @ColumnInfo(name = "chapterIndex")
    public int chapterIndex;

    @ColumnInfo(name = "displayOffset")
    public int displayOffset;

    /**
     * Defaults to an empty string for rows built with the no-arg constructor; the copy constructor
     * overwrites it with whatever the shelf item returns.
     */
    @ColumnInfo(name = "source")
    public String source = "";
    // 作者
    @ColumnInfo(name = "author")
    public String author;
    // 版权名
    @ColumnInfo(name = "copyrightName")
    public String copyrightName;
    // 提示
    @ColumnInfo(name = "tips")
    public String tips = "";

    // 阅读次数
    @ColumnInfo(name = "readCount")
    public int readCount;

    /**
     * Starts at 1 for every new object, and the copy constructor does not change it.
     */
    @ColumnInfo(name = "pushState")
    public int pushState = 1;

    /**
     * Copies every column from the shelf item except pushState, which keeps its default of 1;
     * readCount is copied as is, not incremented.
     */
    public BookReadHistoryItem(BookShelfItem bookShelfItem) {
        bookId = bookShelfItem.getBookId();
        bookName = bookShelfItem.getBookName();
        chapterCount = bookShelfItem.getChapterCount();
        bookCover = bookShelfItem.getBookCover();
        source = bookShelfItem.getSource();
        chapterIndex = bookShelfItem.getChapterIndex();
        displayOffset = bookShelfItem.getDisplayOffset();
        // Concatenating with "" turns the current millisecond count into its decimal string form.
        lastReadTime = System.currentTimeMillis() + "";
        author = bookShelfItem.getAuthor();
        copyrightName = bookShelfItem.getCopyrightName();
        tips = bookShelfItem.getTips();
        readCount = bookShelfItem.getReadCount();
    }

    /**
     * Leaves every field at its default: source and tips empty, pushState 1, numbers 0, other
     * strings null.
     */
    public BookReadHistoryItem() {
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getBookCover() {
        return bookCover;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getLastReadTime() {
        return lastReadTime;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setLastReadTime(String lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getPushState() {
        return pushState;
    }

    public void setPushState(int pushState) {
        this.pushState = pushState;
    }
}
