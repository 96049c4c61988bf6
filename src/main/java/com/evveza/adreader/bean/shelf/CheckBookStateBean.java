package com.evveza.adreader.bean.shelf;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelf books to check: id and chapter count of each, sent as a JSON list.
 */
public class CheckBookStateBean {

    private List<BookBean> bookBeanList;

    public List<BookBean> getBookBeanList() {
        return bookBeanList;
    }

    public CheckBookStateBean() {
        bookBeanList = new ArrayList<>();
    }

    public void addBook(int bookId, int chapterCount) {
        bookBeanList.add(new BookBean(bookId, chapterCount));
    }

    public void clearBook() {
        bookBeanList.clear();
    }

    public static class BookBean {

        private int bookId;
        private int chapterCount;

        BookBean(int bookId, int chapterCount) {
            this.bookId = bookId;
            this.chapterCount = chapterCount;
        }
    }
}
