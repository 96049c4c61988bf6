/*
 * Hosts the rewards centre as a web page inside a pull-to-refresh container and bridges that page
 * to native features: loading overlay timing, file picking, ad preloading, a countdown treasure
 * box, a home-screen widget prompt, calendar sign-in reminders and Alipay binding. Setup happens
 * once in onViewCreated, which wires the web view and loads the page. The native side drives the
 * page mostly by loading "javascript:" URLs on the UI thread. Shared static flags on
 * WebViewJsBridge and EvveZaApplication are read and reset in onResume and onHiddenChanged, so
 * each queued page action fires once. The countdown task is started from updateTreasureBox and
 * cancelled in onPause or when the fragment is hidden.
 */
package com.evveza.adreader.ui.main.welfare;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Coroutines;
import com.gallatec.coroutine.flow.Job;
import com.gallatec.multi.DataStore;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.event.SignInEvent;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.AppRefreshHeaderView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.PageEventDispatcher;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.adreader.view.ads.TraceProvider;
import com.evveza.adreader.view.dlg.PermissionRationaleDialog;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.adreader.widget.desktop.AppBenefitWidget;
import com.evveza.common.Result;
import com.evveza.common.YYHandler;
import com.evveza.common.base.YYBasePageFragment;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.permission.PermissionManager;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.conf.AppWidgetConf;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.reward.AdLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the web view's callback, JS listener, page action target, purchase listener and trace
 * source all at once, so the page group and the page event dispatcher call back into this single
 * instance.
 */
public class BookWelfareFragment extends YYBasePageFragment implements YYCustomWebView.WebViewCallback, YYCustomWebView.JsListener,
        PageActionCallback, PayManager.BuySucceedListener, TraceProvider {
    private YYWebViewGroup webViewGroup;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout loadingRoot;
    private FrameLayout bgLayout;
    private TextView explainView;
    private AppRefreshHeaderView refreshHeader;
    private RelativeLayout treasureBoxLayout;
    private TextView treasureNoticeText;

    /**
     * Running once-per-second countdown job; non-null only while a countdown is running, and
     * startCountdown uses it as a guard against starting a second job.
     */
    private Job countdownTask;
    /**
     * True once the chest countdown has run out or no countdown applies; onTreasureBoxClick opens
     * the chest only when this is set.
     */
    private boolean countdownFinished;
    /**
     * Chest configuration read once in onViewCreated; its desc is the fallback notice text and its
     * coins value decides whether the box is shown at all.
     */
    private AppBasicInfo.ChestTaskBean chestTask;
    private PopupWindow permissionPopup;

    /**
     * Readings taken when the loading overlay is shown and when a pull-to-refresh starts;
     * showLoadingState and finishRefreshDelayed subtract them to enforce minimum display times.
     */
    private long loadingStartTime;
    private long refreshStartTime;

    final String tag="BookWelfareFragment";
    //福利说明文案页地址
    final String benefitExplainUrl = "https://h5.welfare.example/benefitExplain?YYFullScreen=1";
    //福利中心地址
    private String benefitUrl = "https://h5.welfare.example/benefit?preload=1";

    /**
     * Creates the fragment with an empty argument bundle; the fragment does not read any
     * arguments.
     */
    public static BookWelfareFragment newInstance() {
        BookWelfareFragment bookStoreFragment = new BookWelfareFragment();
        Bundle bundle = new Bundle();
        bookStoreFragment.setArguments(bundle);
        return bookStoreFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view lookup and listener setup happens here rather than in onLazyLoad, so the page
        // starts loading as soon as the view exists.
        webViewGroup = mRootView.findViewById(R.id.book_welfare_webView);
        refreshLayout = mRootView.findViewById(R.id.book_welfare_refreshLayout);
        loadingRoot = mRootView.findViewById(R.id.loading_root);
        bgLayout = mRootView.findViewById(R.id.book_welfare_bg);
        explainView = mRootView.findViewById(R.id.book_welfare_explain);
        explainView.setOnClickListener(this::openExplainPage);
        //显示一个默认loading的背景图
        ImageLoader.loadGif(getActivity(), R.drawable.page_loading, mRootView.findViewById(R.id.loading_img));

        //显示页面loading状态，等加载完成后隐藏
        showLoadingState(true);
        //初始化SmartRefreshLayout组件作为下拉刷新样式，自定义头部
        refreshHeader = new AppRefreshHeaderView(getContext(), 1);
        // Load-more is turned off and onLoadMore is left empty, so only pull-down refresh is
        // active; refresh stays enabled until onPageFinished sees an error view.
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setEnableLoadMore(false);
        //初始化WebView组件
        initWebView();
        // 新手福利类型使用不同的地址
        AppBasicInfo.BenefitBubble benefitBubble = AppConfigManager.getInstance().getBenefitBubble();
        // The benefit type is checked before loadUrl so that the first load already uses the
        // new-user address when the type is 2.
        if (benefitBubble != null && benefitBubble.benefitType == 2) {
            benefitUrl = "https://h5.welfare.example/benefit?preload=1&refName=noobWelfare";
        }
        //加载网址
        webViewGroup.loadUrl(benefitUrl);
        //注册页面事件监听
        PageEventDispatcher.getInstance().register(this);
        // The isRegistered guard keeps a re-created view from registering the same instance twice;
        // onDetach unregisters it from both buses.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //下拉刷新功能监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (webViewGroup != null) {
                    // Records the start of the pull so finishRefreshDelayed can keep the header
                    // animation visible for at least one second after the reload finishes.
                    refreshStartTime = SystemClock.currentThreadTimeMillis();
                    //刷新
                    webViewGroup.reload();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //不加载更多
            }
        });
        treasureBoxLayout = mRootView.findViewById(R.id.rl_treasure_box);
        treasureBoxLayout.setOnClickListener(this::onTreasureBoxClick);
        treasureNoticeText = mRootView.findViewById(R.id.tv_treasure_box_notice);
        // Each showAdPosition call checks the ad config for its own position number and, when
        // allowed, binds an AdLoader to the activity.
        chestTask = AppConfigManager.getInstance().getChestTask();
        //处理一些特定的广告信息
        showAdPosition24();
        showAdPosition49();
        showAdPosition30();
        showAdPosition25();
        showAdPosition18();
        //获取用户任务配置
        loadUserTaskConfig();
        //检查当前用户是否安装桌面挂件
        checkDesktopWidget();
    }

    @Override
    protected int getResId() {
        return R.layout.module_fragment_main_book_welfare;
    }

    @Override
    protected void onLazyLoad() {

    }

    //点击说明按钮跳转到福利说明文案
    private void openExplainPage(View v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
       //签名
        String url = ActionUrl.signUrl(benefitExplainUrl);
        WebViewActivity.show(getActivity(), url, "", "");
    }

    //点击宝箱
    private void onTreasureBoxClick(View v) {
        //进行埋点
        String eventCode = !countdownFinished ? "33-12-3" : "33-12-2";
        BiStoreEngine.getInstance().logEvent(eventCode, "click", new HashMap<>());
        if (countdownFinished) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showTreasureBox();
            }
        } else {
            ToastUtil.showToast(getActivity(), "倒计时结束才能开启宝箱", Toast.LENGTH_SHORT);
        }
    }

    //显示背景图
    private void showBgLayout() {
        bgLayout.setVisibility(View.VISIBLE);
    }

    //是否显示loading状态
    public void showLoadingState(boolean isShow) {
        // Returns early when the view has not been created yet, because callbacks from the web
        // view can arrive before onViewCreated or after the views are gone.
        if (loadingRoot == null) return;

        if (isShow) {
            loadingStartTime = SystemClock.currentThreadTimeMillis();
            loadingRoot.setVisibility(View.VISIBLE);
        } else {
            finishRefreshDelayed();
            //隐藏loading状态
            long duration = SystemClock.currentThreadTimeMillis() - loadingStartTime;
            if (duration > 500) {
                loadingRoot.setVisibility(View.GONE);
            } else {
                loadingRoot.postDelayed(this::hideLoadingRoot, 500 - duration);
            }
        }
    }

    //隐藏loading状态
    private void hideLoadingRoot() {
        loadingRoot.setVisibility(View.GONE);
    }

    //刷新后结束SmartRefreshLayout的刷新动画
    private void finishRefreshDelayed() {
        if (refreshLayout == null) return;

        long duration = SystemClock.currentThreadTimeMillis() - refreshStartTime;
        if (duration > 1000) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh((int) (1000 - duration));
        }
    }

    //显示服务异常提示
    private void showServiceError() {
        ToastUtil.showToast(getContext(), "服务错误，请稍后重试", Toast.LENGTH_SHORT);
    }

    //初始化WebView组件
    private void initWebView() {
        //设置好页面回调监听器和WebView样式等
        webViewGroup.setWebViewListener(this);
        webViewGroup.setTraceListener(this);
        webViewGroup.setCloseNewBookEvent(this);
        webViewGroup.getmWebView().setJsListener(this);
        webViewGroup.getmWebView().setWebChromeClient(new WebChromeClient(){

            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(WebView view, int newProgress) {
            }

            // Keeps the multi-file callback in a field and answers true, which tells the WebView
            // that the app owns the callback and will call it later.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                filePathCallbackArray = filePathCallback;
                BookWelfareFragment.this.openFileChooser();

                return true;
            }

            //旧版WebView的文件选择回调
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                filePathCallback = valueCallback;
                BookWelfareFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                filePathCallback = valueCallback;
                BookWelfareFragment.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                filePathCallback = valueCallback;
                BookWelfareFragment.this.openFileChooser();
            }
        });
    }

    /**
     * Only one of these two callbacks is pending at a time. Each is cleared after its
     * onReceiveValue call so it is not answered twice.
     */
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbackArray;

    private void openFileChooser() {
        // Opens a system chooser for any openable content type, using request code 10000, which
        // onActivityResultHandle and handleFileChooserResult match on.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), 10000);
    }

    /**
     * Routes a chooser result to whichever callback is pending. For code 10000, a cancelled or
     * empty result gives null. Any other request code cancels a pending callback with null so the
     * page is not left waiting.
     */
    public void onActivityResultHandle(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (filePathCallback == null && filePathCallbackArray == null) {
                return;
            }

            // Computed before the branch but used only by the single-Uri path; the array path
            // works out its own Uri array from the intent.
            Uri result = data != null && resultCode == Activity.RESULT_OK ? data.getData() : null;
            if (filePathCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            } else if (filePathCallbackArray != null) {
                filePathCallbackArray.onReceiveValue(null);
                filePathCallbackArray = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10000) {
            if (filePathCallbackArray == null)
                return;

            Uri[] results = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallbackArray.onReceiveValue(results);
            filePathCallbackArray = null;
        }
    }

    /**
     * These five methods differ only in the numeric ad position. Each needs both the limit check
     * and the site-enabled check to pass and an attached activity, then binds a new AdLoader with
     * zero and empty arguments.
     */
    private void showAdPosition18() {
        if (AdConfigManager.getInstance().isWithinLimit(18) && AdConfigManager.getInstance().isSiteEnabled(18)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            AdLoader loader = new AdLoader(18, 0, 0, "");
            loader.bindActivity(getActivity());
        }
    }

    private void showAdPosition24() {
        if (AdConfigManager.getInstance().isWithinLimit(24) && AdConfigManager.getInstance().isSiteEnabled(24)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            AdLoader loader = new AdLoader(24, 0, 0, "");
            loader.bindActivity(getActivity());
        }
    }

    private void showAdPosition25() {
        if (AdConfigManager.getInstance().isWithinLimit(25) && AdConfigManager.getInstance().isSiteEnabled(25)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            AdLoader loader = new AdLoader(25, 0, 0, "");
            loader.bindActivity(getActivity());
        }
    }

    private void showAdPosition30() {
        if (AdConfigManager.getInstance().isWithinLimit(30) && AdConfigManager.getInstance().isSiteEnabled(30)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            AdLoader loader = new AdLoader(30, 0, 0, "");
            loader.bindActivity(getActivity());
        }
    }

    private void showAdPosition49() {
        if (AdConfigManager.getInstance().isWithinLimit(49) && AdConfigManager.getInstance().isSiteEnabled(49)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            AdLoader loader = new AdLoader(49, 0, 0, "");
            loader.bindActivity(getActivity());
        }
    }

    //获取当前用户任务配置
    private void loadUserTaskConfig() {
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                // The generic response data is converted with a Gson TypeToken because getData is
                // not typed as UserReadCfg.
                UserReadCfg userReadCfg = (UserReadCfg) AppHelper.convertToType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) {
                    return;
                }
                //保存金币兑换信息
                ReadDataManager.getInstance().setCoinExcChangeBean(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    // Persists the daily exchange count in key-value storage under a fixed key,
                    // only when both the exchange config and its free-ads part are present.
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                //账户信息
                if (userReadCfg.getAcct() != null) {
                    // Caches the account's coin balance under a fixed key so other screens can
                    // read it without waiting for this request.
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num",
                            userReadCfg.getAcct().getCoins());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewGroup == null) return;

        //恢复WebView状态
        webViewGroup.resumeWebView();
        webViewGroup.resumeTimers();
        webViewGroup.notifyResume();

        // The flag is cleared even when the fragment is hidden, so in that case the page callback
        // and the sign-in reward event are skipped, not deferred. A reward is posted only when
        // rewardType is positive, and rewardType is then reset to 0.
        if (WebViewJsBridge.debugFlag) {
            WebViewJsBridge.debugFlag = false;
            if (!hiddenFlag) {
                webViewGroup.loadUrl("javascript:" + WebViewJsBridge.jsCallbackName);
                if (WebViewJsBridge.rewardType > 0) {
                    EventBus.getDefault().post(new SignInEvent(WebViewJsBridge.rewardAmount, WebViewJsBridge.rewardType, "", ""));
                    WebViewJsBridge.rewardType = 0;
                }
            }
        }
        if (WebViewJsBridge.needResumeRefresh) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adClosedCallbackName);
            WebViewJsBridge.needResumeRefresh = false;
        }
        // A full reload of the benefit address; onHiddenChanged checks the same application-wide
        // flag, so whichever runs first performs the reload.
        if (EvveZaApplication.isWelfareNeedRefresh) {
            //重新加载福利页
            webViewGroup.loadUrl(benefitUrl);
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
        if (WebViewJsBridge.isInitialized) {
            WebViewJsBridge.isInitialized = false;
            webViewGroup.loadUrl("javascript:refreshCurrentPage()");
        }
        //可见状态下更新宝箱信息
        if (!isHidden()) {
            updateTreasureBox();
        }
    }

    //更新宝箱的样式和状态
    private boolean updateTreasureBox() {
        // The box is hidden when ads are closed, no chest is configured, the chest has no coins,
        // or the channel type is 4.
        if (AppConfigManager.getInstance().isAdClosed() || chestTask == null
                || chestTask.coins <= 0
                || AppState.AppChannel.getChannelType() == 4) {
            treasureBoxLayout.setVisibility(View.GONE);
            return false;
        }
        //宝箱展示出去的时候，需要进行交互操作，包括埋点
        treasureBoxLayout.setVisibility(View.VISIBLE);
        // The close button only hides the layout; nothing is stored, so the next updateTreasureBox
        // call shows the box again.
        mRootView.findViewById(R.id.iv_box_close).setOnClickListener(this::hideTreasureBox);
        BiStoreEngine.getInstance().logEvent("33-12-1", "show", new HashMap<>());

        AppBasicInfo.ChestTaskBean chestTaskBean = SettingsStore.getTreasureBox();
        // Without a stored countdown, the configured desc is shown and the chest counts as ready,
        // so a click opens it at once.
        if (chestTaskBean == null || chestTaskBean.coins <= 0) {//没有倒计时数据的时候拿原始倒计时进行赋值
            String tempString = chestTask.desc;
            if (!TextUtils.isEmpty(tempString)) {
                // Notice text is cut to its first six characters, so "abcdefgh" shows as "abcdef".
                // The same six-character rule is repeated in the expired branch and in the
                // countdown's final tick.
                if (tempString.length() > 6) {//大于六个字进行截取展示
                    treasureNoticeText.setText(tempString.substring(0, 6));
                } else {
                    treasureNoticeText.setText(tempString);
                }
            }
            //设置大小
            treasureNoticeText.setTextSize(10);
            //标记结束
            countdownFinished = true;
        } else {
            //开始计数，当前计时的剩余时长
            long timeSpan = chestTaskBean.endTime - System.currentTimeMillis();
            if (timeSpan <= 0) {
                String tempString = chestTaskBean.desc;
                if (!TextUtils.isEmpty(tempString)) {
                    if (tempString.length() > 6) {
                        treasureNoticeText.setText(tempString.substring(0, 6));
                    } else {
                        treasureNoticeText.setText(tempString);
                    }
                }
                treasureNoticeText.setTextSize(10);
                countdownFinished = true;
                return false;
            }
            startCountdown(timeSpan);
        }
        return true;

    }

    //开始计时操作
    public void startCountdown(long time) {
        //进行时钟标记重置
        countdownFinished = false;
        //设置尺寸
        treasureNoticeText.setTextSize(12);
        if (countdownTask != null) {
            return;
        }
        //设置存入的时间格式的文本
        treasureNoticeText.setText(AppUtils.DateUtils.formatDuration(time));
        //每秒减少计时的时间，setText重置
        countdownTask = Coroutines.interval(Dispatcher.MAIN, new Runnable() {
            // The counter lives inside the Runnable and starts from the requested time. With time
            // 3500 the ticks show 2500, 1500 and 500, and at 500 the desc replaces the text and
            // the job ends after three ticks.
            long millis = time;

            @Override
            public void run() {
                millis -= 1000;

                if (treasureNoticeText != null) {
                    treasureNoticeText.setText(AppUtils.DateUtils.formatDuration(millis));
                }
                //当剩余时间不足一秒时，开始进行截取操作
                if (millis < 1000) {
                    if (treasureNoticeText != null) {
                        String tempString = chestTask == null ? "" : chestTask.desc;
                        if (!TextUtils.isEmpty(tempString)) {
                            if (tempString.length() > 6) {
                                treasureNoticeText.setText(tempString.substring(0, 6));
                            } else {
                                treasureNoticeText.setText(tempString);
                            }
                        } else {
                            treasureNoticeText.setText("");
                        }
                        treasureNoticeText.setTextSize(10);
                    }
                    //计数器标记关闭，并把计数器置空
                    countdownFinished = true;
                    if (countdownTask != null) {
                        countdownTask.cancel();
                        countdownTask = null;
                    }
                }
            }
        }, 1000);
    }

    //隐藏掉宝箱内容
    private void hideTreasureBox(View v) {
        treasureBoxLayout.setVisibility(View.GONE);
    }

    //判断桌面是否已添加指定挂件
    private boolean hasDesktopWidget(@NonNull Class<?> clazz) {
        AppWidgetManager manager = AppWidgetManager.getInstance(getContext());
        int[] ids = manager.getAppWidgetIds(new ComponentName(getContext(), clazz));

        return ids != null && ids.length > 0;
    }

    //请求将福利挂件添加到桌面，并记录弹出次数
    private void requestPinWidget(String nowDate, int newSingleDayPopupCounts, int newTotalPopupCounts) {
        //判断安卓系统版本，构建实例化管理类
        AppWidgetManager appWidgetManager = null;
        // The manager is fetched only on M and later, but it is used only inside the O-and-later
        // branch, so it is never null there.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            appWidgetManager = getActivity().getSystemService(AppWidgetManager.class);
        }
        //设置配置信息
        ComponentName componentName = new ComponentName(getContext(), AppBenefitWidget.class);

        //判断安卓版本信息，然后进行操作
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //判断系统是否支持添加挂件
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                AppState.instance.markActiveTime();
                //添加成功后的回调广播
                Intent pinnedWidgetCallbackIntent = new Intent(getContext(), AppBenefitWidget.class);
                // The broadcast targets the widget provider itself, so the launcher reports a
                // successful pin to AppBenefitWidget. The flags make the PendingIntent immutable
                // and update any existing one.
                PendingIntent successCallback = PendingIntent.getBroadcast(getContext(), 0,
                        pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                //仅在主界面运行时请求
                boolean isUserInApp = true;
                // Any host other than MainActivity counts as in-app. For MainActivity, its
                // isRunning field decides whether the pin dialog may appear.
                if (getActivity() instanceof MainActivity) {
                    MainActivity host = (MainActivity) getActivity();
                    isUserInApp = host.isRunning;
                }
                if (isUserInApp) {
                    try {
                        // The event is logged only when the launcher accepts the request;
                        // exceptions from requestPinAppWidget are caught so a launcher failure
                        // cannot crash the page.
                        if (appWidgetManager.requestPinAppWidget(componentName, null, successCallback)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("type", "2");
                            BiStoreEngine.getInstance().logEvent("56-1-1", "show",
                                    BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DataStore.INSTANCE.get(AppWidgetConf.class).setBenefitShowDate(nowDate);
                DataStore.INSTANCE.get(AppWidgetConf.class).setBenefitShowDayCount(newSingleDayPopupCounts);
                DataStore.INSTANCE.get(AppWidgetConf.class).setBenefitShowTotalCount(newTotalPopupCounts);
            }
        }

    }

    //检测桌面挂件
    public void checkDesktopWidget() {
        //判断是否有今日签到
        if (!ReadCountUtil.isSignedToday(SettingsStore.getUserId())) {
            return;
        }
        //获取桌面挂件配置列表
        List<AppBasicInfo.DesktopWidget> compList = AppConfigManager.getInstance().getDesktopCompList();
        if (compList == null || compList.size() == 0) {
            return;
        }
        //判断是否有对应的桌面挂件
        if (hasDesktopWidget(AppBenefitWidget.class)) {
            return;
        }
        //寻找对应的配置型信息的挂件，找不到对应挂件的时候，不进行处理操作
        AppBasicInfo.DesktopWidget widget = null;
        // Only the first non-null entry of type 2 is used; later entries of the same type are
        // ignored.
        for (AppBasicInfo.DesktopWidget d : compList) {
            if (d != null && d.type == 2) {
                widget = d;
                break;
            }
        }
        if (widget == null) {
            return;
        }
        //查找对应的配置项设置
        AppBasicInfo.ConfOption confOption = widget.confOption;
        if (confOption == null) {
            return;
        }
        if (widget.status == 2) {
            return;
        }
        //获取最大的弹出次数
        int newSingleDayPopupCounts = confOption.singleDayPopupCounts;
        int newTotalPopupCounts = confOption.totalPopupCounts;

        String nowDate = AppUtils.DateUtils.today();

        String oldDate = DataStore.INSTANCE.get(AppWidgetConf.class).getBenefitShowDate();
        // With no stored date the user has never been prompted, so the first prompt records 1 for
        // both counters, provided both limits are positive.
        if (TextUtils.isEmpty(oldDate)) {
            if (newSingleDayPopupCounts > 0 && newTotalPopupCounts > 0) {
                requestPinWidget(nowDate, 1, 1);
            }
            return;
        }
        //获取已记录的弹出次数
        int oldSingleDayPopupCounts = DataStore.INSTANCE.get(AppWidgetConf.class).getBenefitShowDayCount();
        int oldTotalPopupCounts = DataStore.INSTANCE.get(AppWidgetConf.class).getBenefitShowTotalCount();
        //判断是否同一天
        if (TextUtils.equals(nowDate, oldDate)) {
            // On the same day both counters must be under their limits. With day limit 2, total
            // limit 5 and stored 1 and 3, the request records 2 and 4.
            if (oldSingleDayPopupCounts < newSingleDayPopupCounts && oldTotalPopupCounts < newTotalPopupCounts) {
                int singleDayPopupCounts = oldSingleDayPopupCounts + 1;
                int totalPopupCounts = oldTotalPopupCounts + 1;

                requestPinWidget(nowDate, singleDayPopupCounts, totalPopupCounts);
            }
        } else {
            // On a new day only the total is checked against its limit and the day counter
            // restarts at 1. With stored total 3 and limit 5, the request records 1 and 4.
            if (newSingleDayPopupCounts > 0 && oldTotalPopupCounts < newTotalPopupCounts) {
                //新的一天，单日次数从1开始
                int totalPopupCounts = oldTotalPopupCounts + 1;
                requestPinWidget(nowDate, 1, totalPopupCounts);
            }
        }
    }

    //显示日历权限说明弹窗
    private void showPermissionPopup() {
        if (webViewGroup == null) return;
        Context context = webViewGroup.getContext();
        if (context instanceof Activity) {
            View contentView = View.inflate((Activity) context, R.layout.pop_layput_permission, null);
            TextView contentView1 = contentView.findViewById(R.id.permission_content);
            contentView1.setText(R.string.permission_calender);
            //构建新的PopWindow属性配置
            permissionPopup = new PopupWindow(contentView, Util.Size.getScreenWidth() - Util.Size.dp2px(40), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            permissionPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            permissionPopup.setAnimationStyle(R.style.PopupWindowAnimStyle);
            permissionPopup.setFocusable(true);
            permissionPopup.setOutsideTouchable(false);
            permissionPopup.showAsDropDown(explainView, Util.Size.dp2px(-20), Util.Size.dp2px(-15), Gravity.END);
        }
    }

    //按当前可见状态刷新页面
    public void refreshPageOnPermission() {
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(this::refreshPageOnVisible);
    }

    //移除延迟任务并关闭权限说明弹窗
    private void dismissPermissionPopup() {
        if (webViewGroup == null) return;

        webViewGroup.removeCallbacks(hideBoxRunnable);
        if (permissionPopup != null) {
            permissionPopup.dismiss();
            permissionPopup = null;
        }
    }

    //是否已上报权限引导展示
    private boolean permissionRefusedFlag;

    /**
     * Runs when adding the calendar event completes. On success the page is told reminders are on;
     * the toast and click event only happen while the fragment is visible.
     */
    private void onSignReminderSet(Boolean result) {
        if (webViewGroup != null && result) {
            webViewGroup.loadUrl("javascript:notifySignState(true)");
            if (!isHidden()) {
                ToastUtil.showToast(webViewGroup.getContext(), "已打开签到提醒", Toast.LENGTH_SHORT);
                BiStoreEngine.getInstance().logEvent("29-3-1", "click",
                        new HashMap<>());
            }
        }
    }

    //是否已添加签到日历提醒
    public boolean hasCalendarEvent() {
        if (webViewGroup == null) return false;

        Context context = webViewGroup.getContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            return CalendarReminderUtil.hasCalendarEvent(context,
                    "【" + AppHelper.getAppLabel() + "】每日签到领金币，连续签到翻倍领");
        }

        return false;
    }

    //删除签到日历提醒
    private void removeSignReminder(Context context) {
        CalendarReminderUtil.deleteCalendarEvent(context,
                "【" + AppHelper.getAppLabel() + "】每日签到领金币，连续签到翻倍领",
                new Result<Boolean>() {
                    @Override
                    public void callBack(Boolean data) {
                        if (webViewGroup != null && data) {
                            webViewGroup.loadUrl("javascript:notifySignState(false)");
                            if (!isHidden()) {
                                ToastUtil.showToast(webViewGroup.getContext(), "已关闭签到提醒,记得每日签到呦~", Toast.LENGTH_SHORT);
                                BiStoreEngine.getInstance().logEvent("29-3-2", "click",
                                        new HashMap<>());
                            }
                        }
                    }
                });
    }

    //延迟显示日历权限说明弹窗
    private final Runnable hideBoxRunnable = this::showPermissionPopup;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionCalenderEvent event) {
        if (isHidden()) return;

        if (webViewGroup == null) return;

        Context context = webViewGroup.getContext();
        //已有日历权限时直接添加或删除提醒
        if (ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            if (event.state) {
                addSignReminder(context);
            } else {
                removeSignReminder(context);
            }
        } else {
            //无权限时延迟展示说明弹窗并申请权限
            webViewGroup.postDelayed(hideBoxRunnable, 300);
            requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 1024);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Because && binds tighter than ||, the show event is logged when the user has not
                // refused before, or when the system would show a rationale for both permissions.
                // Before M it is always logged.
                if (!DefaultKV.getInstance(EvveZaApplication.getContext()).
                        getValue("key_user_click_calendar_permission_refuse", false) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR) &&
                                shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR)) {
                    BiStoreEngine.getInstance().logEvent("64-1-1",
                            "show", new HashMap<>());
                    permissionRefusedFlag = true;
                }
            } else {
                BiStoreEngine.getInstance().logEvent("64-1-1",
                        "show", new HashMap<>());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() == null) return;

        dismissPermissionPopup();
        if (requestCode == 1024) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BiStoreEngine.getInstance().logEvent("64-1-3", "click", new HashMap<>());
                addSignReminder(getActivity());
            } else {
                //引导用户去设置页开启日历权限
                PermissionRationaleDialog dialog = new PermissionRationaleDialog();
                dialog.setMessage("为了您能正常使用此功能，需要您允许使用日历权限");
                dialog.setListener(new PermissionRationaleDialog.PermissionRationaleListener() {
                    @Override
                    public void onCancel() {
                        BiStoreEngine.getInstance().logEvent("64-1-6", "click", new HashMap<>());
                    }

                    @Override
                    public void onConfirm() {
                        if (getActivity() != null) {
                            PermissionManager.startPermissionSet(getActivity());
                        }
                        BiStoreEngine.getInstance().logEvent("64-1-5", "click", new HashMap<>());
                    }
                });
                dialog.show(getChildFragmentManager(), PermissionRationaleDialog.class.getSimpleName());
                BiStoreEngine.getInstance().logEvent("64-1-4", "show", new HashMap<>());
                if (permissionRefusedFlag) {
                    BiStoreEngine.getInstance().logEvent("64-1-2", "click", new HashMap<>());
                    permissionRefusedFlag = false;
                }
                DefaultKV.getInstance(EvveZaApplication.getContext())
                        .putValue("key_user_click_calendar_permission_refuse", Boolean.TRUE);
            }
        }
    }

    @Override
    public void onRenderProcessGone() {
        if (getContext() == null) return;

        YYHandler.getInstance().runOnUi(this::showServiceError);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webViewGroup == null) return;
        // Pausing the WebView and its timers stops page scripts in the background, and the
        // countdown is cancelled; onResume restores both.
        webViewGroup.pauseWebView();
        webViewGroup.pauseTimers();
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    //当前是否隐藏
    boolean hiddenFlag;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        hiddenFlag = hidden;
        if (getActivity() == null) return;
        if (webViewGroup == null) return;

        // The raffle dialog is scheduled 50 ms later on every visibility change, both when shown
        // and when hidden.
        DialogManager.getInstance().showRaffleDialogDelayed(getActivity(), 50);
        //判断用户是否又需要刷新页面
        if (EvveZaApplication.isWelfareNeedRefresh) {
            webViewGroup.loadUrl(benefitUrl);
            EvveZaApplication.isWelfareNeedRefresh = false;
        }
        //页面可见时进行处理
        if (!hidden) {
            if (webViewGroup != null) {
                webViewGroup.loadUrl("javascript:notifySignState(" + hasCalendarEvent() + ")");
                webViewGroup.loadUrl("javascript:getBenefitTopData()");
            }
            YYHandler.getInstance().runOnUi(this::refreshPageOnResume);
            //检测桌面部件的显示
            checkDesktopWidget();
            //更新宝箱
            updateTreasureBox();
        } else {
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        }
    }

    private void refreshPageOnResume() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage(true)");
    }

    @Override
    public void onWebViewProgressChanged(int progress) {
        if (progress >= 100) {
            showLoadingState(false);
        }
    }

    @Override
    public void onPageFinished(String title, boolean canGoBack) {

        showLoadingState(false);
        if (webViewGroup == null || bgLayout == null || refreshLayout == null) return;
        //判断是否加载错误
        if (webViewGroup.isErrorViewVisible()) {
            //停止刷新
            refreshLayout.finishRefresh();
            //禁用下拉刷新
            refreshLayout.setEnableRefresh(false);
            //隐藏背景图
            bgLayout.setVisibility(View.GONE);

            return;
        }
        //延时显示背景
        bgLayout.postDelayed(this::showBgLayout, 500);
        //下拉刷新功能开启
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setEnableRefresh(true);

        webViewGroup.onLoadFinished();
    }

    @Override
    public void onRecvError() {
        showLoadingState(false);
    }

    @Override
    public void share(String biEventId, int bookId, String bookName, String des, String picUrl) {
    }

    @Override
    public void checkGoBack(boolean checkGoBack) {
        checkGoBackFlag = checkGoBack;
    }

    /**
     * Returns true when the back press was consumed. It steps back one page in WebView history if
     * it can, or, when the page asked for it, calls the page's checkGoBack function. Hidden
     * fragments never consume it.
     */
    public boolean handleBackPressed() {
        if (isHidden()) {
            return false;
        }

        if (webViewGroup == null) return false;
        //能后退时后退，否则交给页面处理
        if (webViewGroup.canGoBack()) {
            webViewGroup.goBackOrForward(-1);
            return true;
        } else {
            if (checkGoBackFlag) {
                YYHandler.getInstance().runOnUi(this::checkGoBackInWeb);
                return true;
            }
        }
        return false;
    }

    private void checkGoBackInWeb() {
        //加载JS语句，执行JS语句段
        webViewGroup.loadUrl("javascript:checkGoBack()");
    }

    private boolean checkGoBackFlag = false;

    /**
     * These public refresh entry points each post the same refreshCurrentPage call to the UI
     * thread, since callers may be on other threads; only the null check on the web view guards
     * them.
     */
    public void refreshPageOnLoad() {
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(this::refreshPageAfterLoad);
    }

    private void refreshPageAfterLoad() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    @Override
    public void buySucceed(int bizType) {
        if (webViewGroup == null) return;

        webViewGroup.onBuySucceed();
    }

    @Override
    public void close() {
    }

    public void refreshPageOnRefresh() {
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(this::refreshPageOnRefreshAction);
    }

    private void refreshPageOnRefreshAction() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * Only the "benefit" action triggers a refresh; any other action string is ignored.
     */
    public void refreshPageForAction(String action) {
        if (webViewGroup == null) return;

        if (TextUtils.equals("benefit", action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageOnGoBack);
        }
    }

    private void refreshPageOnGoBack() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * Asks the page to record its own analytics, only for the "benefit" action.
     */
    public void recordBiLogForAction(String action) {
        if (webViewGroup == null) return;

        if (TextUtils.equals("benefit", action)) {
            webViewGroup.loadUrl("javascript:recordBiLogByJs()");
        }
    }

    /**
     * Fixed trace code reported for this page to the web view group.
     */
    @Override
    public String getTrace() {
        return "30-1-3";
    }

    public void refreshPageOnSignSync() {
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(this::refreshPageOnSign);
    }

    private void refreshPageOnSign() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    public void refreshPageOnCoinSync() {
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(this::refreshPageOnCoin);
    }

    private void refreshPageOnCoin() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    public void refreshPageOnTaskSync() {
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(this::refreshPageOnTask);
    }

    private void refreshPageOnTask() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    public void recordBiLog() {
        if (webViewGroup == null) return;

        webViewGroup.loadUrl("javascript:recordBiLogByJs()");
    }

    /**
     * Runs the page callback whose name WebViewJsBridge stored, when one is set; the name is not
     * cleared here.
     */
    public void runPendingJs() {
        if (!TextUtils.isEmpty(WebViewJsBridge.adControlCallbackName) && webViewGroup != null) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adControlCallbackName);
        }
    }

    private void refreshPageOnVisible() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage(" + !isHidden() + ")");
    }

    public void reloadWebView() {
        if (webViewGroup == null) return;
        webViewGroup.reload();
    }

    /**
     * Calls the page's reloadDataByJs function directly, without posting to the UI thread.
     */
    public void reloadDataByJs2() {
        webViewGroup.loadUrl("javascript:reloadDataByJs()");
    }

    @Override
    public void showLoading() {
        if (webViewGroup != null && webViewGroup.errorView != null) {
            webViewGroup.errorView.setVisibility(View.GONE);
            showLoadingState(true);
            webViewGroup.reload();

            loadUserTaskConfig();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        PageEventDispatcher.getInstance().unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void bindAliPay(String authInfo) {
        Activity activity = getActivity();
        if (activity == null) return;

        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(getActivity(), "网络异常，请检查网络", Toast.LENGTH_SHORT);
            return;
        }

        AliPayManager.getInstance().authorize(getActivity(), authInfo,
                (success, result, msg) -> postAliPayCallback(success, result, msg));
    }

    /**
     * Reports the binding result to the page's bindAliPayCallback. Success sends "1"; failure
     * toasts msg, or a default text when it is empty, and sends the URL-decoded result string
     * inside single quotes.
     */
    private void onAliPayCallback(boolean success, String msg, String result) {
        if (!success) {
            if (TextUtils.isEmpty(msg)) {
                msg = "支付宝绑定失败";
            }
            ToastUtil.showToast(getContext(), msg, Toast.LENGTH_SHORT);
        }
        String decodeResult;
        if (success) {
            decodeResult = "1";
        } else {
            decodeResult = AppHelper.urlDecode(result);
        }
        webViewGroup.evaluateJavascript(String.format("javascript:bindAliPayCallback('%s')", decodeResult), null);
    }

    /**
     * The authorization callback's result and msg are passed on in swapped positions to match
     * onAliPayCallback's parameter order; the work is posted to the UI thread because
     * evaluateJavascript and toasts need it.
     */
    private void postAliPayCallback(boolean success, String result, String msg) {
        //把授权结果回调给网页
        if (webViewGroup == null) return;

        YYHandler.getInstance().runOnUi(() -> onAliPayCallback(success, msg, result));
    }

    private void addSignReminder(Context context) {
        // Builds today's date at 09:15:00 as year-month-day text. Calendar.MONTH is zero-based,
        // hence the +1, and month and day are not zero-padded, so January 5 becomes "-1-5
        // 09:15:00" after the year. The text is parsed to millis for the event start.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String dateString = "" + Calendar.getInstance().get(Calendar.YEAR)
                + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + day + " 09:15:00";
        long beginTime = Util.Time.string2Millis(dateString);
        CalendarReminderUtil.addCalendarEvent(context,
                "【" + AppHelper.getAppLabel() + "】每日签到领金币，连续签到翻倍领",
                "每日签到提醒", beginTime, signed -> onSignReminderSet(signed));
    }
}
