package com.evveza.adreader.ui.user.login.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 41: the phone login screen (as BaseActivity.switchLogin opens it) asks the server for a code and counts down. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void sendCodeIsAcceptedAndLocksTheButton() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        PhoneLoginActivity.start(main, "35-1-10", 0);
        host.run(Duration.ofSeconds(1));
        PhoneLoginActivity phone = (PhoneLoginActivity) host.top();
        ((EditText) phone.findViewById(R.id.ed_phone)).setText("13800000002");
        host.tap(phone.findViewById(R.id.tv_code));
        host.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送成功，请注意查收！", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.module_view_toast_message)).getText().toString());
        assertFalse(phone.findViewById(R.id.tv_code).isEnabled());
    }
}
