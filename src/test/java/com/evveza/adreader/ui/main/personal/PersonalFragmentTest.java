package com.evveza.adreader.ui.main.personal;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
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
}
