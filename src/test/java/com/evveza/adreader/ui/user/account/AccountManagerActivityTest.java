package com.evveza.adreader.ui.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 42: account management from the personal centre opens the cancel page and logs out to a new guest. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void logoutTurnsTheUserIntoAGuest() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        main.selectTab(MainActivity.TAB_PERSONAL);
        host.run(Duration.ofSeconds(2));
        main.findViewById(R.id.person_user_account).performClick();
        host.run(Duration.ofSeconds(1));
        AccountManagerActivity account = (AccountManagerActivity) host.top();
        account.findViewById(R.id.tv_cancel_account).performClick();
        Intent cancelPage = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(cancelPage.getStringExtra("url_data").contains("/h5/cancelAccount"));
        host.run(Duration.ofSeconds(1));
        account.findViewById(R.id.tv_logout_account).performClick();
        host.await(() -> host.top() == main && main.<TextView>findViewById(R.id.person_login_u_name).getText().toString().endsWith("20001"));
        assertEquals("tk20001", SettingsStore.getToken());
        assertEquals(main.getString(R.string.tourist) + "20001", ((TextView) main.findViewById(R.id.person_login_u_name)).getText().toString());
    }
}
