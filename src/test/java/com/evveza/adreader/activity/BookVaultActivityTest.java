package com.evveza.adreader.activity;

import static com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 15: the book vault's categories and tags, and the filter a tag opens. */
@RunWith(RobolectricTestRunner.class)
public class BookVaultActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    private String shownAfterLoad() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        return texts(host.top().getWindow().getDecorView());
    }

    @Test
    public void aTagOpensTheFilterWithOnlyItsBooks() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        BookVaultActivity.startBookVaultActivity(Robolectric.buildActivity(Activity.class).setup().get(), "2", "", "30-2");
        String shown = shownAfterLoad();
        assertTrue(shown, shown.contains("Fantasy") && shown.contains("Mystery"));

        View tags = (View) host.top().findViewById(R.id.tv_left).getParent(); // the tag row: magic, quest, city
        tags.findViewById(R.id.rl_left).performClick();
        shown = shownAfterLoad();
        assertTrue(host.top() instanceof BookVaultConditionActivity);
        assertTrue(shown, shown.contains("The Lantern Road") && shown.contains("Lanterns of the North"));
        assertFalse(shown, shown.contains("Harbour Lights"));
    }
}
