package com.evveza.adreader.ui.setting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.bookstore.BookStoreChannelFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 44: the settings rows open their pages (the settings page opened by the Me tab's 设置 row). */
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
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.closeTeenOffer();
        host.await(() -> ((TextView) main.findViewById(R.id.person_login_u_name)).length() > 0); // the tab's answer in
        View row = main.findViewById(R.id.person_cell_setting);
        BookStoreChannelFragmentTest.swipeTo(host, ((ViewGroup) main.findViewById(R.id.personal_scrollview_refreshLayout)).getChildAt(0), row);
        host.await(() -> Launcher.reaches(row) && Launcher.texts(row).contains("设置"));
        host.run(Duration.ofSeconds(1)); // past the fast-double-click guard
        host.tap(row);
        host.await(() -> host.top() instanceof PersonalSettingActivity);
        settings = (PersonalSettingActivity) host.top();
        host.run(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        host.stopServer();
    }

    private void tapRow(String name) throws Exception {
        RecyclerView list = settings.findViewById(R.id.setting_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString())) {
                BookStoreChannelFragmentTest.swipeTo(host, (View) list.getParent().getParent(), list.getChildAt(i));
                host.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aboutAndPrivacyOpenTheirPages() throws Exception {
        tapRow("关于我们");
        host.await(() -> host.top() != settings && String.valueOf(host.top().getIntent().getStringExtra("url_data")).startsWith(h5 + "about"));
        host.back();
        host.await(() -> host.top() == settings);
        host.run(Duration.ofSeconds(1));
        tapRow("隐私政策");
        host.await(() -> host.top() != settings && String.valueOf(host.top().getIntent().getStringExtra("url_data")).contains("protocolType=1"));
    }
}
