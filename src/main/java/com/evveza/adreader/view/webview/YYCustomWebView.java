package com.evveza.adreader.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;

/**
 * The web view of the app's H5 pages: JavaScript on, the page bridge as window.nativeObj, and the
 * page's life reported to the screen (loading, progress, finished with the title and whether it
 * can go back, a load error, a renderer crash) and to YYWebViewGroup (1 page shown, 0 error view).
 */
public class YYCustomWebView extends WebView {

    public interface WebViewCallback {
        void showLoading();

        void onPageFinished(String title, boolean canGoBack);

        void onWebViewProgressChanged(int progress);

        void onRecvError();

        void onRenderProcessGone();

        default boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                          WebChromeClient.FileChooserParams fileChooserParams) {
            return false;
        }
    }

    public interface WebViewTouchListener {
        void onTouchMove();

        void onTouchUp();
    }

    public interface JsListener {
        void share(String trace, int bookId, String bookName, String des, String picUrl);

        void bindAliPay(String authInfo);

        default void webRefresh() {
        }

        default void openBookDetail(int bookId) {
        }

        default void login() {
        }

        default void googlePay(String payData, String productType, String callback) {
        }
    }

    public interface WebViewStateListener {
        void updateViewState(int state);
    }

    private final WebViewJsBridge javascriptAction = new WebViewJsBridge(this);
    private WebViewCallback callback;
    private WebViewTouchListener touchListener;
    private WebViewStateListener stateListener;
    private JsListener jsListener;
    private PageActionCallback closeNewBookEvent;
    private TraceProvider traceListener;
    private boolean loadError;
    private View errorView;
    private SwipeRefreshLayout swipeRefresh;

    public YYCustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public YYCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        addJavascriptInterface(javascriptAction, "nativeObj");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadError = false;
                if (callback != null) callback.showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (stateListener != null) stateListener.updateViewState(loadError ? 0 : 1);
                if (errorView != null) errorView.setVisibility(loadError ? VISIBLE : GONE);
                if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
                if (callback != null) callback.onPageFinished(view.getTitle(), view.canGoBack());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.isForMainFrame()) return;
                loadError = true;
                if (stateListener != null) stateListener.updateViewState(0);
                if (callback != null) callback.onRecvError();
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (callback != null) callback.onRenderProcessGone();
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback != null) callback.onWebViewProgressChanged(newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return callback != null && callback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchListener.onTouchMove();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                touchListener.onTouchUp();
            }
        }
        return super.onTouchEvent(event);
    }

    public WebViewJsBridge getJavascriptAction() {
        return javascriptAction;
    }

    public void setCustomWebViewListener(WebViewCallback callback) {
        this.callback = callback;
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    /** The screen's own error view and pull-to-refresh follow the page: shown on error, stopped when done. */
    public void setWebViewCallback(WebViewCallback callback, View errorView, SwipeRefreshLayout refreshLayout) {
        this.callback = callback;
        this.errorView = errorView;
        swipeRefresh = refreshLayout;
    }

    public void setCustomWebViewTouchListener(WebViewTouchListener listener) {
        touchListener = listener;
    }

    public void setCustomWebViewLoadListener(WebViewStateListener listener) {
        stateListener = listener;
    }

    public void setJsListener(JsListener listener) {
        jsListener = listener;
    }

    JsListener getJsListener() {
        return jsListener;
    }

    public void setCloseNewBookEvent(PageActionCallback event) {
        closeNewBookEvent = event;
    }

    PageActionCallback getCloseNewBookEvent() {
        return closeNewBookEvent;
    }

    public void setTraceListener(TraceProvider listener) {
        traceListener = listener;
    }

    TraceProvider getTraceListener() {
        return traceListener;
    }

    /** The error view's retry: the page that failed, or the last one asked for. */
    public void retryLoad() {
        reload();
    }

    public void refresh() {
        reload();
    }

    /** Drops the screen's listeners, so a late page event reaches no closed screen. */
    public void release() {
        callback = null;
        touchListener = null;
        jsListener = null;
        closeNewBookEvent = null;
        traceListener = null;
    }

    public void cleanUp() {
        stopLoading();
        clearHistory();
        loadUrl("about:blank");
    }

    public void destroyWebView() {
        release();
        stateListener = null;
        stopLoading();
        removeJavascriptInterface("nativeObj");
        destroy();
    }
}
