/*
 * Shows a web page under a title bar, taking the URL and title from the intent extras that
 * startPrivacyCusWebActivity sets. setupWebView turns off DOM storage and, from API 16, file
 * access, then enables JavaScript and registers a bridge named nativeObj. Page scripts call its
 * openWebView with a key to open a bundled asset page in another instance of this activity, so
 * pages stack and the back button closes one at a time.
 */
package com.evveza.adreader.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.R;

public class PrivacyCusWebActivity extends  FragmentActivity {

    /**
     * Both are read from the intent extras in onCreate; the URL is loaded once.
     */
    String currentUrl;
    String pageTitle;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * The three interface removals run before nativeObj is added, so they cannot remove it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(false);

        // File access settings apply only from API 16; older devices keep their defaults.
        if (Build.VERSION.SDK_INT >= 16) {
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }

        if (Build.VERSION.SDK_INT >= 11) {
            removeJsInterfaces(webView);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JavascriptAct(this), "nativeObj"); //以后增加接口方法，一定要加入 @JavascriptInterface

    }

    /**
     * The extra keys url and title are the ones onCreate reads back.
     */
    public static void startPrivacyCusWebActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, PrivacyCusWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @TargetApi(11)
    private void removeJsInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_webview);

        currentUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");

        ((TextView)findViewById(R.id.top_bar_title)).setText(pageTitle);

        WebView webView = (WebView) findViewById(R.id.webview);
        setupWebView(webView);
        webView.loadUrl(currentUrl);

        // The top-left button only finishes this activity; the WebView's own history is not walked
        // back.
        findViewById(R.id.top_bar_l_button).setOnClickListener(view -> onBackClicked(view));
    }

    /**
     * Holds the activity it was built with, used as the context for opening new screens.
     */
    static class JavascriptAct {
        Activity activity;

        public JavascriptAct(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openWebView(String url){
            if (!TextUtils.isEmpty(url) && activity != null){
                if ("sdk".equals(url)){
                    startPrivacyCusWebActivity(activity,"file:///android_asset/html/sdk.html","第三方sdk清单");
                }else if ("system".equals(url)){
                    startPrivacyCusWebActivity(activity,"file:///android_asset/html/systemPermission.html","系统权限清单");
                }else if ("userInfo".equals(url)){
                    startPrivacyCusWebActivity(activity,"file:///android_asset/html/userInfo.html","个人信息收集清单");

                }else if ("childRules".equals(url)){
                    startPrivacyCusWebActivity(activity,"file:///android_asset/html/childRules.html","儿童个人信息保护规则");
                }

            }
        }
    }
}
