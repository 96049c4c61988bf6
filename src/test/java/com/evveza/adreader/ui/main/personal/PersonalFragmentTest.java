package com.evveza.adreader.ui.main.personal;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 39: the personal centre tab shows the user and coins the content server keeps. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void personalTabShowsTheServersUser() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.tap(main.findViewById(R.id.main_tab_4));
        host.await(() -> "Test Reader".contentEquals(((TextView) main.findViewById(R.id.person_login_u_name)).getText()));
        assertEquals("100", ((TextView) main.findViewById(R.id.person_user_gold)).getText().toString());
        assertEquals("Test Reader", ((TextView) main.findViewById(R.id.person_login_u_name)).getText().toString());
    }

    /** Jobs 39, 49: billing buys nothing here, but a VIP day the server keeps (the coin exchange's) shows as VIP on the Me tab and the account page. */
    @Test
    public void theServersVipShowsOnTheMeTab() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        boolean[] done = new boolean[1]; // the exchange's web page, which no stand-in serves, calls the app's exchange
        UserApi.instance().exchangeVip(main, 1, 0, "", new ApiListener() {
            public void onFailure(int code, String msg) { }
            public void onResponse(ApiResponse response) { done[0] = true; }
        });
        host.await(() -> done[0]);
        host.tap(main.findViewById(R.id.main_tab_4));
        host.await(() -> main.getString(R.string.vip_renew).contentEquals(((TextView) main.findViewById(R.id.vip_opt_tv)).getText()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_label_iv).getVisibility());
        host.tap(main.findViewById(R.id.person_user_info)); // the coins, which open the account page
        host.await(() -> host.top().findViewById(R.id.tv_vip_end) != null && host.top().findViewById(R.id.tv_vip_end).isShown());
    }
}
