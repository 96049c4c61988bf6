package com.evveza.adreader.ui.setting;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.fragment.upgrade.UpgradeFragment;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.bistore.SettingsStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs 48 and 42 from the settings page: the update check prompts the newer version; logout. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    private final Launcher host = new Launcher();
    private Activity page;

    @Before
    public void setUp() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(2));
        PersonalSettingActivity.start(main, "", "", "", 0);
        host.run(Duration.ofSeconds(1));
        page = host.top();
    }

    /** Runs the main looper until the condition holds; the server answers on real threads. */
    private void await(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void updateCheckShowsThePrompt() throws Exception {
        RecyclerView list = page.findViewById(R.id.setting_recyclerview);
        list.scrollToPosition(10);
        host.run(Duration.ofMillis(300));
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        await(() -> ((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(UpgradeFragment.TAG_UPGRADE) != null);
        assertNotNull(((FragmentActivity) page).getSupportFragmentManager().findFragmentByTag(UpgradeFragment.TAG_UPGRADE));
    }

    @Test
    public void logoutFinishesWithANewUser() throws Exception {
        String before = SettingsStore.getUserId();
        page.findViewById(R.id.tv_setting_logout).performClick();
        await(page::isFinishing);
        assertTrue(page.isFinishing());
        assertNotEquals(before, SettingsStore.getUserId());
    }
}
