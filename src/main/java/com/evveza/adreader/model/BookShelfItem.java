package com.evveza.adreader.model;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bistore.BookDatabase;

/**
 * A book on the shelf, stored as a row of table BookShelfItem keyed by bookId (EntityMapper maps
 * the int, boolean and String fields). bookType 3 is an ad slot and 5 the add-more entry; readTimer
 * is the last read time in seconds; feeState 1 is free and 2 paid (BookShelfManager.toFeeState).
 */
public class BookShelfItem {

    @BookDatabase.PrimaryKey
    private int bookId;
    private String bookName;
    private String bookCover;
    private String author;
    private int chapterCount;
    private int chapterIndex;
    private String chapterName;
    private int dataOffset;
    private int displayOffset;
    private int offsetType;
    private int listenChapterIndex;
    private int listenOffset;
    private int bookType;
    private int readTimer;
    /**
     * Not "update", which is an SQL keyword and would break the table.
     */
    private boolean isUpdate;
    private String copyrightName;
    private String source;
    private String tips;
    private int feeState;
    private int readCount;
    private int fullFlag;
    private int sectionId;
    private String classifyTag;
    private String scoreReaders;
    private String unit;
    private int bottomColour;
    private String bottomText;
    private int isRead;
    private int id;
    private int confId;
    private String addTime;
    private String latestChapterName;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public void setDisplayOffset(int displayOffset) {
        this.displayOffset = displayOffset;
    }

    public int getOffsetType() {
        return offsetType;
    }

    public void setOffsetType(int offsetType) {
        this.offsetType = offsetType;
    }

    public int getListenChapterIndex() {
        return listenChapterIndex;
    }

    public void setListenChapterIndex(int listenChapterIndex) {
        this.listenChapterIndex = listenChapterIndex;
    }

    public int getListenOffset() {
        return listenOffset;
    }

    public void setListenOffset(int listenOffset) {
        this.listenOffset = listenOffset;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getReadTimer() {
        return readTimer;
    }

    public void setReadTimer(int readTimer) {
        this.readTimer = readTimer;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        this.isUpdate = update;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getFeeState() {
        return feeState;
    }

    public void setFeeState(int feeState) {
        this.feeState = feeState;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getFullFlag() {
        return fullFlag;
    }

    public void setFullFlag(int fullFlag) {
        this.fullFlag = fullFlag;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getClassifyTag() {
        return classifyTag;
    }

    public String getScoreReaders() {
        return scoreReaders;
    }

    public String getUnit() {
        return unit;
    }

    public int getBottomColour() {
        return bottomColour;
    }

    public String getBottomText() {
        return bottomText;
    }

    public int getId() {
        return id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    public void setLatestChapterName(String latestChapterName) {
        this.latestChapterName = latestChapterName;
    }

    public BookShelfItem() {
    }

    /**
     * Copies the book's ids, names and labels; a book never read yet gets the current time as its
     * read time, so it sorts first.
     */
    public BookShelfItem(BookInfo info) {
        bookId = info.getSiteBookID();
        bookName = info.getName();
        bookCover = info.getImageUrl();
        author = info.getAuthor();
        chapterCount = info.getChapterCount();
        copyrightName = info.getCopyrightName();
        source = info.getSource();
        tips = info.getTips();
        fullFlag = info.isFinished() ? 1 : info.getFullFlag();
        readTimer = info.getReadTimer() > 0 ? info.getReadTimer() : (int) (System.currentTimeMillis() / 1000);
        latestChapterName = info.getLatestChapterName();
        classifyTag = info.getClassifyTag();
        sectionId = info.getSectionId();
        scoreReaders = info.getScoreReaders();
        unit = info.getUnit();
        bottomColour = info.getBottomColour();
        bottomText = info.getBottomText();
        isRead = info.getIsRead();
        id = info.getId();
        confId = info.getConfId();
    }

    public int isRead() {
        return isRead;
    }

    public boolean isAd() {
        return bookType == 3;
    }

    public boolean isAddMore() {
        return bookType == 5;
    }

    public boolean isPayBook() {
        return feeState == 2;
    }

    public void refreshReadTime() {
        readTimer = (int) (System.currentTimeMillis() / 1000);
    }
}
