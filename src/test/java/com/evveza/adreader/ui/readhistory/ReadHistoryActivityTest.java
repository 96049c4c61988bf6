package com.evveza.adreader.ui.readhistory;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest;
import com.evveza.adreader.util.AppHelper;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 7: reading history opened as PersonalFragment opens it, listing what the reader recorded. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void historyListsTheBooksRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookReadHistoryItem read = new BookReadHistoryItem();
        read.setBookId(103);
        read.setBookName("The Quiet Ledger");
        read.setLastReadTime(System.currentTimeMillis() + "");
        Thread writer = new Thread(() -> AppDatabase.getInstance().getBookReadHistoryDao().insert(read));
        writer.start();
        writer.join();

        Intent intent = new Intent(app, ReadHistoryActivity.class);
        intent.putExtra("tabIsHide", true);
        intent.putExtra("trace", "2-1-14");
        Activity history = host.start(intent);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        String shown = BookShelfFragmentTest.texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains("The Quiet Ledger"));
    }
}
