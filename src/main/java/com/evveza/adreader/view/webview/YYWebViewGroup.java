/*
 * Combines a YYCustomWebView and an error panel, both inflated from one layout, and shows exactly
 * one of them. The web view reports load state back through the WebViewStateListener that this
 * group implements, and tapping the error panel asks the web view to retry. Most public methods
 * forward to the web view and quietly do nothing, or return false or null, once
 * clearWebViewReference has dropped it. Pause and resume reach both the WebView itself and the
 * page's JavaScript action object.
 */
package com.evveza.adreader.view.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;

public class YYWebViewGroup extends RelativeLayout implements YYCustomWebView.WebViewStateListener {

    /**
     * Set in the constructor and nulled only by clearWebViewReference; getmWebView is the one
     * method that restores it.
     */
    private YYCustomWebView webView;
    public LinearLayout errorView;

    public YYWebViewGroup(Context context) {
        this(context, null);
    }

    public YYWebViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this group, which is what lets the findViewById calls
        // below find the two children. If wb_webview is missing from the layout, the listener
        // registration on the next lines throws a NullPointerException.
        RelativeLayout.inflate(context, R.layout.webview_root, this);

        errorView = findViewById(R.id.webview_error);
        webView = findViewById(R.id.wb_webview);
        // Registers this group for load-state callbacks, which arrive in updateViewState.
        webView.setCustomWebViewLoadListener(this);

        errorView.setOnClickListener(v -> {
            onErrorClick(v);
        });
    }

    private void onErrorClick(View view) {
        webView.retryLoad();
    }


    @Override
    public void updateViewState(int state) {
        // Guards against callbacks arriving after clearWebViewReference.
        if(null == errorView || null == webView){
            return;
        }
        // state 1: page loaded, show the web view
        if (state == 1) {
            errorView.setVisibility(GONE);
            webView.setVisibility(VISIBLE);
        } else {
            errorView.setVisibility(VISIBLE);
            webView.setVisibility(GONE);
        }
    }

    public void releaseWebView() {
        if (webView != null) {
            webView.release();
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void clearHistory() {
        if (webView != null) webView.clearHistory();
    }

    public void clearWebViewReference() {
        // Only drops the field. The web view stays in the layout and is neither released nor
        // destroyed here, so call destroyWebView or releaseWebView first if that is wanted.
        if (webView != null) webView = null;
    }

    public void evaluateJavascript(String js, ValueCallback<String> callback) {
        if (webView != null) webView.evaluateJavascript(js, callback);
    }

    public void goBackOrForward(int steps) {
        if (webView != null) webView.goBackOrForward(steps);
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    public YYCustomWebView getWebView() {
        return webView;
    }

    /**
     * Unlike getWebView, this never returns null. It first looks the child up again by id, and
     * failing that creates a new YYCustomWebView that is not added to this layout and has no load
     * listener.
     */
    public YYCustomWebView getmWebView() {
        if(webView == null){
            webView = findViewById(R.id.wb_webview);
        }
        if(webView == null){
            webView = new YYCustomWebView(getContext());
        }
        return webView;
    }

    public void setWebViewListener(YYCustomWebView.WebViewCallback listener) {
        if (webView != null) webView.setCustomWebViewListener(listener);
    }

    public void setTouchListener(YYCustomWebView.WebViewTouchListener listener) {
        if (webView != null) webView.setCustomWebViewTouchListener(listener);
    }

    public boolean isErrorViewVisible() {
        return errorView != null && errorView.getVisibility() == VISIBLE;
    }


    public void loadUrl(String channelUrl) {
        if (webView != null) webView.loadUrl(channelUrl);
    }

    public void pauseWebView() {
        if (webView != null) {
            // The WebView is paused first, then the page's JavaScript action is told about the
            // pause.
            webView.onPause();
            webView.getJavascriptAction().onPagePause();
        }
    }

    public void resumeWebView() {
        if (webView != null) {
            webView.onResume();
            webView.getJavascriptAction().onPageResume();
        }
    }

    public void destroyWebView() {
        if (webView != null) webView.destroyWebView();
    }
    public void reload(){
        if (webView != null) webView.reload();
    }
    public void cleanUp(){
        if (webView != null) webView.cleanUp();
    }
    public void refreshWebView() {
        if (webView != null) webView.refresh();
    }
    public void setCloseNewBookEvent(PageActionCallback event) {
        if (webView != null) webView.setCloseNewBookEvent(event);
    }

    public void setTraceListener(TraceProvider listener) {
        if (webView != null) webView.setTraceListener(listener);
    }
    public void pauseTimers() {
        if (webView != null) webView.pauseTimers();
    }

    /** A page that finished without error is shown. */
    public void onLoadFinished() {
        // A visible error panel keeps the error state (0); otherwise the page is shown (1). A
        // finished load therefore does not hide an error shown earlier, so only a retry state
        // callback can clear it.
        updateViewState(isErrorViewVisible() ? 0 : 1);
    }

    /** Runs the script the page registered for coming back to the front. */
    public void notifyResume() {
        if (webView != null) webView.getJavascriptAction().runResumeCallback();
    }

    /** Runs the script the page registered for a finished purchase. */
    public void onBuySucceed() {
        if (webView != null) webView.getJavascriptAction().runBuyCallback();
    }

    public void resumeTimers() {
        if (webView != null) {
            webView.resumeTimers();
        }
    }

}
