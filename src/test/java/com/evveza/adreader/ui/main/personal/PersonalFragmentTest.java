package com.evveza.adreader.ui.main.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 39: the personal centre tab shows the user and coins the content server keeps. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void personalTabShowsTheServersUser() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        MainActivity main = (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(2));
        main.selectTab(MainActivity.TAB_PERSONAL);
        host.run(Duration.ofSeconds(3));
        assertEquals("100", ((TextView) main.findViewById(R.id.person_user_gold)).getText().toString());
        assertEquals("Test Reader", ((TextView) main.findViewById(R.id.person_login_u_name)).getText().toString());
    }

    /** Jobs 39, 49: billing buys nothing here, but a VIP day the server keeps (the coin exchange's) shows as VIP on the Me tab and the account page. */
    @Test
    public void theServersVipShowsOnTheMeTab() throws Exception {
        host.startServer();
        host.createProviders();
        host.start(host.launchIntent());
        host.run(Duration.ofSeconds(1));
        host.agreePrivacy();
        host.await(() -> host.top() instanceof MainActivity);
        MainActivity main = (MainActivity) host.top();
        UserApi.instance().exchangeVip(main, 1, 0, "", null);
        host.run(Duration.ofSeconds(1));
        main.selectTab(MainActivity.TAB_PERSONAL);
        host.await(() -> main.getString(R.string.vip_renew).contentEquals(((TextView) main.findViewById(R.id.vip_opt_tv)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_label_iv).getVisibility());
        main.findViewById(R.id.account_bg_v).performClick();
        host.run(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, host.top().findViewById(R.id.tv_vip_end).getVisibility());
    }
}
