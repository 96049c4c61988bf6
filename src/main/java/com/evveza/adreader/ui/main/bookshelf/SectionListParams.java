/*
 * Builds the form parameters for a section request: the id of the reading-history item from
 * getLatestAfterChapter(9), or 0 when there is none, and BookShelfManager's book id string for the
 * shelf.
 */
package com.evveza.adreader.ui.main.bookshelf;

import com.evveza.adreader.download.BookShelfManager;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.HashMap;

class SectionListParams extends HashMap<String, String> {
    final SectionListTask task;

    SectionListParams(final SectionListTask task) {
        this.task = task;

        BookReadHistoryItem lastReadBook = AppDatabase.getInstance().getBookReadHistoryDao().getLatestAfterChapter(9);
        int lastReadBookId = lastReadBook != null ? lastReadBook.bookId : 0;
        put("readerBookId", lastReadBookId + "");
        put("shelfBookIds", BookShelfManager.getInstance().getBookIdsString());
    }
}
