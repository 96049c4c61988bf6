package com.evveza.adreader.ui.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 44: the settings rows open their pages (the settings page started as its start() sends it; nothing in the build calls it). */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingActivityTest {
    private final Launcher host = new Launcher();
    private PersonalSettingActivity settings;
    private String h5;

    @Before
    public void openSettings() throws Exception {
        host.startServer();
        host.createProviders();
        h5 = System.getProperty("evveza.server") + "/h5/";
        MainActivity main = host.startAgreed();
        PersonalSettingActivity.start(main, h5 + "cancelAccount", h5 + "bindPhone", h5 + "about", 0);
        host.run(Duration.ofSeconds(1));
        settings = (PersonalSettingActivity) host.top();
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    private void tapRow(String name) {
        RecyclerView list = settings.findViewById(R.id.setting_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aboutAndPrivacyOpenTheirPages() throws Exception {
        tapRow("关于我们");
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url_data").startsWith(h5 + "about"));
        host.run(Duration.ofSeconds(1));
        tapRow("隐私政策");
        assertTrue(shadowOf(settings).getNextStartedActivity().getStringExtra("url_data").contains("protocolType=1"));
    }
}
