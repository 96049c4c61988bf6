package com.evveza.adreader.service.pay;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Message;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.data.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * Job 36, Alipay binding: the Alipay SDK's auth can't run here (it needs the Alipay app or its
 * hosts), so the test hands the app the result map the SDK's AuthTask returns on success.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPayManagerTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void authorisedAlipayIsBoundToTheUser() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(1));
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "success=true&result_code=200&auth_code=AC2088&user_id=2088");
        Message msg = Message.obtain();
        msg.what = 2; // AliPayManager.MSG_AUTH
        msg.obj = result;
        new AliPayManager.AlipayHandler(AliPayManager.getInstance()).handleMessage(msg);
        for (int i = 0; i < 100 && AccountManager.instance.getUserInfo() == null; i++) {
            Thread.sleep(100);
            host.run(Duration.ofMillis(100));
        }
        assertEquals("AC2088", AccountManager.instance.getUserInfo().aliId);
    }
}
