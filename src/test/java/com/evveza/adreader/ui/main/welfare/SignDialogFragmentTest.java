package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainActivityWelfareContext;
import com.evveza.common.database.DefaultKV;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.data.KVStore;
import com.evveza.data.conf.SignConf;
import com.gallatec.multi.DataStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Job 33: the seven-day sign-in popup the main screen shows on the first day, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SignDialogFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Before
    public void setUp() {
        // the sign-in table and its loaded copy outlive tests run before this one in the JVM: start as a fresh install
        KVStore.instance.clearTable("SignConf");
        ReflectionHelpers.<Map<?, ?>>getField(DataStore.INSTANCE, "confs").remove(SignConf.class);
    }

    @Test
    public void aSignInDayAddsItsCoinsOnce() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        // the first day: the main screen pops the sign-in as the config the splash stored allows
        await(() -> host.top() instanceof MainActivity && shown((MainActivity) host.top()) != null);
        MainActivity main = (MainActivity) host.top();
        for (int i = 0; i < 2; i++) {
            SignDialogFragment[] dialog = {shown(main)};
            if (i == 1) { // shown again as the main screen shows it: signed today, the tap adds nothing
                new MainActivityWelfareContext(main).deliverSignData(data ->
                        dialog[0] = SignDialogFragment.showSignDialog(main.getSupportFragmentManager(), (SignData) data));
            }
            await(() -> dialog[0] != null && dialog[0].getDialog() != null);
            host.run(Duration.ofSeconds(1));
            dialog[0].requireDialog().findViewById(R.id.button_get).performClick();
            await(() -> !dialog[0].isAdded());
        }
        assertEquals(110, DefaultKV.getInstance(main).getValue("key_user_coin_num", 0).intValue());
    }

    private static SignDialogFragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignDialogFragment && f.isAdded()) {
                return (SignDialogFragment) f;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds; the server answers on real threads. */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
    }
}
