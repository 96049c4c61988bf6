package com.evveza.adreader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The detail page as a search result or store card opens it (start2), against the content server. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void addingToShelfPutsTheBookOnTheShelf() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookDetailActivity.start2(Robolectric.buildActivity(Activity.class).setup().get(), 101, "15-4-2");
        host.run(Duration.ofSeconds(2));
        Activity detail = host.top();
        assertTrue(detail instanceof BookDetailActivity);
        assertFalse(BookShelfManager.getInstance().containsBook(101));
        TextView add = detail.findViewById(R.id.btn_left);
        assertEquals(detail.getString(R.string.book_detail_add_to_bookshelf), add.getText().toString());
        add.performClick();
        host.run(Duration.ofSeconds(2));
        assertTrue(BookShelfManager.getInstance().containsBook(101));
    }
}
