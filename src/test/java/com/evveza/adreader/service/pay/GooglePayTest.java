package com.evveza.adreader.service.pay;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.main.personal.PersonalFragmentTest;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.view.webview.YYWebViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 49: with no Play Store the VIP page's purchase ends in an error, nothing is paid, VIP stays as the server says. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() {
        host.stopServer();
    }

    @Test
    public void purchaseWithoutPlayStoreIsNotPaid() throws Exception {
        MainActivity main = PersonalFragmentTest.openMeTab(host);
        host.await(() -> Launcher.reaches(main.findViewById(R.id.vip_opt_tv)));
        host.tap(main.findViewById(R.id.vip_opt_tv)); // 开通会员: the VIP page
        host.await(() -> host.top() instanceof WebViewActivity);
        WebView web = ((YYWebViewGroup) host.top().findViewById(R.id.webview)).getmWebView();
        // the page's buy button calls the app's bridge as its script would (the host's WebView runs no page script)
        ((WebViewJsBridge) shadowOf(web).getJavascriptInterface("nativeObj"))
                .googlePay("{\"productId\":\"vip_7d\",\"orderId\":\"o1\",\"tradeNo\":\"t1\",\"amount\":300}", "inapp", "payDone");
        host.await(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:payDone("));
        String outcome = shadowOf(web).getLastLoadedUrl();
        assertFalse(outcome, outcome.equals("javascript:payDone(0)") || outcome.equals("javascript:payDone(1)")); // neither paid nor pending
        assertFalse(SettingsStore.isUserVipActive());
    }
}
