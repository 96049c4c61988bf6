package com.evveza.adreader.ui.main.bookshelf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 6: the shelf tab of MainActivity, its books from the local database and the server's sections. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void shelfListsDbAndServerBooksAndDeleteLeavesTheDb() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookShelfItem book = new BookShelfItem();
        book.setBookId(101);
        book.setBookName("The Lantern Road");
        BookDatabase.getInstance(app).clearTable("BookShelfItem"); // the shared connection keeps earlier tests' books
        BookDatabase.getInstance(app).insert(book);

        Activity main = host.start(new Intent(app, MainActivity.class));
        for (int i = 0; i < 30; i++) { // the shelf's requests run on background threads in real time
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        RecyclerView list = main.findViewById(R.id.book_shelf_recyclerview);
        String shown = texts(list);
        assertTrue(shown, shown.contains("The Lantern Road"));
        assertTrue(shown, shown.contains("Harbour Lights"));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        main.findViewById(R.id.edit_menu_delete).performClick();
        host.run(Duration.ofSeconds(1));
        List<BookShelfItem> rows = new ArrayList<>();
        BookDatabase.getInstance(app).queryAll(rows, BookShelfItem.class);
        assertTrue(rows.isEmpty());
    }

    /** Job 6, first start: after the consent, the empty shelf shows the stand-in's recommended section. */
    @Test
    public void firstStartShowsTheRecommendedBooks() throws Exception {
        host.startServer();
        host.createProviders();
        BookDatabase.getInstance(RuntimeEnvironment.getApplication()).clearTable("BookShelfItem");
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.run(Duration.ofSeconds(10));
        host.await(() -> texts(host.top().findViewById(R.id.book_shelf_recyclerview)).contains("The Lantern Road"));
        String shown = texts(host.top().findViewById(R.id.book_shelf_recyclerview));
        assertTrue(shown, shown.contains("Harbour Lights") && shown.contains("The Lantern Road"));
    }
}
