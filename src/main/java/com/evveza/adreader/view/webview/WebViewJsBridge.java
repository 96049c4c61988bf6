package com.evveza.adreader.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.common.YYHandler;
import com.evveza.common.eventbus.PermissionCalenderEvent;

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
        Context context = webView.getContext();
        YYHandler.getInstance().runOnUi(() -> {
            Intent intent = new Intent(context, NewLoginActivity.class);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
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

    @JavascriptInterface
    public void setAdClosedCallback(String callback) {
        adClosedCallbackName = callback;
    }

    @JavascriptInterface
    public void setAdControlCallback(String callback) {
        adControlCallbackName = callback;
    }

    /**
     * Google Play purchase of a recharge or VIP product: payData is the order (PayParam json).
     * The page's callback gets 0 once the purchase is consumed and the server notified, 1 while
     * pending, else the GooglePayError code (with no Play Store here: billing unavailable).
     */
    @JavascriptInterface
    public void googlePay(String payData, String productType, String callback) {
        Context context = webView.getContext();
        if (!(context instanceof Activity)) return;
        YYHandler.getInstance().runOnUi(() -> GooglePay.create((Activity) context).setPayCallback(new GooglePay.PayCallback() {
            @Override
            public void onPaySuccess(String purchaseToken) {
                runCallback(callback, 0);
            }

            @Override
            public void onPending() {
                runCallback(callback, 1);
            }

            @Override
            public void onPayComplete() {
                runCallback(callback, 0);
            }

            @Override
            public void onError(int errCode, String msg) {
                runCallback(callback, errCode);
            }
        }).startPay(payData, productType));
    }

    private void runCallback(String callback, int code) {
        if (callback == null || callback.isEmpty()) return;
        YYHandler.getInstance().runOnUi(() -> webView.loadUrl("javascript:" + callback + "(" + code + ")"));
    }
}
