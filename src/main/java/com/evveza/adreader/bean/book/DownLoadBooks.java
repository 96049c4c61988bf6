package com.evveza.adreader.bean.book;

import java.util.ArrayList;
import java.util.List;

/**
 * Books the user may download after a reward, each with the day it was granted (yyyy-MM-dd).
 */
public class DownLoadBooks {

    public List<BookBean> bookList;

    public DownLoadBooks() {
        bookList = new ArrayList<>();
    }

    public static class BookBean {

        public int bookId;
        public String simpleData;
    }
}
