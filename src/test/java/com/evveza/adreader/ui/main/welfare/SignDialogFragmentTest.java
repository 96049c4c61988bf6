package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.database.DefaultKV;
import com.evveza.data.KVStore;
import com.evveza.data.conf.ReadCountUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.time.LocalDate;

import standin.ads.AdActivity;

/** Job 33: the seven-day sign-in popup the main screen shows on the first day, from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignDialogFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Before
    public void setUp() throws Exception {
        host.createProviders(); // the app's stores open as at its start
    }

    @Test
    public void aSignInDayAddsItsCoinsOnce() throws Exception {
        host.startServer();
        SignDialogFragment dialog = signIn();
        // the popup now offers the double reward; the user closes it instead: the day's coins stay added once
        host.tap(dialog.requireDialog().findViewById(R.id.bt_cancel));
        host.await(() -> !dialog.isAdded());
        assertEquals(110, coins());
    }

    @Test
    public void theDoubleRewardGoesThroughTheVideoOnce() throws Exception {
        host.startServer();
        host.startAdServer();
        SignDialogFragment dialog = signIn();
        host.run(Duration.ofSeconds(2)); // past the button's double-tap guard
        host.tap(dialog.requireDialog().findViewById(R.id.button_get));
        // the stand-in SDK's reward video (site 22) covers the home; watched to the end and closed
        host.await(() -> host.top() instanceof AdActivity && Launcher.find(host.top().getWindow().getDecorView(), "×") != null, 10);
        host.tap(Launcher.find(host.top().getWindow().getDecorView(), "×"));
        host.await(() -> coins() == 120 && !dialog.isAdded() && host.top() instanceof MainActivity
                && ((MainActivity) host.top()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED), 10);
        // the home came back after the video, and its resume looks for the day's popup (MainActivity.showSignDialog): the signed day's stays away
        assertNull(shown((MainActivity) host.top()));
    }

    /** A later day's start, the day not yet signed, brings the popup again (popCount counts all popups shown); the same day's next start does not. */
    @Test
    public void aLaterDayBringsThePopupAgain() throws Exception {
        host.startServer();
        host.startAgreed();
        host.closeSignIn(); // the first day's, closed unsigned
        String day = ReadCountUtil.getSignInfo(SettingsStore.getUserId()).id, record = KVStore.instance.getValue("SignConf", "userSign", "");
        assertTrue(record, !day.isEmpty() && record.contains(day));
        host.endProcess();
        // the next day, as the host's clock moving on (the app reads the wall clock, which a test cannot set): the days its sign record stores (yyyy-MM-dd) lie one day back
        KVStore.instance.putValue("SignConf", "userSign", record.replace('"' + day + '"', '"' + LocalDate.parse(day).minusDays(1).toString() + '"'));
        host.restart();
        host.closeSignIn(); // it must come
        host.endProcess();
        host.restart();
        // the home resumed and the start's sign config answered and stored (MainActivity.onSignConfStored), then the time a popup takes to come
        host.await(() -> host.top() instanceof MainActivity && ((MainActivity) host.top()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                && !Launcher.asked("/getAppCfg"), 15);
        host.run(Duration.ofSeconds(2));
        assertNull(shown((MainActivity) host.top()));
    }

    /** From the start: the first day's popup, as the config the splash stored allows (the seven days in one row), signed in (10 coins on 100). */
    private SignDialogFragment signIn() throws Exception {
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity && shown((MainActivity) host.top()) != null, 10);
        SignDialogFragment dialog = shown((MainActivity) host.top());
        host.await(() -> dialog.getDialog() != null);
        host.run(Duration.ofSeconds(1));
        Dialog sign = dialog.requireDialog();
        host.screenshot("sign_dialog");
        View day1 = sign.findViewById(R.id.ll_sign1), day7 = sign.findViewById(R.id.ll_sign7);
        assertTrue("the seven days stand in one row", day1.getWidth() > 0 && day1.getTop() == day7.getTop() && day7.getLeft() > day1.getRight());
        assertTrue(Launcher.reaches(Launcher.find(sign.getWindow().getDecorView(), "第7天")) && Launcher.reaches(sign.findViewById(R.id.bt_cancel)));
        host.tap(dialog.requireDialog().findViewById(R.id.button_get));
        host.await(() -> coins() == 110, 10);
        return dialog;
    }

    private static int coins() {
        return DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0);
    }

    private static SignDialogFragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignDialogFragment && f.isAdded()) {
                return (SignDialogFragment) f;
            }
        }
        return null;
    }
}
