package com.evveza.adreader.ui.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.database.DefaultKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 36: the reader's auto page turning, bought with coins the balance covers. */
@RunWith(RobolectricTestRunner.class)
public class CoinExchangerTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void autoPageExchangeSpendsTheCoins() throws Exception {
        // frames follow the clock as a device's vsync does: the auto page bought here turns pages until stopped
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        main.selectTab(MainActivity.TAB_WELFARE);
        await(() -> coins() == 100);
        Intent read = new Intent(main, ReadActivity.class).putExtra("keyBookId", 101).putExtra("keyChapterId", 1)
                .putExtra("keyIsTmpBook", true);
        ReadActivity reader = (ReadActivity) host.start(read);
        host.run(Duration.ofSeconds(3));
        reader.showMenu();
        reader.findViewById(R.id.tv_auto_page).performClick();
        host.run(Duration.ofSeconds(1));
        DialogFragment dialog = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("UnlockAutoPageDlg");
        com.evveza.adreader.activity.ReadScreensTest.tap(dialog.requireDialog(), dialog.requireDialog().findViewById(R.id.tv_exc_auto_page));
        await(() -> coins() == 70);
        assertEquals(70, coins());
        assertTrue(AppHelper.isAutoPageUnlocked());
    }

    private int coins() {
        return DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0);
    }

    /** Runs the main looper until the condition holds; the server answers on real threads. */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
    }
}
