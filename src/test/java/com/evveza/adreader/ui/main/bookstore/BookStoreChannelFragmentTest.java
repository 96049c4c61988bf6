package com.evveza.adreader.ui.main.bookstore;

import static com.evveza.adreader.ui.main.bookshelf.BookShelfFragmentTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 10: MainActivity's store tab, its channels and their module pages from the content server. */
@RunWith(RobolectricTestRunner.class)
public class BookStoreChannelFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void storeTabShowsTheChannelsAndTheirBooks() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        main.findViewById(R.id.main_tab_1).performClick();
        for (int i = 0; i < 30; i++) { // the pages load on background threads in real time
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        String shown = texts(((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("main_tab_1").getView());
        assertTrue(shown, shown.contains("Picks\nMale\nFemale"));
        assertTrue(shown, shown.contains("The Lantern Road") && shown.contains("Harbour Lights"));
    }
}
