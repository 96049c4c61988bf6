package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.NewUserRaffleDlg;
import com.evveza.common.database.DefaultKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        host.startServer();
        host.createProviders();
        host.tap(host.startAgreed().findViewById(R.id.main_tab_3));
        host.await(() -> DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0) > 0, 10);
        assertEquals(100, DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0).intValue());
    }

    /** The raffle's config comes with the app config the splash loads. */
    @Test
    public void returningToTheTabOffersANewUserTheRaffle() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.tap(main.findViewById(R.id.main_tab_3));
        host.tap(main.findViewById(R.id.main_tab_0));
        host.tap(main.findViewById(R.id.main_tab_3));
        host.await(() -> ShadowDialog.getLatestDialog() instanceof NewUserRaffleDlg, 10);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof NewUserRaffleDlg && shown.isShowing());
    }
}
