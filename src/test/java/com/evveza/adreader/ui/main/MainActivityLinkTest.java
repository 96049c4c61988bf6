package com.evveza.adreader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.activity.ReadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

/** A tab link routed by AppHelper.jumpToUrl brings the main screen forward on that tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {

    /** Links from outside: the system resolves a VIEW intent to the splash, which hands it to the home; a tab link selects its tab, a book link opens the book. */
    @Test
    public void viewLinksOpenTheirTabOrBook() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        MainActivity home = host.startAgreed();
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://tab/welfare")).addCategory(Intent.CATEGORY_BROWSABLE));
        host.await(() -> home.getCurrentTab() == MainActivity.TAB_WELFARE);
        assertSame(home, host.top()); // the home is singleTask: the link comes back to it
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://bookStore/bookRead?bookId=102")).addCategory(Intent.CATEGORY_BROWSABLE));
        host.await(() -> host.top() instanceof ReadActivity);
        assertEquals(102, host.top().getIntent().getIntExtra("keyBookId", 0));
        host.stopServer();
    }
}
