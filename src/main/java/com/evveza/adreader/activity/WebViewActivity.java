/*
 * Hosts a web page in a WebView group and bridges it to native features. The static launchers pack
 * the URL, action, title and other extras into an Intent, and init reads them back to pick a
 * layout, wire callbacks and load the URL. The action string then steers most later choices: which
 * views exist, how back, login, bind, recharge and withdraw outcomes refresh or close the page,
 * and whether lifecycle events reach the page. Native results return to the page as named
 * JavaScript calls through loadUrl or evaluateJavascript, mostly posted to the UI thread. Static
 * flags on WebViewJsBridge and ReadDataManager are read and cleared in onResume.
 */
package com.evveza.adreader.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Task;
import com.gallatec.coroutine.launch.CoroutineLauncher;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.event.SignInEvent;
import com.evveza.adreader.service.event.WebViewEvent;
import com.evveza.adreader.service.pay.AliPayManager;
import com.evveza.adreader.service.pay.GooglePay;
import com.evveza.adreader.share.ShareDialog;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.user.login2.NewLoginActivity;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.FragmentStateCompat;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.image.ImageLoader;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ads.PageActionCallback;
import com.evveza.adreader.view.ads.PageEventDispatcher;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.adreader.view.dlg.ConfirmDialog2;
import com.evveza.adreader.view.dlg.PermissionRationaleDialog;
import com.evveza.adreader.view.dlg.ToastDialog;
import com.evveza.adreader.view.webview.GameExitView;
import com.evveza.adreader.view.webview.GameFloatCoinView;
import com.evveza.adreader.view.webview.YYCustomWebView;
import com.evveza.adreader.view.webview.YYWebViewGroup;
import com.evveza.adreader.view.webview.WebViewJsBridge;
import com.evveza.common.Result;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.eventbus.PermissionCalenderEvent;
import com.evveza.common.permission.PermissionManager;
import com.evveza.common.util.CalendarReminderUtil;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.interval.gate.AdConfigManager;
import com.evveza.sea.ad.popup.ChapterAdLoader;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the web view, touch, JS, purchase, page-action and share callbacks so those
 * components call straight back into this screen. loginResult, loginFail and onEventResult
 * override superclass handlers and hand on to them after their own work.
 */
public class WebViewActivity extends BaseActivity implements YYCustomWebView.WebViewCallback,
        YYCustomWebView.WebViewTouchListener, PayManager.BuySucceedListener, PageActionCallback, YYCustomWebView.JsListener, ShareDialog.ShareListener {
    protected YYWebViewGroup webViewGroup;
    private GameFloatCoinView gameFloatCoinView = null;
    /**
     * Set in init when the URL carries MAIN_RUN_GAME_PARAM; while true, onBackPressed never
     * finishes the screen, and showExitIcon copies it into the exit view's openUrl.
     */
    private boolean isGameMainRun = false; //游戏在main页面运行
    /**
     * Set by the page through checkGoBack; when true and the web history is empty, back asks the
     * page's checkGoBack() instead of closing.
     */
    private boolean checkGoBackFlag = false;
    /**
     * Makes updateLoadingTopMargin run only once per instance.
     */
    private boolean statusBarInited = false;
    String title;
    /**
     * Mode string from ACTION_DATA, compared against the constants below; methods such as
     * onBackPressed, hideGameTopBarIfGame and isCanShowSignDialog call action.equals directly, so
     * they need it non-null.
     */
    private String action;
    private boolean isNight;
    private TextView titleView;
    private ImageView loadingImage;
    private FrameLayout loadingRoot;
    private ViewGroup topBarLayout;
    private View headLineView;
    private ImageView topBarCloseButton;
    private String url;
    /**
     * Pending task that hides the loading overlay, kept so onDetachedFromWindow can cancel it.
     */
    private Runnable hideLoadingRunnable;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Progress dialog opened by startLanding in login mode and dismissed by closeLanding or
     * onDestroy.
     */
    private ToastDialog landingDialog;
    public String mFrom;
    public static final String CHECK_BIND = "checkBing";
    private String statusBarColor;
    /**
     * Time the loading overlay was shown; LoadingShowOrHide uses it to keep the overlay up for at
     * least 500 ms.
     */
    private long loadingStartTime;
    public static final String TASK_CENTER = "taskCenter";//任务中心
    public static final String RAFFLE = "raffle";//大转盘
    public static final String PRIVILEGE_AD = "privilegeAd";//会员特权
    public static final String PAY = "pay";
    public static final String RECHARGE = "recharge";
    public static final String WITHDRAW = "withdraw";
    public static final String BIND = "bind";
    public static final String SECRET = "secret";
    public static final String ACCOUNT = "account";
    public static final String SIGN = "signin";
    public static final String CLOSED = "closed";

    public static final String BENEFIT = "benefit";

    public static final String NO_REFRESH = "noRefresh";
    public static final String GAME = "game";
    public static final String GAME_CENTER = "gameCenter";

    public static final int BENEFIT_CLOSE_RESULT_CODE = 23;
    public static final int REQUEST_FORM_READACTIVITY_BOOK_END = 24;

    public static final String LOGIN = "login";

    public static final String LIUJIANFANG = "zhaoMingHui";

    public static final String UNKNOWN = "unknown";
    public static final String COINS = "coins";

    public static final String WITHDRAW_REFRESH = "withdraw_refresh";

    /**
     * Intent extra keys written by the static launchers and read back in init and goBack.
     */
    protected static final String URL_DATA = "url_data";
    protected static final String ACTION_DATA = "action_data";
    protected static final String STATUS_BAR_COLOR = "status_bar_color";
    protected static final String TITLE_DATA = "title_data";
    protected static final String IS_NIGHT = "is_night";
    protected static final String FROM = "from";
    protected static final String GAME_ICON = "game_icon";
    protected static final String GAME_ID = "game_id";
    protected static final int WINDOW_FLAGS = 1050632;
    private static final String TAG = "WebViewActivity";
    /**
     * Read in init; a numeric value lets loadBookForPush query read history, and together with
     * KEY_IS_TMP_BOOK equal to "true" it makes close remove the book from the shelf.
     */
    public static final String KEY_BOOK_ID = "book_id";
    public static final String KEY_IS_TMP_BOOK = "is_tmp_book";
    private String isTmpBook;
    private String bookId;

    /**
     * Request code that routes onActivityResult to the file-chooser callbacks.
     */
    private static final int REQUEST_FILE_CHOOSER = 10000;
    /**
     * Used by runGame; the finished game returns its GAME_ID under this code.
     */
    private static final int REQUEST_GAME = 22;

    /**
     * notifyLifeCycle is called with literals equal to these values and forwards them to the page.
     */
    public static final String LIFECYCLE_ON_PAUSE = "onPause";
    public static final String LIFECYCLE_ON_RESUME = "onResume";
    public static final String LIFECYCLE_ON_STOP = "onStop";

    /**
     * A URL containing this text marks a game running in the main page, which blocks back from
     * finishing.
     */
    private static final String MAIN_RUN_GAME_PARAM = "mainRunGame=true";

    public static final String RECOMMEND_END_PAGE = "recommend_end_page";       //活动推荐

    /**
     * Filled by the older openFileChooser variants; each result is handed over once and the field
     * cleared so the next chooser can start.
     */
    private ValueCallback<Uri> fileChooserCallback;
    /**
     * Filled by onShowFileChooser; takes precedence over fileChooserCallback when a chooser result
     * arrives.
     */
    private ValueCallback<Uri[]> fileChooserCallbackArray;

    private View gameLoadingCover;
    private ProgressBar gameLoadingProgressBar;
    private TextView gameLoadingProgressText;

    /**
     * Set when the calendar permission request is logged as shown; on denial it adds one extra log
     * event and is reset.
     */
    private boolean calendarPermissionRequested;
    /**
     * Explanation popup shown over the system permission dialog; dismissed and cleared when the
     * permission result arrives.
     */
    private PopupWindow permissionPopup;

    /**
     * Starts for a result with REQUEST_GAME, so when a game-center instance of this screen
     * launches a game, its onActivityResult gets the game id back and tells its page.
     */
    public static void runGame(Activity context, String url, String action, String title, String iconUrl, int gameId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA, title);
        intent.putExtra(URL_DATA, url);
        intent.putExtra(ACTION_DATA, action);
        intent.putExtra(GAME_ICON, iconUrl);
        intent.putExtra(GAME_ID, gameId);
        context.startActivityForResult(intent, REQUEST_GAME);
    }

    /**
     * Plain start with no FROM or task flag; the caller must be an Activity.
     */
    public static void show(Activity context, String url, String action, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA, title);
        intent.putExtra(URL_DATA, url);
        intent.putExtra(ACTION_DATA, action);
        context.startActivity(intent);
    }

    /**
     * Adds FROM, which init keeps in mFrom; the value "readbook" turns on full screen.
     */
    public static void showWithTrace(Context context, String url, String action, String title, String from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA, title);
        intent.putExtra(URL_DATA, url);
        intent.putExtra(ACTION_DATA, action);
        intent.putExtra(FROM, from);
        context.startActivity(intent);
    }

    /**
     * The color is a hex string without '#', later prefixed by setStatusBarColorHex. Starting an
     * activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is added only in
     * that case.
     */
    public static void showAndSetStatusBarColorWithTrace(Context context, String url, String action, String title, String statusBarColor, String from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA, title);
        intent.putExtra(URL_DATA, url);
        intent.putExtra(ACTION_DATA, action);
        intent.putExtra(STATUS_BAR_COLOR, statusBarColor);
        intent.putExtra(FROM, from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showForResult(Activity context, String url, String action, String title, int requestCode, String from) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA, title);
        intent.putExtra(URL_DATA, url);
        intent.putExtra(ACTION_DATA, action);
        intent.putExtra(FROM, from);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Each params entry becomes a string extra via AppHelper.objToString; they are put after the
     * fixed extras, so a key equal to one of them, such as "title_data", overwrites it. A null or
     * empty map adds nothing.
     */
    public static void show(Activity context, String url, String action, String title, boolean isNight, String from, Map<String, Object> params) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_DATA, title);
        intent.putExtra(URL_DATA, url);
        intent.putExtra(ACTION_DATA, action);
        intent.putExtra(IS_NIGHT, isNight);
        intent.putExtra(FROM, from);
        if (params != null && !params.isEmpty()) {
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object data = params.get(key);
                intent.putExtra(key, AppHelper.objToString(data));
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, which is where savedInstanceState is read.
        FragmentStateCompat.fixBundleClassLoader(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Registered before init so page events can arrive as soon as the page loads; balanced by
        // unregister in onDestroy.
        PageEventDispatcher.getInstance().register(this);
        init();
    }

    @SuppressLint("ResourceAsColor")
    protected void init() {
        // Clears a static flag that may remain from an earlier page, so onResume does not run
        // refreshBookEndRecommend on this page before the page itself sets it.
        WebViewJsBridge.addAndReadFlag = false;
        title = getIntent().getStringExtra(TITLE_DATA);
        action = getIntent().getStringExtra(ACTION_DATA);
        url = getIntent().getStringExtra(URL_DATA);
        bookId = getIntent().getStringExtra(KEY_BOOK_ID);
        YYLog.logE("pushState", "webViewActivity mBookId2 == " + bookId + "    mUrl == " + url);
        isTmpBook = getIntent().getStringExtra(KEY_IS_TMP_BOOK);
        statusBarColor = getIntent().getStringExtra(STATUS_BAR_COLOR);
        mFrom = getIntent().getStringExtra(FROM);
        isNight = getIntent().getBooleanExtra(IS_NIGHT, false);
        // These two page paths always get a dark status bar, overriding any color passed in the
        // extras.
        if (url != null && (url.contains("/bookStore/bookDetail") || url.contains("/h5/act/signin"))) {
            statusBarColor = "3B3B3B";
        }
        isGameMainRun = false;
        if (url != null && url.contains(MAIN_RUN_GAME_PARAM)) {
            isGameMainRun = true;
        }

        // The game and no-refresh modes use a layout without pull-to-refresh; the game views
        // looked up here exist only in that layout.
        if (NO_REFRESH.equals(action) || GAME.equals(action) || GAME_CENTER.equals(action)) {
            setContentView(R.layout.activity_webview_no_refresh);
            if (GAME.equals(action)) {
                String gameIcon = getIntent().getStringExtra(GAME_ICON);
                gameLoadingCover = findViewById(R.id.game_loading_cover);
                ((TextView) gameLoadingCover.findViewById(R.id.game_loading_name)).setText(title);
                ((TextView) gameLoadingCover.findViewById(R.id.game_loading_tip)).setText(R.string.game_loading_tip);

                // Rounded game icon with corner value 2 on the loading cover.
                ImageLoader.loadRoundedImage((ImageView) gameLoadingCover.findViewById(R.id.game_loading_icon), gameIcon, 2);
                gameLoadingProgressText = gameLoadingCover.findViewById(R.id.game_loading_progress);
                gameLoadingProgressBar = gameLoadingCover.findViewById(R.id.game_loading_progress_bar);
                gameLoadingCover.setVisibility(View.VISIBLE);

                gameFloatCoinView = findViewById(R.id.game_coins_view);
            }
            // Each helper checks the action itself, so only the matching mode fills its fields;
            // the rest stay null.
            initGameCenterViews();
            initGameViews();
        } else {
            setContentView(R.layout.activity_webview);
        }
        titleView = findViewById(R.id.top_bar_title);
        // Only SECRET mode takes the title text from the extras at this point.
        if (SECRET.equals(action)) {
            titleView.setText(title);
        }
        loadingImage = findViewById(R.id.loading_img);
        loadingRoot = findViewById(R.id.loading_root);
        ImageLoader.loadGif(this, R.drawable.page_loading, loadingImage);
        topBarLayout = findViewById(R.id.rl_top_main);
        headLineView = findViewById(R.id.v_head_line);
        topBarCloseButton = findViewById(R.id.top_bar_close_button);
        // Left button is back, close button always finishes.
        findViewById(R.id.top_bar_l_button).setOnClickListener(this::onTopBarLeftClick);
        findViewById(R.id.top_bar_close_button).setOnClickListener(this::onTopBarCloseClick);

        webViewGroup = findViewById(R.id.webview);
        webViewGroup.setWebViewListener(this);
        webViewGroup.setTouchListener(this);
        webViewGroup.setCloseNewBookEvent(this);

        webViewGroup.getmWebView().setJsListener(this);
        // The chrome client drives the game loading cover and serves the page's file pickers.
        webViewGroup.getmWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(WebView view, int newProgress) {
                // Only game mode updates the cover; for example progress 45 shows "45%". Reaching
                // 100 hides the cover one second later, and repeated 100 reports just set GONE
                // again.
                if (GAME.equals(action)) {
                    if (gameLoadingProgressBar != null && newProgress <= 100) {
                        gameLoadingProgressText.setText(newProgress + "%");
                        gameLoadingProgressBar.setProgress(newProgress);
                    }
                    if (newProgress >= 100) {
                        gameLoadingCover.postDelayed(this::hideLoading, 1000);
                    }
                }
            }

            private void hideLoading() {
                gameLoadingCover.setVisibility(View.GONE);
            }

            // These openFileChooser overloads override nothing; older WebView versions look them
            // up by name to open a picker.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                fileChooserCallback = uploadFile;
                launchFileChooser();
            }

            public void openFileChooser(ValueCallback valueCallback, String s) {
                fileChooserCallback = valueCallback;
                launchFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                fileChooserCallback = valueCallback;
                launchFileChooser();
            }

            // Returning true tells WebView the app will call filePathCallback later;
            // handleFileChooserResult does so, even with null on cancel, so the page can open
            // another picker.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileChooserCallbackArray = filePathCallback;
                launchFileChooser();
                return true;
            }
        });
        // No-refresh modes disable overscroll; the other layout has the refresh view. In
        // no-refresh modes refreshLayout stays null, so users of it must check for null.
        if (NO_REFRESH.equals(action) || GAME_CENTER.equals(action) || GAME.equals(action)) {
            webViewGroup.getmWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            refreshLayout = findViewById(R.id.rll_sj);
            refreshLayout.setColorSchemeResources(R.color.refresh);
            refreshLayout.setOnRefreshListener(this::onPullRefresh);
        }

        if (CLOSED.equals(action)) {
            setCloseEnable();
        }

        // Runs before loadUrl so the overlay already has its final position when it first shows.
        if (!statusBarInited) {
            statusBarInited = true;
            updateLoadingTopMargin();
        }
        // Loaded before the empty-URL check below, which reads the URL back from the view group.
        webViewGroup.loadUrl(url);
        // On the ad-VIP page with no bound account, the bind check is posted to the UI thread once
        // the rest of init has finished.
        if (url != null && url.contains(ActionUrl.URL_AD_VIP_BASE) && !SettingsStore.isBindAccount()) {
            // 广告VIP页面且账号未绑定时检查绑定
            YYHandler.getInstance().runOnUi(() -> {
                checkBindAccount();
            });
        }
        // Game mode shows its own cover instead of the generic loading overlay.
        if (!GAME.equals(action)) {
            LoadingShowOrHide(true);
        }
        // Without a URL the screen closes at once and the remaining setup, including ads and full
        // screen, is skipped.
        if (TextUtils.isEmpty(webViewGroup.getUrl())) {
            finish();
            return;
        }
        /** 全屏 */
        if (webViewGroup.getUrl().contains("YYFullScreen=1")) {
            // onPageFinished checks the same query flag again after each load.
            topBarLayout.setVisibility(View.GONE);
            headLineView.setVisibility(View.GONE);
        }

        hideGameTopBarIfGame();

        /** 沉浸模式 */
        if (mFrom != null && "readbook".equals(mFrom)) {
            setFullScreen(true);
        }
        // Benefit mode gets a transparent status bar with light text and tells the page about ad
        // control if a callback name is set; other modes drop the top bar's top margin to zero
        // when it sits in a LinearLayout.
        if (BENEFIT.equals(action)) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
            notifyAdLoading();
        } else {
            if (topBarLayout != null && topBarLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topBarLayout.getLayoutParams();
                layoutParams.topMargin = 0;
                topBarLayout.setLayoutParams(layoutParams);
            }
        }
        // 加载各位置的插屏广告
        loadInsertAd24();
        // Each loader checks its own ad site's limit and on/off state before binding to this
        // activity.
        loadInsertAd49();
        loadInsertAd30();
        loadInsertAd25();
        loadInsertAd18();
    }

    /**
     * Offsets the loading overlay by 83 dp in benefit mode and 53 dp otherwise; the cast expects a
     * RelativeLayout parent.
     */
    private void updateLoadingTopMargin() {
        if (loadingRoot != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadingRoot.getLayoutParams();
            layoutParams.topMargin = AppHelper.dpToPxInt(BENEFIT.equals(action) ? 83.0f : 53.0f);
            loadingRoot.setLayoutParams(layoutParams);
        }
    }

    /**
     * Game and game-center pages draw their own chrome, so the native top bar and its divider are
     * hidden.
     */
    void hideGameTopBarIfGame() {
        if (action.equals(GAME_CENTER) || action.equals(GAME)) {
            topBarLayout.setVisibility(View.GONE);
            headLineView.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for any openable content type through a chooser; the result returns under
     * REQUEST_FILE_CHOOSER.
     */
    private void launchFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_FILE_CHOOSER);
    }

    private void onTopBarLeftClick(View view) {
        // For this one action the left button closes the screen at once instead of going back
        // through web history.
        if (action.equals(WebViewActivity.LIUJIANFANG)) {
            finish();
            return;
        }
        onBackPressed();
    }

    private void onTopBarCloseClick(View view) {
        finish();
    }

    /**
     * Hex has no '#', so "3B3B3B" becomes "#3B3B3B"; Color.parseColor throws on bad text, which
     * the catch absorbs. Benefit mode returns early to keep the transparent bar set in init.
     */
    private void setStatusBarColorHex(String hex) {
        try {
            if (BENEFIT.equals(action)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#" + hex));//状态栏颜色，不能设置透明色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Window navigation bar color needs API 21 or higher; older versions are left unchanged.
     */
    private void setNavigationBarColorRes(int rid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(rid));
        }
    }

    /**
     * Same rules as setStatusBarColorHex but takes a color resource.
     */
    private void setStatusBarColorRes(int rid) {
        try {
            if (BENEFIT.equals(action)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor((rid)));//状态栏颜色，不能设置透明色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1 gives light status bar text, 2 gives dark text with auto dark mode; any other value
     * changes nothing.
     */
    public void setStatusBarTextColor(int textColor) {
        if (textColor == 1) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        } else if (textColor == 2) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).autoDarkModeEnable(true).init(); //白底黑字
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // Only the array callback is served here; onActivityResult serves the single-Uri callback.
        if (requestCode != REQUEST_FILE_CHOOSER || fileChooserCallbackArray == null) {
            return;
        }
        Uri[] results = null;
        // Cancel or missing data leaves results null, which WebView reads as no file chosen.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Multiple picks come as ClipData; for example three files give an array of three
            // Uris.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // A single data string replaces the ClipData array, so when both are present only that
            // one Uri is returned.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        fileChooserCallbackArray.onReceiveValue(results);
        // Cleared after delivery because WebView allows only one answer per callback.
        fileChooserCallbackArray = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When both callbacks are null there is nothing to answer; otherwise the array callback
        // wins and the single one gets the plain data Uri, or null on cancel.
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (fileChooserCallback == null && fileChooserCallbackArray == null)
                return;
            // Computed before choosing the callback but used only for the single-Uri one.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (fileChooserCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
                return;
            }
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
            }
            return;
        }
        // A game launched by runGame returns GAME_ID; only a game-center page is told, for example
        // id 7 becomes gameCloseCallback('7').
        if (requestCode == REQUEST_GAME) {
            if (data != null) {
                // 游戏关闭回调
                int gameId = data.getIntExtra(GAME_ID, -1);
                if (-1 != gameId) {
                    if (WebViewActivity.GAME_CENTER.equals(action)) {
                        webViewGroup.evaluateJavascript(String.format("javascript:gameCloseCallback('%s')", gameId), null);
                    }
                }
            }
            return;
        }
        // Any other request code still answers a pending file callback with null so the page is
        // not left waiting.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
            return;
        }
        if (fileChooserCallbackArray != null) {
            fileChooserCallbackArray.onReceiveValue(null);
            fileChooserCallbackArray = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page hears about resume before its WebView and timers restart.
        notifyLifeCycle(action, "onResume");
        webViewGroup.resumeWebView();
        webViewGroup.resumeTimers();
        // A static bridge flag asks for the stored JS callback to run once on return; a positive
        // reward type also posts a SignInEvent and is reset to 0 so it fires only once.
        if (WebViewJsBridge.debugFlag) {
            /** 刷新页面 */
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.jsCallbackName);
            WebViewJsBridge.debugFlag = false;
            if (WebViewJsBridge.rewardType > 0) {
                EventBus.getDefault().post(new SignInEvent(WebViewJsBridge.rewardAmount, WebViewJsBridge.rewardType, "", ""));
                WebViewJsBridge.rewardType = 0;
            }
        }
        // Set by the bridge before an ad; runs the ad-closed callback once and clears the flag.
        if (WebViewJsBridge.needResumeRefresh) {
            /** 刷新页面 */
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adClosedCallbackName);
            WebViewJsBridge.needResumeRefresh = false;
        }
        try {
            // Benefit and recharge pages refresh on every return to the foreground.
            if (BENEFIT.equals(action) || RECHARGE.equals(action)) {
                YYHandler.getInstance().runOnUi(() -> refreshPageOnResume());
            }
            // Static application flag consumed once; notifySuccessionSign calls the page's
            // contractPayCallback().
            if (EvveZaApplication.mSuccessionSignState) {
                EvveZaApplication.mSuccessionSignState = false;
                YYHandler.getInstance().runOnUi(() -> notifySuccessionSign());
            }
            // Night reading mode shows the mask and dark system bars. With a custom color, for
            // example "3B3B3B", the day status bar uses it and night uses "1a1a1a"; without one,
            // day bars are white.
            ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();

            if (statusBarColor != null && statusBarColor.length() > 0) {
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                    setNavigationBarColorRes(R.color.readMenu);
                    setStatusBarColorHex("1a1a1a");
                } else {
                    findViewById(R.id.webview_mask).setVisibility(View.GONE);
                    setStatusBarColorHex(statusBarColor);
                }
            } else {
                if (readSettingInfo != null && readSettingInfo.isNight()) {
                    findViewById(R.id.webview_mask).setVisibility(View.VISIBLE);
                    setNavigationBarColorRes(R.color.readMenu);
                    setStatusBarColorRes(R.color.maskNightColor);
                } else {
                    findViewById(R.id.webview_mask).setVisibility(View.GONE);
                    setStatusBarColorRes(R.color.color_white);
                    setNavigationBarColorRes(R.color.color_white);
                }
            }
            // Set by the bridge; refreshes the book-end recommendations once and clears it.
            if (WebViewJsBridge.addAndReadFlag) {
                WebViewJsBridge.addAndReadFlag = false;
                YYHandler.getInstance().runOnUi(() -> refreshBookEndRecommend());
            }
            // Consumed once; loadBookForPush then reports the current book's push state to the
            // page.
            if (ReadDataManager.getInstance().extraFlag) {
                ReadDataManager.getInstance().extraFlag = false;
                loadBookForPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These wrappers all run the page's refreshCurrentPage(); they exist to be passed as method
     * references to runOnUi.
     */
    private void refreshPageOnResume() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * 刷新书籍结束activity列表
     */
    private void refreshBookEndRecommend() {
        webViewGroup.loadUrl("javascript:refreshBookEndRecommend()");
    }

    /**
     * Unlike the JS refresh wrappers, login reloads the whole page.
     */
    private void refreshPageOnLogin() {
        webViewGroup.reload();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is told before its WebView and timers pause.
        notifyLifeCycle(action, "onPause");
        webViewGroup.pauseWebView();
        webViewGroup.pauseTimers();
    }

    @Override
    protected void onStop() {
        super.onStop();
        notifyLifeCycle(action, "onStop");
    }

    @Override
    protected void onDestroy() {
        // Clears a shared static flag and the dispatcher registration before the WebView is torn
        // down.
        AppConstants.webViewShowing = false;
        PageEventDispatcher.getInstance().unregister(this);
        try {
            // The WebView is destroyed before the group releases it; a failure here is logged so
            // the rest of teardown still runs.
            if (webViewGroup != null && webViewGroup.getWebView() != null) {
                webViewGroup.getWebView().destroy();
                webViewGroup.releaseWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (landingDialog != null) {
            landingDialog.dismiss();
        }
        onDestroyNoop3();
        onDestroyNoop2();
        onDestroyNoop1();
        // The withdraw-refresh key does not outlive this screen.
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove(WITHDRAW_REFRESH);
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending overlay hide so it cannot run after the window is gone.
        if (hideLoadingRunnable != null && loadingRoot != null) {
            loadingRoot.removeCallbacks(hideLoadingRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        // Web history comes first, except in recharge mode where back always leaves the page's
        // history.
        if (webViewGroup.canGoBack() && !action.equals(RECHARGE)) {
            webViewGroup.goBackOrForward(-1);
            return;
        }
        // When the page asked to confirm leaving, it decides through checkGoBack() and the screen
        // stays open.
        if (checkGoBackFlag) {
            YYHandler.getInstance().runOnUi(() -> checkGoBackCallback());
            return;
        }
        // Game mode and games in the main page swallow back; they close through their own exit
        // controls.
        if (action != null && action.equals(GAME)) {
            return;
        }
        if (isGameMainRun) {
            return;
        }
        // These pages change coin or sign-in data, so listeners are asked to reload before the
        // screen closes.
        if (SIGN.equals(action) || RAFFLE.equals(action) || WITHDRAW.equals(action) || COINS.equals(action)) {
            PageEventDispatcher.getInstance().notifyReloadData();
        }
        finish();
    }

    @Override
    public void loginResult(UserSaveInfo saveInfo, int mark) {
        // The superclass still receives every result after the page is told.
        if (mark == 3) {
            // 微信绑定结果回传H5
            if (webViewGroup != null) {
                YYHandler.getInstance().runOnUi(() -> notifyWeChatBindSuccess());
            }
        }
        super.loginResult(saveInfo, mark);
    }

    @Override
    public void loginFail(boolean isConnection, int type, int code, String msg) {
        // Type 3 failures go to the page and a toast; the superclass still handles them afterward.
        if (type == 3 && webViewGroup != null) {
            YYHandler.getInstance().runOnUi(() -> showWeChatBindFailed(msg));
        }
        super.loginFail(isConnection, type, code, msg);
    }

    @Override
    public void bindAliPay(String url) {
        // Without a network a toast is shown and authorization is not started.
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络");
            return;
        }
        AliPayManager.getInstance().authorize(this, url, (success, msg, subMsg) -> {
            onAliPayBindResult(success, msg, subMsg);
        });

    }

    private void onAliPayBindResult(boolean success, String msg, String subMsg) {
        if (webViewGroup != null) {
            YYHandler.getInstance().runOnUi(() -> notifyAliPayBindCallback(success, subMsg, msg));
        }
    }

    private void showWeChatBindFailed(String errorMessage) {
        // An empty error message falls back to a default text; the page always gets
        // bindWeChatCallback(0).
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = "微信绑定失败";
        }
        showToast(errorMessage);
        webViewGroup.loadUrl("javascript:bindWeChatCallback(0)");
    }

    private void notifyWeChatBindSuccess() {
        webViewGroup.loadUrl("javascript:bindWeChatCallback(1)");
    }

    /**
     * Success sends '1'; failure sends msg escaped by AppHelper.toJsArg inside the quotes and
     * toasts subMsg or a default text.
     */
    private void notifyAliPayBindCallback(boolean result, String subMsg, String msg) {
        if (!result) {
            showToast(TextUtils.isEmpty(subMsg) ? "支付宝绑定失败" : subMsg);
        }
        String callbackArg = result ? "1" : AppHelper.toJsArg(msg);
        webViewGroup.evaluateJavascript(String.format("javascript:bindAliPayCallback('%s')", callbackArg) ,null);
    }

    private void loadBookForPush() {
        // Only digit-only ids are looked up; for example "1024" becomes 1024, while "abc" returns.
        // A digit string above int range makes Integer.valueOf throw, which the try in onResume
        // catches.
        boolean isNumericId = TextUtils.isDigitsOnly(bookId);
        if (!isNumericId) {
            return;
        }
        int bookId = Integer.valueOf(this.bookId);
        // The database read runs on the IO dispatcher and notifyBookPushState receives the row on
        // the main thread.
        CoroutineLauncher.create(new Task<BookReadHistoryItem>() {
            @Override
            public BookReadHistoryItem submit() {
                // This runs on the IO dispatcher; the result is delivered to notifyBookPushState
                // on the main thread.
                return AppDatabase.getInstance().getBookReadHistoryDao().getById(bookId);
            }
        }).subscribe(Dispatcher.MAIN, historyItem -> notifyBookPushState(historyItem)).execute(Dispatcher.IO);
    }

    private void notifyBookPushState(BookReadHistoryItem historyItem) {
        // A book with no history row counts as push state 1.
        int pushState = 1;
        if (historyItem != null) {
            pushState = historyItem.pushState;
        }

        boolean hasNotify = AppHelper.areNotificationsEnabled(EvveZaApplication.getContext());//开启状态
        boolean hasAgreePush = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
        int pushStateValue = 0;

        // The page sees true only when the book allows push, notifications are on and the user
        // agreed; for example no row, notifications on but no agreement gives false.
        if (pushState == 1 && hasNotify && hasAgreePush) {
            pushStateValue = 1;
        }

        // The computed value is kept on ReadDataManager for other readers.
        ReadDataManager.getInstance().extraValue = pushStateValue;
        YYLog.logE("pushState", "webViewActivity查询当前书籍通知状态 == " + pushState + "    设置通知开关状态 == " + hasNotify + "    用户是否已经同意打开push == " + hasAgreePush);

//       0:关闭、拒绝状态      1:开启状态
        if (pushStateValue == 1) {
            webViewGroup.loadUrl("javascript:notifyBookPushState(true)");
        } else {
            webViewGroup.loadUrl("javascript:notifyBookPushState(false)");
        }
    }

    /**
     * Game-center dialog views, set only in game-center mode and null otherwise.
     */
    private ViewGroup gameCenterDlgView = null;
    private TextView gameCenterZsCount = null;
    private TextView gameCenterMeCount1 = null;
    private TextView gameCenterMeCount = null;
    private ImageView gameCenterKvideo = null;
    private ViewGroup noRewardVideoTitleLayout = null;

    public ViewGroup gameCenterDlgBanner = null;

    /**
     * Game ad containers, set only in game mode.
     */
    public ViewGroup gameScreenAdLayout = null;
    public ViewGroup gameScreenAdLayoutLay = null;
    public Button gameScreenAdLayoutBtn = null;
    public ViewGroup gameScreenAdParentLayout = null;

    public ViewGroup gameBannerPortraitTopLayout = null;
    public ViewGroup gameBannerPortraitBottomLayout = null;
    public ViewGroup gameBannerLandscapeTopLayout = null;
    public ViewGroup gameBannerLandscapeBottomLayout = null;

    /**
     * 显示游戏中心激励弹框
     */
    @SuppressLint("SetTextI18n")
    public void showGameCenterDlg(String ownerId,
                                  String amount,
                                  String totalCount,
                                  String money,
                                  String haveRewardVideo,
                                  String jsCallbackName
    ) {
        // Does nothing outside game-center mode. The video button shows by default and is swapped
        // for the no-video title when haveRewardVideo is null or empty.
        if (gameCenterDlgView != null) {
            gameCenterDlgView.setVisibility(View.VISIBLE);

            gameCenterKvideo.setVisibility(View.VISIBLE);
            noRewardVideoTitleLayout.setVisibility(View.GONE);

            if (haveRewardVideo == null || "".equals(haveRewardVideo)) {
                //无视频
                gameCenterKvideo.setVisibility(View.GONE);
                noRewardVideoTitleLayout.setVisibility(View.VISIBLE);
            }

            // For example amount "50" shows "+50".
            gameCenterZsCount.setText("+" + amount);
            gameCenterMeCount1.setText(totalCount + "");
            gameCenterMeCount.setText(money + "");

            // Each call replaces the listener, so only the latest callback name runs.
            gameCenterKvideo.setOnClickListener(v -> {
                runGameCoinCallbackAndHideDlg(jsCallbackName, v);
            });
        }
    }

    /**
     * Binds the game ad containers; the close button hides the insert-screen ad and informs the
     * listener if one is set.
     */
    private void initGameViews() {
        if (GAME.equals(action)) {
            gameScreenAdLayout = findViewById(R.id.game_insert_screen_layout);
            gameScreenAdLayoutLay = findViewById(R.id.game_insert_screen_layout_lay);
            gameScreenAdLayoutBtn = findViewById(R.id.game_insert_screen_layout_btn);
            gameScreenAdParentLayout = findViewById(R.id.game_insert_screen_parent_layout);

            gameBannerPortraitTopLayout = findViewById(R.id.game_banner_top);
            gameBannerPortraitBottomLayout = findViewById(R.id.game_banner_bottom);
            gameBannerLandscapeTopLayout = findViewById(R.id.game_banner_right);
            gameBannerLandscapeBottomLayout = findViewById(R.id.game_banner_left);
            gameScreenAdLayoutBtn.setOnClickListener(v -> {
                onGameScreenAdCloseClick(v);
            });
        }
    }

    private void onGameScreenAdCloseClick(View view) {
        gameScreenAdParentLayout.setVisibility(View.GONE);
        gameScreenAdLayoutLay.setVisibility(View.GONE);
        if (gameInsertScreenListener != null) {
            gameInsertScreenListener.closeGameScreen();
        }
    }

    private void initGameCenterViews() {
        //游戏中心
        if (GAME_CENTER.equals(action)) {
            gameCenterDlgView = findViewById(R.id.game_center_dlg);
            // An empty click listener makes the dialog root consume taps so they do not reach the
            // page underneath.
            gameCenterDlgView.setOnClickListener(v -> {
            });
            gameCenterZsCount = findViewById(R.id.game_center_dlg_zs_count);
            gameCenterMeCount1 = findViewById(R.id.game_center_dlg_me_count1);
            gameCenterMeCount = findViewById(R.id.game_center_dlg_me_count);
            noRewardVideoTitleLayout = findViewById(R.id.no_reward_video_title_lay);

            ViewGroup insertScreenLayout = findViewById(R.id.game_center_dlg_insert_screen);

            gameCenterKvideo = findViewById(R.id.game_center_dlg_kvideo);
            gameCenterDlgBanner = findViewById(R.id.game_center_dlg_banner);
            findViewById(R.id.game_center_dlg_close).setOnClickListener(this::onGameCenterCloseClick);
        }
    }

    private void onGameCenterCloseClick(View view) {
        hideGameCenterDlg();
    }

    /**
     * Needs game-center mode; the dialog view is null otherwise.
     */
    public void hideGameCenterDlg() {
        gameCenterDlgView.setVisibility(View.GONE);
    }

    /**
     * Runs the page's reward callback, then closes the dialog.
     */
    private void runGameCoinCallbackAndHideDlg(String jsCallbackName, View gameCenterKvideo) {
        webViewGroup.loadUrl("javascript:" + jsCallbackName);
        hideGameCenterDlg();
    }

    private void callGameCoinAddCallback() {
        webViewGroup.loadUrl("javascript:androidGameCoinAddCallback()");
    }

    private void refreshPage() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageWithArg() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage(1)");
    }

    private void refreshRecommendPage() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageOnLoginSuccess() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageByAction() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void checkBindAccount() {
        UserApi.instance().userCheckBind(this);
    }

    /**
     * Only game and game-center pages are told; for example ("game", "onPause") runs
     * androidLifeCycleCallBack('game', 'onPause');. The JS return value is ignored.
     */
    protected void notifyLifeCycle(String action, String lifecycle) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (!GAME.equals(action) && !GAME_CENTER.equals(action)) {
            return;
        }
        if (webViewGroup != null) {
            webViewGroup.evaluateJavascript(String.format("javascript:androidLifeCycleCallBack('%s', '%s');", action, lifecycle), value -> {
            });
        }
    }

    private void refreshPageAfterWithdraw() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageAfterBenefitBind() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageAfterAccount() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageAfterBind() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    private void refreshPageAfterRecharge() {
        webViewGroup.loadUrl("javascript:refreshCurrentPage()");
    }

    /**
     * The spinner stops after 600 ms whether or not the reload has finished.
     */
    private void onPullRefresh() {
        webViewGroup.reload();
        refreshLayout.postDelayed(this::stopRefreshing, 600);
    }

    /**
     * Showing records the start time and schedules a forced hide after 10 seconds. Hiding waits so
     * the overlay stays at least 500 ms: a hide 200 ms after showing is posted for the remaining
     * 300 ms, while one after 700 ms hides at once.
     */
    public void LoadingShowOrHide(boolean isShow) {
        if (loadingRoot != null) {
            if (isShow) {
                loadingStartTime = SystemClock.currentThreadTimeMillis();
                loadingRoot.setVisibility(View.VISIBLE);
                prepareHideLoading();
                loadingRoot.postDelayed(hideLoadingRunnable, 10000);
            } else {
                long time = SystemClock.currentThreadTimeMillis() - loadingStartTime;
                if (time > 500) {
                    loadingRoot.setVisibility(View.GONE);
                } else {
                    prepareHideLoading();
                    loadingRoot.postDelayed(hideLoadingRunnable, 500 - time);
                }
            }
        }
    }

    /**
     * "landscape" rotates the coin view by 90 degrees, any other value keeps 0; collected coins
     * run the page's androidGameCoinAddCallback() on the UI thread.
     */
    public void updateCoinInfo(final int limitTime, final int coinChange, final int maxMoveDistance, final String direction) {
        int rotateAngle = 0;
        //横屏
        if ("landscape".equals(direction)) {
            rotateAngle = 90;
        }
        if (gameFloatCoinView != null) {
            gameFloatCoinView.setCoinInfo(limitTime, coinChange, maxMoveDistance, rotateAngle);
            gameFloatCoinView.setGameCoinListener(this::runGameCoinAddCallbackOnUi);
        }
    }

    private void runGameCoinAddCallbackOnUi() {
        YYHandler.getInstance().runOnUi(this::callGameCoinAddCallback);
    }

    /**
     * Only "visible" and "gone" are understood, starting or stopping the coin animation; other
     * strings change nothing.
     */
    public void showCoinView(String state) {
        if (gameFloatCoinView != null) {
            if ("visible".equals(state)) {
                gameFloatCoinView.setVisibility(View.VISIBLE);
                gameFloatCoinView.start();
            } else if ("gone".equals(state)) {
                gameFloatCoinView.setVisibility(View.GONE);
                gameFloatCoinView.stop();
            }
        }
    }

    /**
     * A 30 dp square pinned to the bottom end; the 170 and 20 margins are raw pixels, not dp.
     */
    public void updateGameFloatCoinView() {
        if (gameFloatCoinView != null) {
            int width = AppHelper.dpToPxLegacy(this, 30.0f);
            int height = AppHelper.dpToPxLegacy(this, 30.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.bottomMargin = 170;
            layoutParams.rightMargin = 20;

            gameFloatCoinView.setLayoutParams(layoutParams);
        }
    }

    public void updateCoinViewLocationimit(String direction, String bannerLocation) {
        if (gameFloatCoinView != null) {
            gameFloatCoinView.applyBannerOffset(direction, bannerLocation);
        }
    }

    /**
     * The exit view's openUrl copies isGameMainRun when shown; other states are ignored.
     */
    public void showExitIcon(String state) {
        GameExitView gameExitView = findViewById(R.id.game_exit_icon);
        if (gameExitView != null) {
            if ("visible".equals(state)) {
                gameExitView.openUrl = isGameMainRun;
                gameExitView.setBackgroundResource(R.drawable.youxituichu);
                gameExitView.setVisibility(View.VISIBLE);
            } else if ("gone".equals(state)) {
                gameExitView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Landscape form of the exit icon: rotated 90 degrees with its rotated drawable, 30 dp square,
     * bottom margin 50 px.
     */
    public void updateGameExitView() {
        GameExitView gameExitView = findViewById(R.id.game_exit_icon);
        if (gameExitView != null) {
            gameExitView.setExitRotation(90);
            gameExitView.setBackgroundResource(R.drawable.youxituichu90);

            int width = AppHelper.dpToPxLegacy(this, 30.0f);
            int height = AppHelper.dpToPxLegacy(this, 30.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.bottomMargin = 50;
            layoutParams.rightMargin = 20;

            gameExitView.setLayoutParams(layoutParams);
        }
    }

    /**
     * The exit view keeps the URL and uses the action as its title.
     */
    public void updateEditViewJumpUrl(String url, String action) {
        GameExitView gameExitView = findViewById(R.id.game_exit_icon);
        if (gameExitView != null) {
            gameExitView.url = url;
            gameExitView.title = action;
        }
    }

    public void reloadDataByJs() {

    }

    public void showGameBannerAd(ViewGroup reference, String bannerData) {

    }

    /**
     * Called when the game insert-screen ad's close button is tapped.
     */
    public interface GameInsertScreenListener {
        void closeGameScreen();
    }

    /**
     * May be null; onGameScreenAdCloseClick checks before calling.
     */
    private GameInsertScreenListener gameInsertScreenListener;

    public void showGameInsertScreenAd(String style, final GameInsertScreenListener listener) {
    }

    /**
     * Only the login action shows the waiting dialog; the 0L value is passed through to
     * ToastDialog.
     */
    public void startLanding() {
        if ("login".equals(action)) {
            landingDialog = ToastDialog.show(WebViewActivity.this, "登录中，请稍候", 0L);
        }
    }

    private void onLandingNoop() {

    }

    private void onDestroyNoop1() {

    }

    private void onDestroyNoop2() {

    }

    private void onDestroyNoop3() {

    }

    public void closeLanding() {
        if ("login".equals(action) && landingDialog != null) {
            landingDialog.dismiss();
        }
    }

    /**
     * Only benefit mode allows the sign-in dialog.
     */
    public boolean isCanShowSignDialog() {
        return action.equals(BENEFIT);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Called only for changes the activity handles itself, so the page is reloaded to lay out
        // again for the new configuration.
        super.onConfigurationChanged(newConfig);
        if (webViewGroup != null) {
            webViewGroup.reload();
        }
    }

    /**
     * The dialog is built on the UI thread; confirming opens makeSureUrl in a new screen with the
     * UNKNOWN action.
     */
    public void showCancelUser(String title, String content, final String makeSureUrl) {
        YYHandler.getInstance().runOnUi(() -> showCancelUserDialog(title, content, makeSureUrl));
    }

    private void showCancelUserDialog(String title, String content, final String makeSureUrl) {
        ConfirmDialog2.showDialog(this, new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void okClick() {
                showWithTrace(WebViewActivity.this, makeSureUrl, UNKNOWN, "", "");
            }

            @Override
            public void cancelClick() {
            }

            @Override
            public void onClose() {
            }
        }, content).show();
    }

    public void goBack() {
        // Game mode returns its GAME_ID as the result, which the launcher reads under REQUEST_GAME
        // once this screen finishes.
        if (GAME.equals(action)) {
            int id = getIntent().getIntExtra(GAME_ID, -1);
            Intent intent = new Intent();
            intent.putExtra(GAME_ID, id);
            setResult(Activity.RESULT_OK, intent);
        }
        onBackPressed();
    }

    public void closeView() {
        finish();
    }

    @Override
    public void close() {
        // A temporary book is removed from the shelf before closing; bookId must then be a
        // parseable int.
        if ("true".equals(isTmpBook) && !TextUtils.isEmpty(bookId)) {
            BookShelfManager.getInstance().removeBook(Integer.parseInt(bookId), false);
        }
        // the page's close closes the screen
        closeView();
    }

    private void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoading() {
        // Hides the error view and shows the overlay before reloading, so the retry starts from a
        // clean state.
        if (webViewGroup != null && webViewGroup.errorView != null) {
            webViewGroup.errorView.setVisibility(View.GONE);
        }
        LoadingShowOrHide(true);
        webViewGroup.reload();
    }

    @Override
    public void onRecvError() {
        LoadingShowOrHide(false);
    }

    @Override
    public void onPageFinished(String title, boolean canGoBack) {
        // The overlay hides on every finish, including failed loads.
        LoadingShowOrHide(false);

        if (topBarLayout == null || webViewGroup == null || headLineView == null || titleView == null) {
            return;
        }
        // On error the top bar is forced visible so the user can leave, and the title comes from
        // the first matching URL fragment. Order matters: "benefitExplain" is tested before
        // "benefit", which also matches it. No match leaves an empty title.
        if (webViewGroup.isErrorViewVisible()) {
            topBarLayout.setVisibility(View.VISIBLE);
            headLineView.setVisibility(View.VISIBLE);
            // 按打开的地址确定标题
            String errorTitle = "";
            if (url.contains("benefitExplain")) {
                errorTitle = "福利中心规则说明";
            } else if (url.contains("benefit")) {
                errorTitle = "福利中心";
            } else if (url.contains("cash")) {
                errorTitle = "提现";
            } else if (url.contains("accountDetail")) {
                errorTitle = "账户明细";
            } else if (url.contains("signin")) {
                errorTitle = "签到福利";
            } else if (url.contains("raffle")) {
                errorTitle = "幸运大转盘";
            } else if (url.contains("contactUs")) {
                errorTitle = "联系我们";
            } else if (url.contains("feedback")) {
                errorTitle = "意见反馈";
            } else if (url.contains("about")) {
                errorTitle = "关于我们";
            } else if (url.contains("appProtocol.html?protocolType=1")) {
                errorTitle = "隐私协议";
            } else if (url.contains("appProtocol.html?protocolType=2")) {
                errorTitle = "用户协议";
            } else if (url.contains("systemPermission")) {
                errorTitle = "系统权限清单";
            } else if (url.contains("personalInfo")) {
                errorTitle = "个人信息收集清单";
            } else if (url.contains("sdk")) {
                errorTitle = "第三方SDK目录";
            } else if (url.contains("privilegeVIP")) {
                errorTitle = "会员特权";
            } else if (url.contains("privilegeDetail")) {
                errorTitle = "特权说明";
            } else if (url.contains("coins")) {
                errorTitle = "金币明细记录";
            } else if (url.contains("record")) {
                errorTitle = "金币提现记录";
            } else if (url.contains("record")) {
                errorTitle = "金币提现记录";
            }
            titleView.setText(errorTitle);
        } else {
            //全屏
            if (!TextUtils.isEmpty(webViewGroup.getUrl()) && webViewGroup.getUrl().contains("YYFullScreen=1")) {
                topBarLayout.setVisibility(View.GONE);
                headLineView.setVisibility(View.GONE);
            }

            hideGameTopBarIfGame();

            // These modes tell the view group the load is complete.
            if (BENEFIT.equals(action) || TASK_CENTER.equals(action) || PRIVILEGE_AD.equals(action)) {
                webViewGroup.onLoadFinished();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void withdrawSuccess() {
        // Pages that show balances refresh after a withdrawal; any other page closes.
        if (BENEFIT.equals(action) || WITHDRAW.equals(action) || TASK_CENTER.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterWithdraw);
        } else {
            finish();
        }
    }

    public void bindSuccess() {
        // Every branch ends in refreshCurrentPage(); only the wrapper differs by mode.
        if (BIND.equals(action) || WITHDRAW.equals(action) || TASK_CENTER.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterBind);
        } else if (BENEFIT.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterBenefitBind);
        } else {
            YYHandler.getInstance().runOnUi(this::refreshPage);
        }
    }

    @Override
    public void checkGoBack(boolean checked) {
        checkGoBackFlag = checked;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void rechargeSuccess() {
        if (webViewGroup == null) {
            return;
        }
        // Recharge mode closes; account and privilege pages refresh; game and no-refresh pages run
        // the stored bridge callback directly on the calling thread; all others refresh.
        if (RECHARGE.equals(action)) {
            finish();
        } else if (ACCOUNT.equals(action) || PRIVILEGE_AD.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterAccount);
            onLandingNoop();
        } else if (NO_REFRESH.equals(action) || GAME.equals(action) || GAME_CENTER.equals(action)) {
            if (!TextUtils.isEmpty(WebViewJsBridge.jsCallbackName)) {
                webViewGroup.loadUrl("javascript:" + WebViewJsBridge.jsCallbackName);
            }
        } else {
            YYHandler.getInstance().runOnUi(this::refreshPageAfterRecharge);
        }
    }

    public void refreshByAction(String action) {
        //刷新页面
        YYHandler.getInstance().runOnUi(this::refreshPageByAction);
    }

    /**
     * Lets the page decide whether back should close the screen.
     */
    private void checkGoBackCallback() {
        webViewGroup.loadUrl("javascript:checkGoBack()");
    }

    /**
     * Shows the close button and centres the title next to it.
     */
    public void setCloseEnable() {
        topBarCloseButton.setVisibility(View.VISIBLE);
        titleView.setGravity(Gravity.CENTER);
    }

    /**
     * Skipped when no ad-control callback name is set.
     */
    public void notifyAdLoading() {
        if (!TextUtils.isEmpty(WebViewJsBridge.adControlCallbackName)) {
            webViewGroup.loadUrl("javascript:" + WebViewJsBridge.adControlCallbackName);
        }
    }

    @Override
    public void webRefresh() {
        if (webViewGroup == null) {
            return;
        }
        // Account info is requested first, then the page refreshes with argument 1.
        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 32);
        YYHandler.getInstance().runOnUi(this::refreshPageWithArg);
    }

    @Override
    public void onRenderProcessGone() {
        // With the render process gone the page cannot continue, so the user sees an error and the
        // screen closes.
        YYHandler.getInstance().runOnUi(this::showServiceError);
    }

    private void showServiceError() {
        ToastUtil.showToast(this, "服务错误，请稍后重试", Toast.LENGTH_SHORT);
        finish();
    }

    /**
     * The login page closes itself; account-related pages reload fully; others refresh through JS.
     */
    public void loginSuccess() {
        if (LOGIN.equals(action)) {
            finish();
        } else if (BENEFIT.equals(action) || TASK_CENTER.equals(action) || PRIVILEGE_AD.equals(action) || RECHARGE.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshPageOnLogin);
        } else if (RECOMMEND_END_PAGE.equals(action)) {
            YYHandler.getInstance().runOnUi(this::refreshRecommendPage);
        } else {
            YYHandler.getInstance().runOnUi(this::refreshPageOnLoginSuccess);
        }
    }

    /**
     * Priority 80 means this handler runs before lower-priority subscribers posting on the same
     * thread. Code 1001 goes straight to the superclass and 1004 tells the page
     * callbackVideoState(2) whatever the success flag.
     */
    @Override
    @Subscribe(priority = 80, threadMode = ThreadMode.POSTING)
    public void onEventResult(BusBooleanEvent booleanEvent) {
        switch (booleanEvent.code) {
            case 1001:
                super.onEventResult(booleanEvent);
                break;
            case 1004:
                webViewGroup.loadUrl("javascript:callbackVideoState(2)");
                break;
            default:
                if (booleanEvent.success) {
                    switch (booleanEvent.code) {
                        // Successful login codes 100, 102, 104 and 105, bind codes 101 and 103,
                        // and logout code 106 are handled here; other codes and every failure go
                        // to the superclass.
                        case 100:
                        case 102:
                        case 104:
                        case 105:
                            loginSuccess();
                            break;
                        case 101:
                        case 103:
                            bindSuccess();
                            break;
                        case 106:
                            logoutSuccess();
                            break;
                        default:
                            super.onEventResult(booleanEvent);
                            break;
                    }
                } else {
                    super.onEventResult(booleanEvent);
                }
                break;

        }
    }

    /**
     * Only pages tied to the account reload after logout.
     */
    public void logoutSuccess() {
        if (BENEFIT.equals(action) || TASK_CENTER.equals(action) || PRIVILEGE_AD.equals(action)) {
            webViewGroup.reload();
        }
    }

    @Override
    public void buySucceed(int mBizType) {
        webViewGroup.onBuySucceed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through goBack so game mode sets its result first; returning true stops
        // the system from handling the key again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // Adds FLAG_FULLSCREEN, lets the window reach into short-edge display cutouts on API
            // 28 and higher, then applies fixed system UI flags. Passing false clears only
            // FLAG_FULLSCREEN.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(attrs);
            getWindow().getDecorView().setSystemUiVisibility(4870);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI flags are reapplied each time focus returns, since they can be reset while
        // focus is away.
        if (hasFocus) {
            // 阅读页进入时保持沉浸式全屏
            if (mFrom != null && "readbook".equals(mFrom)) {
                getWindow().getDecorView().setSystemUiVisibility(5894);
            }
        }
    }

    public void enteringView(String action) {
    }

    @Override
    public void onTouchMove() {
        // Any touch restarts the floating coin's countdown.
        if (gameFloatCoinView != null) {
            gameFloatCoinView.resetCountdown();
        }
    }

    @Override
    public void onTouchUp() {
        if (gameFloatCoinView != null) {
            gameFloatCoinView.resetCountdown();
        }
    }

    @Override
    public void onWebViewProgressChanged(int progress) {
        // Hides the overlay when progress reaches 100, which may come before onPageFinished.
        if (progress >= 100) {
            LoadingShowOrHide(false);
        }
    }

    @Override
    public void openBookDetail(int bookId) {
    }

    @Override
    public void login() {
        NewLoginActivity.start(this);
    }

    /** The recharge/VIP page's purchase through Google Play; the page's callback gets the outcome. */
    @Override
    public void googlePay(String payData, String productType, String callback) {
        // The bridge is taken before payment starts. Success and completion report 0, pending
        // reports 1 and errors pass their own code to the page callback.
        WebViewJsBridge bridge = webViewGroup.getmWebView().getJavascriptAction();
        GooglePay.create(this).setPayCallback(new GooglePay.PayCallback() {
            @Override
            public void onPaySuccess(String purchaseToken) {
                bridge.runPayCallback(callback, 0);
            }

            @Override
            public void onPending() {
                bridge.runPayCallback(callback, 1);
            }

            @Override
            public void onPayComplete() {
                bridge.runPayCallback(callback, 0);
            }

            @Override
            public void onError(int errCode, String msg) {
                bridge.runPayCallback(callback, errCode);
            }
        }).startPay(payData, productType);
    }

    private void showShareDialog(int type, String title, String desc, String img, String shareUrl) {
        // The recommend end page gets a status bar height top margin and dark status bar text
        // before the dialog opens.
        if (RECOMMEND_END_PAGE.equals(action)) {
            if (refreshLayout != null && refreshLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) refreshLayout.getLayoutParams();
                // 顶部留出状态栏高度
                layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
                refreshLayout.setLayoutParams(layoutParams);
            }
            ImmersionBar.with(this).reset().statusBarDarkFont(true).transparentStatusBar()
                    .navigationBarColor(R.color.color_white).init();
        }
        // An existing "share_dialog" fragment is reused, so repeated calls open only one dialog;
        // an empty description falls back to a default text.
        ShareDialog shareListener = (ShareDialog) getSupportFragmentManager().findFragmentByTag("share_dialog");
        if (shareListener == null) {
            shareListener = ShareDialog.Companion.newInstance(2, type, title,
                    TextUtils.isEmpty(desc) ? "你阅读的朋友" : desc,
                    img, AppConfigManager.getInstance().getUrLsUrl(),
                    "", shareUrl);
            shareListener.show(getSupportFragmentManager(), "share_dialog");
        }
    }

    @Override
    public void onDlgClose() {
        // Restores the status and navigation bar styling after the share dialog closes.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).transparentStatusBar()
                .navigationBarColor(R.color.color_white).init();
    }

    @Override
    public void share(String from, int type, String title, String desc, String img) {
        // Ignored while the screen is not running or when the title is empty; the from argument
        // becomes the share URL.
        if (isRunning) {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            YYHandler.getInstance().runOnUi(() -> showShareDialog(type, title, desc, img, from));
        }
    }

    /**
     * The loader is not kept in a field; after the limit and site checks it is only bound to this
     * activity.
     */
    private void loadInsertAd24() {
        if (AdConfigManager.getInstance().isWithinLimit(24) && AdConfigManager.getInstance().isSiteEnabled(24)) {
            ChapterAdLoader insertAdLoader = new ChapterAdLoader(24, 0, 0);
            insertAdLoader.setActivity(this);
        }
    }

    private void loadInsertAd18() {
        if (AdConfigManager.getInstance().isWithinLimit(18) && AdConfigManager.getInstance().isSiteEnabled(18)) {
            ChapterAdLoader insertAdLoader = new ChapterAdLoader(18, 0, 0);
            insertAdLoader.setActivity(this);
        }
    }

    private void loadInsertAd30() {
        if (AdConfigManager.getInstance().isWithinLimit(30) && AdConfigManager.getInstance().isSiteEnabled(30)) {
            ChapterAdLoader insertAdLoader = new ChapterAdLoader(30, 0, 0);
            insertAdLoader.setActivity(this);
        }
    }

    private void loadInsertAd25() {
        if (AdConfigManager.getInstance().isWithinLimit(25) && AdConfigManager.getInstance().isSiteEnabled(25)) {
            ChapterAdLoader insertAdLoader = new ChapterAdLoader(25, 0, 0);
            insertAdLoader.setActivity(this);
        }
    }

    private void loadInsertAd49() {
        if (AdConfigManager.getInstance().isWithinLimit(49) && AdConfigManager.getInstance().isSiteEnabled(49)) {
            ChapterAdLoader insertAdLoader = new ChapterAdLoader(49, 0, 0);
            insertAdLoader.setActivity(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJavaScriptActionEvent(final WebViewEvent event) {
        try {
            // Only "event_finish" is acted on; an exception such as a null event string is logged.
            if (event.event.equals("event_finish")) {
                YYHandler.getInstance().runOnUi(this::finish);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBusStringEvent(final BusStringEvent event) {
        // 201 carries an error: the login dialog closes and the text is shown. 200 carries the
        // login code, and its sticky event is removed first so it is not delivered again.
        if (event.code == 201) {
            dismissLoginDialog();
            showToast(event.event);
        } else if (event.code == 200) {
            EventBus.getDefault().removeStickyEvent(event);
            loginByWeChat(event.code, event.event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 23)
    public void onPermissionEvent(PermissionCalenderEvent event) {
        YYLog.logE("BookWelfareFragment", "H5更改签到开关状态  @0 == onPermissionEvent == WebViewActivity");
        if (webViewGroup == null) {
            return;
        }
        if (event != null) {
            Context context = webViewGroup.getContext();
            // Both calendar permissions must be granted to add or remove the reminder at once.
            if (ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(EvveZaApplication.getContext(), Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                if (event.state) {
                    addSignCalendarReminder(context);
                } else {
                    removeSignCalendarReminder(context);
                }
            } else {
                // Otherwise the explanation popup appears after 300 ms and the system request goes
                // out with code 1024; onRequestPermissionsResult cancels or dismisses the popup.
                webViewGroup.postDelayed(calendarCheckRunnable, 300);
                String[] permissions = new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};
                requestPermissions(permissions, 1024);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean isUserClickRefuse = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_click_calendar_permission_refuse", Boolean.FALSE).booleanValue();
                    // The request is logged as shown, and marked for denial logging, only when the
                    // user has not refused before or the system would still show rationale for
                    // both permissions.
                    if (!isUserClickRefuse || (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_CALENDAR) && shouldShowRequestPermissionRationale(Manifest.permission.READ_CALENDAR))) {
                        BiStoreEngine.getInstance().logEvent("64-1-1", "show", new HashMap<>());
                        calendarPermissionRequested = true;
                    }
                } else {
                    BiStoreEngine.getInstance().logEvent("64-1-1", "show", new HashMap<>());
                }
            }
        }
    }

    private void removeSignCalendarReminder(Context context) {
        // The title must match the one built in addSignCalendarReminder so deleteCalendarEvent
        // finds the same event.
        String calendarTitle = "【" + AppHelper.getAppName() + "】每日签到领金币，连续签到翻倍领";
        CalendarReminderUtil.deleteCalendarEvent(context, calendarTitle, new Result<Boolean>() {
            @Override
            public void callBack(Boolean aBoolean) {
                // The page hears notifySignState(false) only after a successful delete; the toast
                // and log event need the screen running.
                if (webViewGroup != null && aBoolean) {
                    webViewGroup.loadUrl("javascript:notifySignState(false)");
                    if (isRunning) {
                        ToastUtil.showToast(webViewGroup.getContext(), "已关闭签到提醒,记得每日签到呦~", Toast.LENGTH_SHORT);
                        BiStoreEngine.getInstance().logEvent("29-3-2", "click", new HashMap<>());
                    }
                }
            }
        });
    }

    private void addSignCalendarReminder(Context context) {
        // Builds today at 09:15:00; Calendar.MONTH is zero-based, so 2 becomes 3, and fields are
        // not zero-padded, so day 5 stays "5".
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        String startDateStr = Calendar.getInstance().get(Calendar.YEAR) + "-" +
                (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" +
                nowDay + " " + "09:15:00";
        long startDate = Util.Time.string2Millis(startDateStr);
        String calendarTitle = "【" + AppHelper.getAppName() + "】每日签到领金币，连续签到翻倍领";
        String calendarContent = "每日签到提醒";
        CalendarReminderUtil.addCalendarEvent(context,
                calendarTitle, calendarContent, startDate,
                this::onSignCalendarResult);
    }

    private void onSignCalendarResult(Boolean aBoolean) {
        // Success tells the page notifySignState(true); the toast and log need the screen running.
        if (webViewGroup != null && aBoolean) {
            webViewGroup.loadUrl("javascript:notifySignState(true)");
            if (isRunning) {
                ToastUtil.showToast(webViewGroup.getContext(), "已打开签到提醒", Toast.LENGTH_SHORT);
                BiStoreEngine.getInstance().logEvent("29-3-1", "click", new HashMap<>());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation popup is dismissed for every request code.
        dismissPermissionPopup();
        if (requestCode == 1024) {
            // Only the first result, WRITE_CALENDAR as requested first, decides success.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BiStoreEngine.getInstance().logEvent("64-1-3", "click", new HashMap<>());
                addSignCalendarReminder(this);
            } else {
                /**
                 * 处理用户拒绝
                 */
                PermissionRationaleDialog permissionRationaleDialog = new PermissionRationaleDialog();
                // On denial a rationale dialog offers the app settings, and the refusal is saved
                // so onPermissionEvent can stop logging the request as shown.
                permissionRationaleDialog.setMessage("为了您能正常使用此功能，需要您允许使用日历权限");
                permissionRationaleDialog.setListener(new PermissionRationaleDialog.PermissionRationaleListener() {
                    @Override
                    public void onCancel() {
                        BiStoreEngine.getInstance().logEvent("64-1-6", "click", new HashMap<>());
                    }

                    @Override
                    public void onConfirm() {
                        PermissionManager.startPermissionSet(WebViewActivity.this);
                        BiStoreEngine.getInstance().logEvent("64-1-5", "click", new HashMap<>());
                    }
                });
                permissionRationaleDialog.show(getSupportFragmentManager(), PermissionRationaleDialog.class.getSimpleName());
                BiStoreEngine.getInstance().logEvent("64-1-4", "show", new HashMap<>());
                if (calendarPermissionRequested) {
                    BiStoreEngine.getInstance().logEvent("64-1-2", "click", new HashMap<>());
                    calendarPermissionRequested = false;
                }
                DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_click_calendar_permission_refuse", Boolean.TRUE);
            }
        }
    }

    private void notifySuccessionSign() {
        webViewGroup.loadUrl("javascript:contractPayCallback()");
    }

    private void prepareHideLoading() {
        // A fresh runnable is stored each time so the latest one can be cancelled in
        // onDetachedFromWindow.
        hideLoadingRunnable = this::hideLoadingRoot;
    }

    private void hideLoadingRoot() {
        loadingRoot.setVisibility(View.GONE);
    }

    private void showCalendarPermissionPopup() {
        // Shown under the title while the system permission dialog is up; the width is the screen
        // minus 40 dp, and only an Activity context can host it.
        if (webViewGroup == null) {
            return;
        }
        final Context context = webViewGroup.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View popView = View.inflate(activity, R.layout.pop_layput_permission, null);
            TextView textView = popView.findViewById(R.id.permission_content);
            textView.setText(R.string.permission_calender);
            permissionPopup = new PopupWindow(popView, Util.Size.getScreenWidth() - Util.Size.dp2px(40.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            permissionPopup.setBackgroundDrawable(new ColorDrawable(0));
            permissionPopup.setAnimationStyle(R.style.PopupWindowAnimStyle);
            permissionPopup.setFocusable(true);
            permissionPopup.setOutsideTouchable(false);
            permissionPopup.showAsDropDown(titleView, Util.Size.dp2px(-20.0f), Util.Size.dp2px(-15.0f), Gravity.END);
        }
    }

    /**
     * A single instance, so dismissPermissionPopup can cancel the delayed popup with
     * removeCallbacks.
     */
    private final Runnable calendarCheckRunnable = () -> showCalendarPermissionPopup();

    /**
     * Cancels a popup that has not appeared yet and dismisses one already showing.
     */
    private void dismissPermissionPopup() {
        if (webViewGroup != null) {
            webViewGroup.removeCallbacks(calendarCheckRunnable);
            if (permissionPopup != null) {
                permissionPopup.dismiss();
                permissionPopup = null;
            }
        }
    }
}
