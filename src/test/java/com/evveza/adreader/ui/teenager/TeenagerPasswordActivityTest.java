package com.evveza.adreader.ui.teenager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.data.AppState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 45: teen mode set with a password is not closed with a wrong one, and is with the right one. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerPasswordActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    private Activity enter(String password) throws Exception {
        Activity page = host.top();
        ((EditText) page.findViewById(R.id.edit_password)).setText(password);
        page.findViewById(R.id.bt_adolescent).performClick();
        host.run(Duration.ofSeconds(2));
        return page;
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(2));
        TeenagerPasswordActivity.startWithModelAndHash(main, TeenagerPasswordActivity.MODEL_CREATE, 0);
        host.run(Duration.ofSeconds(1));
        enter("1234");
        enter("1234");
        assertNotEquals(1, AppState.instance.getRunningMode());
        TeenagerPasswordActivity.startWithModelAndHash(host.top(), TeenagerPasswordActivity.MODEL_CLOSE, 0);
        host.run(Duration.ofSeconds(1));
        assertFalse(enter("9999").isFinishing());
        assertNotEquals(1, AppState.instance.getRunningMode());
        assertTrue(enter("1234").isFinishing());
    }
}
