package com.evveza.adreader.bean.book;

/**
 * Answer of the open-book API: the book to shelve and the chapter to open it at
 * (curReadChapterId, a number as text).
 */
public class GetBookResponse extends BookDetail {
}
