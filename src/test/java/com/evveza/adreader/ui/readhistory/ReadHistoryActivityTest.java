package com.evveza.adreader.ui.readhistory;

import static org.junit.Assert.assertTrue;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest;
import com.evveza.adreader.ui.read.readPage.paging.PageView;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        AppHelper.startReadBook(main, false, 103, 0, "");
        host.await(() -> host.top() instanceof ReadActivity
                && ((PageView) host.top().findViewById(R.id.read_view)).initReadPage(null, false, null, null).getCurrentPage() != null);
        host.top().finish(); // leaving the reader records the book read
        host.run(Duration.ofSeconds(1));
        main.selectTab(MainActivity.TAB_PERSONAL);
        host.run(Duration.ofSeconds(1));
        main.findViewById(R.id.person_user_history).performClick();
        host.await(() -> host.top() instanceof ReadHistoryActivity
                && BookShelfFragmentTest.texts(host.top().getWindow().getDecorView()).contains("The Quiet Ledger"));
        String shown = BookShelfFragmentTest.texts(host.top().getWindow().getDecorView());
        assertTrue(shown, shown.contains("The Quiet Ledger"));
    }
}
