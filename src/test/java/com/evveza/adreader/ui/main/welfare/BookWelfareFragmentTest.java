package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.dlg.NewUserRaffleDlg;
import com.evveza.common.database.DefaultKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Jobs 32 and 35: the welfare tab of the started app. */
@RunWith(RobolectricTestRunner.class)
public class BookWelfareFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void welfareTabKeepsTheServersCoinBalance() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        main.selectTab(MainActivity.TAB_WELFARE);
        host.await(() -> DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0) > 0, 10);
        assertEquals(100, DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0).intValue());
    }

    /** The raffle's config comes with the app config the splash loads, so this one starts from the launcher. */
    @Test
    public void returningToTheTabOffersANewUserTheRaffle() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity, 10);
        MainActivity main = (MainActivity) host.top();
        main.selectTab(MainActivity.TAB_WELFARE);
        host.run(Duration.ofSeconds(2));
        main.selectTab(MainActivity.TAB_SHELF);
        main.selectTab(MainActivity.TAB_WELFARE);
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserRaffleDlg, 10);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof NewUserRaffleDlg && shown.isShowing());
    }
}
