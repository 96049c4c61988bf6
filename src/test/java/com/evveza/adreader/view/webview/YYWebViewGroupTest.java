package com.evveza.adreader.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.evveza.common.YYHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class YYWebViewGroupTest {
    @Test
    public void failedMainFramePageShowsTheErrorViewInPlaceOfTheWebView() {
        YYHandler.getInstance().init();
        YYWebViewGroup group = new YYWebViewGroup(RuntimeEnvironment.getApplication());
        YYCustomWebView web = group.getmWebView();
        int[] errors = {0};
        group.setWebViewListener(new YYCustomWebView.WebViewCallback() {
            public void showLoading() { }
            public void onPageFinished(String title, boolean canGoBack) { }
            public void onWebViewProgressChanged(int progress) { }
            public void onRecvError() { errors[0]++; }
            public void onRenderProcessGone() { }
        });
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame(), null);
        assertEquals(1, errors[0]);
        assertTrue(group.isErrorViewVisible());
        assertEquals(View.GONE, web.getVisibility());
    }

    private static WebResourceRequest mainFrame() {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://127.0.0.1/benefit"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
