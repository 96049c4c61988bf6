package com.evveza.adreader.bean.chapter;

/**
 * One chapter of a book's catalogue, or the chapter answer of the content API: ids, name, the
 * digest of its text, where to fetch the text, and its fee and unlock flags (1 yes, 0 no).
 * previousChapterId and nextChapterId are ids as strings ("firstpage" before the first chapter).
 */
public class ChapterInfo {

    private int bookID;
    private int chapterID;
    private String chapterName;
    private int chapterCount;
    private String digest;
    private String contentUrl;
    private String previousChapterId;
    private String nextChapterId;
    private int isFee;
    private int isLocked;
    private int isSuperUnlock;
    private int isVipFree;
    private int unlockPer;
    private int maxFreeCount;

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public int getChapterID() {
        return chapterID;
    }

    public void setChapterID(int chapterID) {
        this.chapterID = chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPreviousChapterId() {
        return previousChapterId;
    }

    public void setPreviousChapterId(String previousChapterId) {
        this.previousChapterId = previousChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public int getIsFee() {
        return isFee;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public int getUnlockPer() {
        return unlockPer;
    }

    public int getMaxFreeCount() {
        return maxFreeCount;
    }

    public boolean isVipChapter() {
        return isFee == 1;
    }
}
