package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainActivityWelfareContext;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.database.DefaultKV;
import com.evveza.sea.ad.bean.sign.SignData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 33: the seven-day sign-in popup, with the sign data the app loads for the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignDialogFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void aSignInDayAddsItsCoinsOnce() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(2));
        for (int i = 0; i < 2; i++) {
            SignDialogFragment[] dialog = new SignDialogFragment[1];
            new MainActivityWelfareContext(main).deliverSignData(data ->
                    dialog[0] = SignDialogFragment.showSignDialog(main.getSupportFragmentManager(), (SignData) data));
            await(() -> dialog[0] != null && dialog[0].getDialog() != null);
            host.run(Duration.ofSeconds(1));
            dialog[0].requireDialog().findViewById(R.id.button_get).performClick();
            await(() -> !dialog[0].isAdded());
        }
        assertEquals(110, DefaultKV.getInstance(main).getValue("key_user_coin_num", 0).intValue());
    }

    /** Runs the main looper until the condition holds; the server answers on real threads. */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
    }
}
