package com.evveza.adreader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.main.welfare.BookWelfareFragment;
import com.evveza.adreader.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;

import java.time.Duration;

/** A tab link routed by AppHelper.jumpToUrl brings the main screen forward on that tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {

    @Test
    public void welfareLinkOpensWelfareTab() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        AppHelper.jumpToUrl(main, "evveza://tab/welfare", "", "");
        host.run(Duration.ofSeconds(1));
        assertTrue(host.top() == main);
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_3") instanceof BookWelfareFragment);
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_3").isVisible());
        host.stopServer();
    }

    /** Links from outside: the system resolves a VIEW intent to the splash, which hands it to the home; a tab link selects its tab, a book link opens the book. */
    @Test
    public void viewLinksOpenTheirTabOrBook() throws Exception {
        Launcher host = new Launcher();
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.run(Duration.ofSeconds(2));
        Activity home = host.top();
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://tab/welfare")).addCategory(Intent.CATEGORY_BROWSABLE));
        host.run(Duration.ofSeconds(2));
        assertSame(home, host.top()); // the home is singleTask: the link comes back to it
        assertEquals(MainActivity.TAB_WELFARE, ((MainActivity) host.top()).getCurrentTab());
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("evveza://bookStore/bookRead?bookId=102")).addCategory(Intent.CATEGORY_BROWSABLE));
        host.run(Duration.ofSeconds(2));
        assertTrue(String.valueOf(host.top()), host.top() instanceof ReadActivity);
        assertEquals(102, host.top().getIntent().getIntExtra("keyBookId", 0));
        host.stopServer();
    }
}
