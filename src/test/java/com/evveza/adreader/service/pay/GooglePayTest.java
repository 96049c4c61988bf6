package com.evveza.adreader.service.pay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.util.AppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 49: with no Play Store the purchase ends in an error, nothing is paid, VIP stays as the server says. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void purchaseWithoutPlayStoreIsNotPaid() throws Exception {
        AppHelper.putBoolPref("user_agreement", true);
        AppHelper.putBoolPref("user_privacy_next", true);
        host.startServer();
        host.createProviders();
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        host.run(Duration.ofSeconds(2));
        String[] outcome = new String[1];
        GooglePay.create(main).setPayCallback(new GooglePay.PayCallback() {
            public void onPaySuccess(String purchaseToken) { outcome[0] = "paid"; }
            public void onPending() { outcome[0] = "pending"; }
            public void onPayComplete() { }
            public void onError(int errCode, String msg) { outcome[0] = "error " + errCode; }
        }).startPay("{\"productId\":\"vip_7d\",\"orderId\":\"o1\",\"tradeNo\":\"t1\",\"amount\":300}", "inapp");
        host.run(Duration.ofSeconds(3));
        assertNotNull(outcome[0]);
        assertFalse(outcome[0], outcome[0].equals("paid") || outcome[0].equals("pending"));
        assertFalse(SettingsStore.isUserVipActive());
    }
}
