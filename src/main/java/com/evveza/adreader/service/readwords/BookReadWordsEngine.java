package com.evveza.adreader.service.readwords;

import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.model.BookReadWords;

/**
 * 每本书读过的字数：BookDatabase 的 BookReadWords 表里一本书一行，保存时替换旧的那行。
 */
public class BookReadWordsEngine {

    public void saveBookReadWords(BookReadWords bookReadWords) {
        BookDatabase database = BookDatabase.getInstance();
        database.delete(bookReadWords);
        database.insert(bookReadWords);
    }
}
