/*
 * Hosts a pull-to-refresh web page for the welfare tab and drives it from fragment lifecycle
 * events and from static flags set on the JS bridge and the application. The page URL comes from
 * the arguments set by newInstance and is loaded once the view exists. Public reload, JS-call and
 * cleanup methods let other screens act on the page. On resume and on visibility changes it
 * consumes one-shot flags: it runs the matching JavaScript callback or reloads the page, then
 * clears the flag so each request is served once.
 */
package com.evveza.adreader.ui.main.webfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.event.SignInEvent;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.view.ads.PageEventDispatcher;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.common.base.YYBasePageFragment;

import org.greenrobot.eventbus.EventBus;

public class WelfareWebFragment  extends YYBasePageFragment {

    /**
     * Stores the URL under URL_KEY, and onViewCreated reads it back; a fragment created without
     * arguments keeps url null.
     */
    public static WelfareWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        WelfareWebFragment fragment = new WelfareWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String URL_KEY = "WEBVIEW_URL";

    protected YYWebViewGroup webViewGroup;
    protected SwipeRefreshLayout refreshLayout;
    private String url;

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_webview;
    }

    @Override
    protected void onLazyLoad() {
    }

    private void onReloadClick(View view) {
        webViewGroup.reload();
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshPage() {
        webViewGroup.reload();
        // The spinner is stopped after a fixed 600 ms, whether or not the reload has finished by
        // then.
        refreshLayout.postDelayed(this::stopRefreshing, 600);
    }

    public void resetWebView() {
        webViewGroup.reload();
    }

    public void recordBenefitLog(String url) {
        // Acts only when the argument is exactly "benefit"; because equals is called on the
        // constant, a null argument is simply a no-op.
        if ("benefit".equals(url)) {
            webViewGroup.loadUrl("javascript:recordBiLogByJs()");
        }
    }

    public void pauseWebView() {
        webViewGroup.cleanUp();
    }

    public void suspendWebView() {
        webViewGroup.cleanUp();
    }

    public void runPendingJs() {
        // Runs the callback named by the bridge's static adControlCallbackName, but only when a
        // name is set and the web view has been bound.
        if (!TextUtils.isEmpty(WebViewJsBridge.adControlCallbackName)) {
            if (webViewGroup != null) {
                webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adControlCallbackName);
            }
        }
    }

    public void reloadWebViewContent() {
        webViewGroup.reload();
    }

    public void onBenefitRefresh(String url) {
        // Uses the same "benefit" guard as recordBenefitLog, but reloads the page instead of
        // running JS.
        if ("benefit".equals(url)) {
            webViewGroup.reload();
        }
    }

    public void refreshWebViewOnShow() {
        webViewGroup.reload();
    }

    public void reloadWebData() {
        webViewGroup.loadUrl("javascript:reloadDataByJs()");
    }

    public void updateWebView() {
        webViewGroup.reload();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        PageEventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getActivity() == null) {
            return;
        }
        // The delayed raffle dialog is requested on every visibility change, both when the tab
        // hides and when it shows.
        DialogManager.getInstance().showRaffleDialogDelayed(getActivity(), 50L);
        // isWelfareNeedRefresh is shared with onResume. Whichever runs first reloads the starting
        // URL and clears the flag, so the reload happens once.
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl(url);
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
        if (!hidden && webViewGroup != null) {
            webViewGroup.loadUrl("javascript:showSignInDialog()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewGroup.refreshWebView();
        webViewGroup.resumeWebView();
        webViewGroup.resumeTimers();
        // debugFlag marks a pending bridge callback. It is run once and the flag cleared. A
        // SignInEvent is posted only when a reward type above 0 was recorded, and rewardType is
        // then reset to 0 so the event is not sent twice.
        if (WebViewJsBridge.debugFlag) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.jsCallbackName);
            WebViewJsBridge.debugFlag = false;
            if (WebViewJsBridge.rewardType > 0) {
                EventBus.getDefault().post(new SignInEvent(WebViewJsBridge.rewardAmount, WebViewJsBridge.rewardType, "", ""));
                WebViewJsBridge.rewardType = 0;
            }
        }
        if (WebViewJsBridge.needResumeRefresh) {
            // needResumeRefresh is consumed the same way, calling the bridge's ad-closed callback
            // once.
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adClosedCallbackName);
            WebViewJsBridge.needResumeRefresh = false;
        }
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl(url);
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
        }
        webViewGroup = mRootView.findViewById(R.id.wf_webview);
        LinearLayout errorLayout = mRootView.findViewById(R.id.wf_ll_error);
        refreshLayout = mRootView.findViewById(R.id.wf_rll_sj);
        refreshLayout.setColorSchemeResources(R.color.refresh);
        webViewGroup.getmWebView().setWebViewCallback(new YYCustomWebView.WebViewCallback() {
            @Override
            public void showLoading() {

            }

            @Override
            public void onPageFinished(String title, boolean showError) {
                // History is cleared after each finished page, so the group keeps no back stack of
                // earlier pages.
                webViewGroup.clearHistory();
            }

            @Override
            public void onWebViewProgressChanged(int progress) {

            }

            @Override
            public void onRecvError() {

            }

            @Override
            public void onRenderProcessGone() {

            }
        }, errorLayout, refreshLayout);
        ((TextView) mRootView.findViewById(R.id.tv_reload_fram)).setOnClickListener(this::onReloadClick);
        refreshLayout.setOnRefreshListener(this::refreshPage);
        webViewGroup.loadUrl(url);
        // This registration pairs with the unregister call in onDetach.
        PageEventDispatcher.getInstance().register(this);
    }
}
