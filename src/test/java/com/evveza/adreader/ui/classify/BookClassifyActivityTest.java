package com.evveza.adreader.ui.classify;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.search.SearchPageActivityTest;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The classify page as a rank list opens it for a channel (BookClassifyActivity.launch). */
@RunWith(RobolectricTestRunner.class)
public class BookClassifyActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void channelListsItsCategories() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookClassifyActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(), "1", "12-1-1");
        host.run(Duration.ofSeconds(3));
        Activity page = host.top();
        assertTrue(page instanceof BookClassifyActivity);
        String shown = SearchPageActivityTest.shown(page, 0);
        System.out.println("DBG2 " + shown.replace("\n", "|"));
        assertTrue(shown, shown.contains("Fantasy") && shown.contains("Mystery"));
        assertFalse(shown, shown.contains("Romance"));
    }
}
