package com.evveza.adreader.view.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.sea.ad.reward.AdLoader;

import org.greenrobot.eventbus.EventBus;

/**
 * The object the app's H5 pages reach as window.nativeObj (YYCustomWebView adds it). Calls from
 * the page arrive on the web view's JS thread and are handed to the UI thread.
 * <p>
 * The statics carry state between a page and the screen that shows it: the page names the script
 * to run when a reward video ends (jsCallbackName, with the reward it grants), when an ad closes
 * (adClosedCallbackName) or when ad settings change (adControlCallbackName); the ad side sets
 * debugFlag / needResumeRefresh, and the hosting screen runs the callback on resume.
 */
public class WebViewJsBridge {
    public static boolean isInitialized;
    public static boolean addAndReadFlag;
    public static boolean debugFlag;
    public static boolean needResumeRefresh;
    public static String jsCallbackName = "";
    public static String adClosedCallbackName = "";
    public static String adControlCallbackName = "";
    public static int rewardType;
    public static int rewardAmount;

    public interface CloseListener {
        void onClose();
    }

    private final YYCustomWebView webView;
    private CloseListener closeListener;
    private boolean pageVisible = true;
    private String resumeCallbackName;
    private String buyCallbackName;

    public WebViewJsBridge(YYCustomWebView webView) {
        this.webView = webView;
    }

    /** A dialog that hosts the page closes itself when the page asks to close. */
    public void setCloseCallback(CloseListener listener) {
        closeListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public void onPagePause() {
        pageVisible = false;
    }

    public void onPageResume() {
        pageVisible = true;
    }

    public void runResumeCallback() {
        runScript(resumeCallbackName);
    }

    public void runBuyCallback() {
        runScript(buyCallbackName);
    }

    @JavascriptInterface
    public void setResumeCallback(String callback) {
        resumeCallbackName = callback;
    }

    @JavascriptInterface
    public void setBuyCallback(String callback) {
        buyCallbackName = callback;
    }

    @JavascriptInterface
    public boolean isPageVisible() {
        return pageVisible;
    }

    /** The host closes: the dialog's listener, else the screen's page action, else the web screen. */
    @JavascriptInterface
    public void close() {
        YYHandler.getInstance().runOnUi(() -> {
            PageActionCallback action = webView.getCloseNewBookEvent();
            if (closeListener != null) {
                closeListener.onClose();
            } else if (action != null) {
                action.close();
            } else {
                EventBus.getDefault().post(new WebViewEvent(WebViewEvent.EVENT_FINISH));
            }
        });
    }

    @JavascriptInterface
    public void checkGoBack(boolean canGoBack) {
        YYHandler.getInstance().runOnUi(() -> {
            PageActionCallback action = webView.getCloseNewBookEvent();
            if (action != null) action.checkGoBack(canGoBack);
        });
    }

    @JavascriptInterface
    public String getTrace() {
        TraceProvider provider = webView.getTraceListener();
        return provider == null ? "" : provider.getTrace();
    }

    @JavascriptInterface
    public void share(String trace, int bookId, String bookName, String des, String picUrl) {
        YYCustomWebView.JsListener listener = webView.getJsListener();
        if (listener != null) YYHandler.getInstance().runOnUi(() -> listener.share(trace, bookId, bookName, des, picUrl));
    }

    @JavascriptInterface
    public void bindAliPay(String authInfo) {
        YYCustomWebView.JsListener listener = webView.getJsListener();
        if (listener != null) YYHandler.getInstance().runOnUi(() -> listener.bindAliPay(authInfo));
    }

    @JavascriptInterface
    public void refresh() {
        YYCustomWebView.JsListener listener = webView.getJsListener();
        if (listener != null) YYHandler.getInstance().runOnUi(listener::webRefresh);
    }

    @JavascriptInterface
    public void openBookDetail(int bookId) {
        YYCustomWebView.JsListener listener = webView.getJsListener();
        if (listener != null) YYHandler.getInstance().runOnUi(() -> listener.openBookDetail(bookId));
    }

    @JavascriptInterface
    public void login() {
        YYCustomWebView.JsListener listener = webView.getJsListener();
        if (listener != null) YYHandler.getInstance().runOnUi(listener::login);
    }

    /** The sign-in reminder switch of the welfare page: the screen asks for the calendar. */
    @JavascriptInterface
    public void setSignRemind(boolean on) {
        EventBus.getDefault().post(new PermissionCalenderEvent(on));
    }

    @JavascriptInterface
    public void setRewardCallback(String callback, int type, int amount) {
        jsCallbackName = callback;
        rewardType = type;
        rewardAmount = amount;
    }

    /** A video task of the page: the site's reward video over the hosting screen; its reward sets debugFlag for the screen's resume. */
    @JavascriptInterface
    public void playRewardVideo(int siteId) {
        YYHandler.getInstance().runOnUi(() -> {
            if (webView.getContext() instanceof Activity) new AdLoader(siteId, 0, 0, "").setActivity((Activity) webView.getContext());
        });
    }

    @JavascriptInterface
    public void setAdClosedCallback(String callback) {
        adClosedCallbackName = callback;
    }

    @JavascriptInterface
    public void setAdControlCallback(String callback) {
        adControlCallbackName = callback;
    }

    /**
     * Google Play purchase of a recharge or VIP product (payData: the order, PayParam json); the
     * screen runs it and answers the page's callback with runPayCallback.
     */
    @JavascriptInterface
    public void googlePay(String payData, String productType, String callback) {
        YYCustomWebView.JsListener listener = webView.getJsListener();
        if (listener != null) YYHandler.getInstance().runOnUi(() -> listener.googlePay(payData, productType, callback));
    }

    /** 0 once the purchase is consumed and the server notified, 1 while pending, else the error code. */
    public void runPayCallback(String callback, int code) {
        runCallback(callback, code);
    }

    private void runCallback(String callback, int code) {
        if (callback == null || callback.isEmpty()) return;
        runScript(callback + "(" + code + ")");
    }

    private void runScript(String script) {
        if (script == null || script.isEmpty()) return;
        YYHandler.getInstance().runOnUi(() -> webView.loadUrl("javascript:" + script));
    }
}
