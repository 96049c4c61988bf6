package com.evveza.adreader.ui.read;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.R;
import com.evveza.adreader.view.webview.YYWebViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The web page dialog: its page's web process dies as the user steps out (the screen's state saved), and it closes all the same. */
@RunWith(RobolectricTestRunner.class)
public class WebDialogFragmentTest {

    @Test
    public void closesWhenItsWebProcessDiesWhileSteppedOut() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        WebDialogFragment dialog = WebDialogFragment.newInstance("https://webpages.example/page.html");
        dialog.show(screen.get().getSupportFragmentManager(), "web");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((YYWebViewGroup) dialog.getDialog().findViewById(R.id.dialog_app_web)).getmWebView();
        shadowOf(web).getWebViewClient().onRenderProcessGone(web, null);
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("web"));
    }
}
