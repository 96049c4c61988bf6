package com.evveza.adreader.ui.user.user;

import static org.junit.Assert.assertEquals;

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

/** Job 43: the reading preference chosen from the personal centre is sent, and the server's answer stored. */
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
        main.selectTab(MainActivity.TAB_PERSONAL);
        host.run(Duration.ofSeconds(2));
        main.findViewById(R.id.read_preference_tv).performClick();
        host.run(Duration.ofSeconds(1));
        UserReadPrefActivity pref = (UserReadPrefActivity) host.top();
        pref.findViewById(R.id.chose_sex_boy_img).performClick();
        host.run(Duration.ofSeconds(1));
        pref.findViewById(R.id.tv_ok).performClick();
        host.await(() -> host.top() == main);
        assertEquals(2, AccountManager.instance.getUserInfo().sex);
        assertEquals("boy", SettingsStore.getSexTypeName());
    }
}
