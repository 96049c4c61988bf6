package com.evveza.adreader.ui.readhistory;

import static org.junit.Assert.assertTrue;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.ReadActivityTest;
import com.evveza.adreader.activity.ShortcutActivityTest;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** Job 7: reading history opened as PersonalFragment opens it, listing what the reader recorded; a record is deleted after the confirmation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadHistoryActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void historyListsTheBooksRead() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        ReadActivity read = ReadActivityTest.openBook(host, 103, false);
        ReadActivityTest.leave(host, read); // leaving the reader records the book read
        host.tap(main.findViewById(R.id.main_tab_4)); // the Me tab
        host.closeTeenOffer();
        host.run(Duration.ofSeconds(1));
        host.tap(main.findViewById(R.id.person_user_history));
        host.await(() -> host.top() instanceof ReadHistoryActivity && host.shown().contains("The Quiet Ledger"));
        android.app.Activity history = host.top();

        // a long press on the record selects it for deleting; the delete button asks first
        android.view.View row = Launcher.find(history.getWindow().getDecorView(), "The Quiet Ledger");
        host.longPress(row);
        host.tap(history.findViewById(R.id.tv_book_delete));
        host.run(Duration.ofSeconds(1));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(ask), ask instanceof com.evveza.adreader.view.dlg.ConfirmDialog2 && ask.isShowing());
        host.screenshot("history_delete_dialog");
        host.tap(ask.findViewById(R.id.button_download));
        host.await(() -> !row.isShown());
    }

    /** A shelved book taken off the shelf while the history lay under the reader: back on the history, its 加书架 adds it. */
    @Test
    public void aBookTakenOffTheShelfMeanwhileIsAddedAgain() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        ReadActivityTest.leave(host, ReadActivityTest.openBook(host, 103, true)); // read, and on the shelf
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.run(Duration.ofSeconds(1));
        host.tap(main.findViewById(R.id.person_user_history));
        host.await(() -> host.top() instanceof ReadHistoryActivity && host.shown().contains("The Quiet Ledger"));
        android.app.Activity history = host.top();
        host.run(Duration.ofSeconds(1)); // the tap guard's window passes
        host.tap(Launcher.find(history.getWindow().getDecorView(), "The Quiet Ledger")); // a shelved book opens in the reader
        host.await(() -> host.top() instanceof ReadActivity);
        BookShelfManager.getInstance().removeBookAndNotify(103, true); // off the shelf elsewhere, as the shelf's delete takes it
        ReadActivityTest.leave(host, host.top());
        host.await(() -> host.top() == history && host.shown().contains("加书架"));
        host.tap(Launcher.find(history.getWindow().getDecorView(), "加书架"));
        host.await(() -> BookShelfManager.getInstance().containsBook(103));
    }
}
