package com.evveza.data.database;

import static org.junit.Assert.assertEquals;

import com.evveza.data.database.dao.BookReadHistoryDao;
import com.evveza.data.database.model.BookReadHistoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void historyRowIsStoredAndReadBack() throws Exception {
        BookReadHistoryItem item = new BookReadHistoryItem();
        item.bookId = 7;
        item.bookName = "Book";
        item.chapterIndex = 3;
        // The database refuses the main thread.
        BookReadHistoryItem read = Executors.newSingleThreadExecutor().submit(() -> {
            BookReadHistoryDao dao = AppDatabase.getInstance().getBookReadHistoryDao();
            dao.insert(item);
            return dao.getById(7);
        }).get();
        assertEquals("Book", read.bookName);
        assertEquals(3, read.chapterIndex);
    }
}
