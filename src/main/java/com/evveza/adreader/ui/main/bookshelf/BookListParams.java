/*
 * Builds the form parameters for a section book-list request: the task's section id and book id
 * string, plus the id of the reading-history item from getLatestAfterChapter(9), or 0 when there
 * is none. The database query runs inside the constructor.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

class BookListParams extends HashMap<String, String> {
    final BookListTask task;

    BookListParams(final BookListTask task) {
        this.task = task;
        BookReadHistoryItem lastReadBook = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
        int lastReadBookId = lastReadBook != null ? lastReadBook.bookId : 0;
        put("sectionId", task.sectionId + "");
        put("bookIds", task.bookIds);
        put("readerBookId", lastReadBookId + "");
    }
}
