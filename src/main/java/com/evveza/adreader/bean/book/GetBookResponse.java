package com.evveza.adreader.bean.book;

/**
 * Answer of the open-book API: the book to shelve and the chapter to open it at
 * (curReadChapterId, a number as text).
 */
public class GetBookResponse {

    private int bookId;
    private String bookName;
    private String bookCover;
    private String author;
    private String copyrightName;
    private String source;
    private String tips;
    private String curReadChapterId;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getSource() {
        return source;
    }

    public String getTips() {
        return tips;
    }

    public String getCurReadChapterId() {
        return curReadChapterId;
    }
}
