package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.view.webview.WebViewJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The page's JS bridge call reaches the app: the page asks to sign in and the login screen opens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    @Test
    public void pageLoginCallOpensLoginScreen() throws Exception {
        host.startServer();
        host.createProviders();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url_data", System.getProperty("evveza.server") + "/h5/welfare").putExtra("title_data", "Welfare").putExtra("action_data", "");
        WebViewActivity web = (WebViewActivity) host.start(page);
        host.run(Duration.ofSeconds(1));
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(web.webViewGroup.getmWebView()).getJavascriptInterface("nativeObj");
        bridge.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewLoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 50: the page's close closes the web screen. */
    @Test
    public void pageCloseClosesTheScreen() throws Exception {
        host.startServer();
        host.createProviders();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url_data", System.getProperty("evveza.server") + "/h5/welfare").putExtra("title_data", "Welfare").putExtra("action_data", "");
        WebViewActivity web = (WebViewActivity) host.start(page);
        host.run(Duration.ofSeconds(1));
        ((WebViewJsBridge) shadowOf(web.webViewGroup.getmWebView()).getJavascriptInterface("nativeObj")).close();
        host.run(Duration.ofSeconds(1));
        assertTrue(web.isFinishing() || web.isDestroyed());
    }
}
