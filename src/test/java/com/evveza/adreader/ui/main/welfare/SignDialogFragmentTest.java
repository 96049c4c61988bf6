package com.evveza.adreader.ui.main.welfare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.MainActivityWelfareContext;
import com.evveza.common.ClickUtil;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.adserver.AdServer;

/** Job 33: the seven-day sign-in popup the main screen shows on the first day, from the start. */
@RunWith(RobolectricTestRunner.class)
public class SignDialogFragmentTest {
    private final Launcher host = new Launcher();
    private AdServer ads;

    @After
    public void tearDown() {
        if (ads != null) ads.stop();
        host.stopServer();
    }

    @Before
    public void setUp() throws Exception {
        host.createProviders(); // the app's stores open as at its start
        // the sign-in table and its loaded copy outlive tests run before this one in the JVM: start as a fresh install
        KVStore.instance.clearTable("SignConf");
        ReflectionHelpers.<Map<?, ?>>getField(DataStore.INSTANCE, "confs").remove(SignConf.class);
        // so does the tap guard's last time, while the looper's clock starts again: the account fetch after a sign-in would be dropped
        ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
    }

    @Test
    public void aSignInDayAddsItsCoinsOnce() throws Exception {
        host.startServer();
        SignDialogFragment dialog = signIn();
        // the popup now offers the double reward; the user closes it instead: the day's coins stay added once
        dialog.requireDialog().findViewById(R.id.bt_cancel).performClick();
        await(() -> !dialog.isAdded());
        assertEquals(110, coins());
    }

    @Test
    public void theDoubleRewardGoesThroughTheVideoOnce() throws Exception {
        host.startServer();
        ads = host.startAdServer();
        SignDialogFragment dialog = signIn();
        MainActivity main = (MainActivity) dialog.requireActivity();
        host.run(Duration.ofSeconds(2)); // past the button's double-tap guard
        dialog.requireDialog().findViewById(R.id.button_get).performClick();
        // the stand-in SDK's reward video (site 22) covers the home; watched to the end and closed
        await(() -> find(host.top().getWindow().getDecorView(), "×") != null);
        find(host.top().getWindow().getDecorView(), "×").performClick();
        await(() -> coins() == 120 && !dialog.isAdded());
        // shown again as the main screen shows it: doubled today, the tap closes it and adds nothing
        SignDialogFragment[] again = {null};
        new MainActivityWelfareContext(main).deliverSignData(data ->
                again[0] = SignDialogFragment.showSignDialog(main.getSupportFragmentManager(), (SignData) data));
        await(() -> again[0] != null && again[0].getDialog() != null);
        host.run(Duration.ofSeconds(1));
        again[0].requireDialog().findViewById(R.id.button_get).performClick();
        await(() -> !again[0].isAdded());
        assertEquals(120, coins());
        // a web page opened after the double (the personal centre's about page, once its data has come) loads its inserts: site 24's shows
        main.selectTab(MainActivity.TAB_PERSONAL);
        host.await(() -> host.top() instanceof WebViewActivity || !main.findViewById(R.id.person_cell_about).performClick(), 10);
        Activity page = host.top();
        host.await(() -> find(page.getWindow().getDecorView(), "×") != null);
    }

    /** From the start: the first day's popup, as the config the splash stored allows, signed in (10 coins on 100). */
    private SignDialogFragment signIn() throws Exception {
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        await(() -> host.top() instanceof MainActivity && shown((MainActivity) host.top()) != null);
        SignDialogFragment dialog = shown((MainActivity) host.top());
        await(() -> dialog.getDialog() != null);
        host.run(Duration.ofSeconds(1));
        dialog.requireDialog().findViewById(R.id.button_get).performClick();
        await(() -> coins() == 110);
        assertEquals(110, coins());
        return dialog;
    }

    private static int coins() {
        return DefaultKV.getInstance(RuntimeEnvironment.getApplication()).getValue("key_user_coin_num", 0);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
