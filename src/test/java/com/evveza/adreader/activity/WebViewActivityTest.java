package com.evveza.adreader.activity;

import static org.robolectric.Shadows.shadowOf;

import com.evveza.adreader.Launcher;
import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.view.webview.WebViewJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The page's JS bridge calls reach the app, on the page the welfare tab's explain button opens (the host runs no page script: the test calls the bridge as it would). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Launcher host = new Launcher();

    @After
    public void tearDown() throws Exception {
        host.stopApp();
    }

    /** The page asks to sign in: the login screen opens. */
    @Test
    public void pageLoginCallOpensLoginScreen() throws Exception {
        bridge(page()).login();
        host.await(() -> host.top() instanceof NewLoginActivity);
    }

    /** Job 50: the page's close closes the web screen. */
    @Test
    public void pageCloseClosesTheScreen() throws Exception {
        WebViewActivity web = page();
        bridge(web).close();
        host.await(() -> web.isFinishing() || web.isDestroyed());
    }

    /** From the launcher start: the day's sign-in popup closed, the welfare tab, its explain button (the 福利 rules page). */
    private WebViewActivity page() throws Exception {
        host.startServer();
        host.createProviders();
        MainActivity main = host.startAgreed();
        host.closeSignIn();
        host.tap(main.findViewById(R.id.main_tab_3));
        host.await(() -> Launcher.reaches(main.findViewById(R.id.book_welfare_explain)));
        host.tap(main.findViewById(R.id.book_welfare_explain));
        host.await(() -> host.top() instanceof WebViewActivity);
        host.run(Duration.ofSeconds(1));
        return (WebViewActivity) host.top();
    }

    private static WebViewJsBridge bridge(WebViewActivity web) {
        return (WebViewJsBridge) shadowOf(web.webViewGroup.getmWebView()).getJavascriptInterface("nativeObj");
    }
}
