package com.evveza.adreader.bean.shelf;

/**
 * State of a shelf book from the check API: deleted (del 1), updated (updated 1) with its cover,
 * latest chapter name and finished flag.
 */
public class BookState {

    private int bookId;
    private String bookPic;
    private int del;
    private int updated;
    private String latestChapterName;
    private int fullFlag;

    public int getBookId() {
        return bookId;
    }

    public String getBookPic() {
        return bookPic;
    }

    public int getDel() {
        return del;
    }

    public int getUpdated() {
        return updated;
    }

    public String getLatestChapterName() {
        return latestChapterName;
    }

    public int getFullFlag() {
        return fullFlag;
    }
}
