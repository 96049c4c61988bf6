package com.evveza.adreader.ui.main.personal;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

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
    }
}
