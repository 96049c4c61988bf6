package com.evveza.adreader.reader;

import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.bistore.BookDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bookmark made in the reader is stored per book and found again when the book is reopened. */
@RunWith(RobolectricTestRunner.class)
public class BookMarkManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Launcher host = new Launcher();

    @Test
    public void markIsKeptForTheBook() throws Exception {
        BookMarkManager marks = new BookMarkManager(context, 101);
        marks.addMark(context, "Chapter 1", "Dusk fell early", 1, 0, 0, 500, 120);
        host.await(() -> BookDao.getBookMarks(context, 101) != null); // stored on a worker thread
        BookMarkManager reopened = new BookMarkManager(context, 101);
        host.await(() -> reopened.hasMark(1, 100, 200));
        assertFalse(reopened.hasMark(1, 200, 500));
        assertFalse(new BookMarkManager(context, 102).hasMark(1, 100, 200));
    }
}
