package com.evveza.adreader.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.common.ui.YYWebView;

/**
 * The app's web view: reports loading, progress, errors and touches to its listeners, and gives
 * page script the "nativeObj" bridge (close, back state, share, pay binding, trace).
 */
public class YYCustomWebView extends YYWebView {

    public interface WebViewCallback {
        void showLoading();

        void onWebViewProgressChanged(int progress);

        void onPageFinished(String title, boolean canGoBack);

        void onRecvError();

        void onRenderProcessGone();
    }

    public interface WebViewTouchListener {
        void onTouchUp();

        void onTouchMove();
    }

    public interface JsListener {
        void share(String trace, int bookId, String bookName, String des, String picUrl);

        void bindAliPay(String authInfo);
    }

    public interface WebViewStateListener {
        /** 1: the page loaded; any other value: it failed. */
        void updateViewState(int state);
    }

    private WebViewCallback callback;
    private WebViewTouchListener touchListener;
    private WebViewStateListener stateListener;
    private JsListener jsListener;
    private PageActionCallback pageActionCallback;
    private TraceProvider traceListener;
    private final JavascriptAction javascriptAction = new JavascriptAction();
    private boolean loadFailed;

    public YYCustomWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("JavascriptInterface")
    public YYCustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
                if (callback != null) {
                    callback.showLoading();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onPageFinished(view.getTitle(), view.canGoBack());
                }
                if (stateListener != null) {
                    stateListener.updateViewState(loadFailed ? 0 : 1);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only the page itself failing counts; a missing image or script does not.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    if (callback != null) {
                        callback.onRecvError();
                    }
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (callback != null) {
                    callback.onRenderProcessGone();
                }
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (callback != null) {
                    callback.onWebViewProgressChanged(newProgress);
                }
            }
        });
        addJavascriptInterface(javascriptAction, "nativeObj");
    }

    public void setWebViewCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public void setCustomWebViewListener(WebViewCallback callback) {
        this.callback = callback;
    }

    public void setCustomWebViewTouchListener(WebViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setCustomWebViewLoadListener(WebViewStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setJsListener(JsListener jsListener) {
        this.jsListener = jsListener;
    }

    public void setCloseNewBookEvent(PageActionCallback pageActionCallback) {
        this.pageActionCallback = pageActionCallback;
    }

    public void setTraceListener(TraceProvider traceListener) {
        this.traceListener = traceListener;
    }

    public JavascriptAction getJavascriptAction() {
        return javascriptAction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchListener.onTouchUp();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                touchListener.onTouchMove();
            }
        }
        return super.onTouchEvent(event);
    }

    /** Loads the page again after a failure. */
    public void retryLoad() {
        reload();
    }

    public void refresh() {
        reload();
    }

    /** Stops loading and drops every listener, so no late callback reaches a closed screen. */
    public void release() {
        stopLoading();
        callback = null;
        touchListener = null;
        stateListener = null;
        jsListener = null;
        pageActionCallback = null;
        traceListener = null;
    }

    /** Leaves the current page for a blank one and forgets the history. */
    public void cleanUp() {
        loadUrl("about:blank");
        clearHistory();
    }

    public void destroyWebView() {
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    /** The bridge page script reaches as "nativeObj"; its calls arrive off the main thread. */
    public class JavascriptAction {
        private Runnable closeCallback;

        public void setCloseCallback(Runnable closeCallback) {
            this.closeCallback = closeCallback;
        }

        public void setCloseListener(Runnable closeListener) {
            this.closeCallback = closeListener;
        }

        /** Tells the page it is hidden. */
        public void onPagePause() {
            evaluateJavascript("window.onPagePause && onPagePause()", null);
        }

        /** Tells the page it shows again. */
        public void onPageResume() {
            evaluateJavascript("window.onPageResume && onPageResume()", null);
        }

        @JavascriptInterface
        public void close() {
            post(() -> {
                if (closeCallback != null) {
                    closeCallback.run();
                } else if (pageActionCallback != null) {
                    pageActionCallback.close();
                }
            });
        }

        @JavascriptInterface
        public void checkGoBack(boolean canGoBack) {
            post(() -> {
                if (pageActionCallback != null) {
                    pageActionCallback.checkGoBack(canGoBack);
                }
            });
        }

        @JavascriptInterface
        public void share(String trace, int bookId, String bookName, String des, String picUrl) {
            post(() -> {
                if (jsListener != null) {
                    jsListener.share(trace, bookId, bookName, des, picUrl);
                }
            });
        }

        @JavascriptInterface
        public void bindAliPay(String authInfo) {
            post(() -> {
                if (jsListener != null) {
                    jsListener.bindAliPay(authInfo);
                }
            });
        }

        @JavascriptInterface
        public String getTrace() {
            TraceProvider provider = traceListener;
            return provider != null ? provider.getTrace() : "";
        }
    }
}
