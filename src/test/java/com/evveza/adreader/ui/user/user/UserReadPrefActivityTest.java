package com.evveza.adreader.ui.user.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.data.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 43: the reading preference chosen from the personal centre is sent, and the server's answer stored; the store's channels follow it. */
@RunWith(RobolectricTestRunner.class)
public class UserReadPrefActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void choosingBoyIsStoredAndShown() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_1)); // the store: the stand-in's user reads as a girl (Female)
        host.await(() -> ((ViewPager) main.findViewById(R.id.book_store_view_pager)).getCurrentItem() == 2 && host.shown().contains("Harbour Lights"));
        host.tap(main.findViewById(R.id.main_tab_4)); // the Me tab
        host.closeTeenOffer();
        host.run(Duration.ofSeconds(2));
        View page = main.getWindow().getDecorView(); // the preference row lies below the fold: a finger swipes the page up, held (no fling)
        host.drag(page, 160, 380, 160, 80, 10, 16, 340);
        host.await(() -> Launcher.reaches(main.findViewById(R.id.read_preference_tv)));
        host.tap(main.findViewById(R.id.read_preference_tv));
        host.run(Duration.ofSeconds(1));
        UserReadPrefActivity pref = (UserReadPrefActivity) host.top();
        host.tap(pref.findViewById(R.id.chose_sex_boy_img));
        host.run(Duration.ofSeconds(1));
        host.tap(pref.findViewById(R.id.tv_ok));
        host.await(() -> host.top() == main);
        assertEquals(2, AccountManager.instance.getUserInfo().sex);
        assertEquals("boy", SettingsStore.getSexTypeName());
        host.tap(main.findViewById(R.id.main_tab_1)); // the store loads its channels again, and the server chooses his
        host.await(() -> ((ViewPager) main.findViewById(R.id.book_store_view_pager)).getCurrentItem() == 1, 15); // Male: the store's request and the new channels' bind, on a loaded machine
    }
}
