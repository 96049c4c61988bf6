package com.evveza.adreader.ui.user.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4)); // the Me tab
        host.closeTeenOffer();
        host.run(Duration.ofSeconds(2));
        host.tap(main.findViewById(R.id.person_user_account));
        host.await(() -> host.top() instanceof AccountManagerActivity);
        AccountManagerActivity account = (AccountManagerActivity) host.top();
        host.tap(account.findViewById(R.id.tv_cancel_account));
        host.await(() -> host.top() != account);
        assertTrue(host.top().getIntent().getStringExtra("url_data").contains("/h5/cancelAccount"));
        host.back();
        host.await(() -> host.top() == account);
        host.run(Duration.ofSeconds(1));
        host.tap(account.findViewById(R.id.tv_logout_account));
        host.await(() -> host.top() == main && main.<TextView>findViewById(R.id.person_login_u_name).getText().toString().endsWith("20001"));
        assertEquals("tk20001", SettingsStore.getToken());
        assertEquals(main.getString(R.string.tourist) + "20001", ((TextView) main.findViewById(R.id.person_login_u_name)).getText().toString());
    }
}
