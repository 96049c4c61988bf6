/*
 * Shared base for the app's screens: it links the activity lifecycle to EventBus, a floating
 * playback view tied to a TTS book id, a login presenter and a dialog queue. onCreate registers
 * with EventBus and shows the floating view, and onDestroy releases the presenter, removes the
 * view and unregisters. onResume re-reads the TTS settings and may open a book pulled from the
 * shelf. showLoginDlg or userLoginEvent records loginSource and creates the presenter, which later
 * calls back into loginResult, loginFail or logoutResult; these clear the login flags, post bus
 * events and log reports. currentBookId and showFloatingView are shared between the settings
 * refresh and the event handlers.
 */
package com.evveza.adreader.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bi.LoginTypeConverter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.service.api.ShelfApi;
import com.evveza.adreader.service.event.ControlEvent;
import com.evveza.adreader.service.event.PlayShowEvent;
import com.evveza.adreader.service.event.QueryVipEvent;
import com.evveza.adreader.service.event.SignInEvent;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.user.account.AccountManagerActivity;
import com.evveza.adreader.ui.user.account.LoginContract;
import com.evveza.adreader.ui.user.account.LoginPresenter;
import com.evveza.adreader.ui.user.account.LoginTypeMapper;
import com.evveza.adreader.ui.user.login.phone.PhoneLoginActivity;
import com.evveza.adreader.ui.user.login.wechat.WechatLoginActivity;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.FloatingView.FloatingView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.manager.dialog.DialogManager;
import com.evveza.common.ui.manager.dialog.DialogTask;
import com.evveza.common.ui.manager.dialog.IDialogManager;
import com.evveza.common.util.Util;
import com.evveza.data.AppState;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.event.tts.BookDeleteEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends FragmentActivity implements LoginContract.View2, IDialogManager {
    private static final String TAG = "BaseActivity";

    /**
     * Created and shown in onCreate, created again by updateFloatingView if it is null, and
     * removed in onDestroy; every caller checks it for null.
     */
    public FloatingView floatingView;
    /**
     * True from the end of onResume until onPause.
     */
    public boolean isRunning;
    /**
     * Book id last bound to the floating view; handleDeleteBookEvent compares deleted books
     * against it.
     */
    private int currentBookId;
    private boolean showFloatingView;

    protected final DialogManager dialogManager = new DialogManager(this);
    protected LoginContract.Presenter loginPresenter;
    protected String loginSource;

    /**
     * loginRequesting and loginPending are cleared on every login outcome handled here;
     * rechargeSucceeded is set by rechargeSuccess and is not reset in this class.
     */
    protected boolean loginRequesting;
    protected boolean loginPending;
    protected boolean rechargeSucceeded;

    /**
     * Reads the persisted TTS book id and visibility flag and passes playStatus false, so a
     * refresh never marks the view as playing.
     */
    private void refreshFloatingView() {
        currentBookId = SettingsStore.getTtsBookId();
        showFloatingView = SettingsStore.isTtsShowFloatView();
        updateFloatingView(currentBookId, showFloatingView, false);
    }

    /**
     * Runs only when the built-in-book setting is on and sends the ids of the non-ad shelf books.
     * Both outcomes log event "21-1-1": a failure logs book 0 with the error code and message, and
     * a success logs errorCode 0 and then opens ReadActivity with the book id and a trace.
     */
    private void pullBooksFromShelf() {
        if (!SettingsStore.isObtainBuiltinBook()) {
            return;
        }
        final List<Integer> ids = BookShelfManager.getInstance().getNonAdBookIds();
        ShelfApi.instance().getPullBook(this, ids, new ShelfApi.OnBookListener() {

            @Override
            public void onOpenFail(int code, String msg) {
                HashMap<String, String> extras2 = new HashMap<>();
                extras2.put("errorCode", String.valueOf(code));
                extras2.put("errorMsg", msg);
                Map<String, Object> argsMap2 = BiStoreEngine.getInstance().buildParamsWithArgs( 0, "", extras2);
                BiStoreEngine.getInstance().logEvent("21-1-1", "show", argsMap2);
            }

            @Override
            public void openBook(int bookId) {
                HashMap<String, String> extras2 = new HashMap<>();
                extras2.put("errorCode", String.valueOf(0));
                extras2.put("errorMsg", "");
                Map<String, Object> argsMap2 = BiStoreEngine.getInstance().buildParamsWithArgs( bookId, "", extras2);
                BiStoreEngine.getInstance().logEvent("21-1-1", "show", argsMap2);
                String trace = BiStoreEngine.getInstance().buildTrace( "21", "21-1-1", "" + bookId);
                Map<String, Object> params = new HashMap<>();
                params.put("keyBookId", bookId);
                params.put("keyIsTmpBookTrace", trace);
                AppHelper.startActivityWithParams(BaseActivity.this, ReadActivity.class, params);
            }
        });
    }

    private void showLoginToast(String msg) {
        showToast(msg);
    }

    private void showLogoutToast(String msg) {
        showToast(msg);
    }

    /**
     * Only a deletion of the bound book matters: the persisted flag is turned off first, so the
     * refresh that follows reads false and hides the view.
     */
    private void handleDeleteBookEvent(BookDeleteEvent bookDeleteEvent) {
        if (bookDeleteEvent.getBookId() == currentBookId) {
            SettingsStore.setTtsShowFloatView(false);
            refreshFloatingView();
        }
    }

    /**
     * Maps the login type to the reported value: 0 and 1 become 0, 2 and 3 become 1, 4 becomes 2,
     * 7 becomes 3, and others pass through unchanged (5 stays 5, while 7 becomes 3). The current
     * loginSource goes into the report.
     */
    private void reportLoginState(UserSaveInfo userSaveInfo, int type) {
        int bitmapType;
        switch (type) {
            case 0:
            case 1:
                bitmapType = 0;
                break;
            case 2:
            case 3:
                bitmapType = 1;
                break;
            case 4:
                bitmapType = 2;
                break;
            case 7:
                bitmapType = 3;
                break;
            default:
                bitmapType = type;
                break;
        }
        HashMap<String, String> extras = new HashMap<>();
        extras.put("userId", userSaveInfo.getUserId());
        extras.put("state", String.valueOf(userSaveInfo.getStatus()));
        extras.put("type", String.valueOf(bitmapType));
        extras.put("isBind", String.valueOf(userSaveInfo.isBind));
        Map<String, Object> argsMap = BiStoreEngine.getInstance().buildParamsWithArgs( 0, loginSource, extras);
        BiStoreEngine.getInstance().logEvent("35-1-11", "show", argsMap);
    }

    /**
     * A non-zero code or data that won't convert ends the call silently, and failures are ignored.
     * Otherwise the coin exchange object is handed to ReadDataManager even when null, the two
     * counts are cached in DefaultKV only if their nested objects exist, and bus event 1106 is
     * posted last so listeners read the stored values.
     */
    private void fetchUserReadConfig() {

        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(final ApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }
                UserReadCfg userReadCfg = (UserReadCfg) AppHelper.convertToType(response.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) {
                    return;
                }
                ReadDataManager.getInstance().setCoinExcChangeBean(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (userReadCfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                }
                EventBus.getDefault().post(new BusStringEvent(1106, null));
            }

            @Override
            public void onFailure(final int errorCode, final String msg) {
            }
        });
    }

    /**
     * The view hides when it is not wanted, when the id is zero or negative, or in running mode 3.
     * For example, bookId 0 hides it whatever the flag says.
     */
    private void updateFloatingView(int bookId, boolean isShowFloatingView, boolean playStatus) {
        if (!isShowFloatingView || bookId <= 0 || AppState.instance.getRunningMode() == 3) {
            if (floatingView != null)
                floatingView.hide();
            return;
        }
        // This check comes after the hide branch, so in a ReadActivity an existing view is still
        // hidden but is never created or shown.
        if (this instanceof ReadActivity) {
            return;
        }
        if (floatingView == null) {
            floatingView = new FloatingView(this);
        }
        floatingView.bindBook(bookId, playStatus);
        floatingView.showForBook(bookId);
    }

    /**
     * Lazily creates the presenter and reuses it until onDestroy releases it and sets it to null.
     */
    protected void ensureLoginPresenter() {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenter(this);
        }
    }

    /**
     * Releases only the presenter's login platform; the presenter object is kept for later calls.
     */
    protected void dismissLoginDialog() {
        if (loginPresenter != null) {
            loginPresenter.releasePlatform();
        }
    }

    protected void setSecureFlag(boolean isSecure) {
        if (isSecure) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Applies only from API 23: a white status bar with dark icons. Older versions keep the
     * theme's default bar.
     */
    protected void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Steps run in order: the double-click guard drops rapid repeats, then a missing connection
     * shows a toast and stops, and only then does the recharge dialog open with type 1.
     */
    protected void startRecharge(String trace, PayManager.BuySucceedListener listener) {
        if (ClickUtil.isFastDoubleClick(1)) {
            return;
        }
        Activity ctx = this;
        if (!Util.Network.isConnected()) {
            showToast("网络异常，请检查网络状态！");
            return;
        }
        ChapterApi.instance().startRechargeDialog(ctx, 1, trace, listener);
    }

    protected void rechargeSuccess() {
        rechargeSucceeded = true;
    }

    protected void webRefresh() {
    }

    public void resumeStatic() {

    }

    @Override
    public void destroy() {
        dialogManager.destroy();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    public FloatingView getFloatingView() {
        return this.floatingView;
    }

    /**
     * Resets fontScale to 1.0 whenever it differs, so the system font size setting never rescales
     * this activity's text. The configuration is changed in place and pushed back with
     * updateConfiguration.
     */
    @Override
    public Resources getResources() {
        Resources resource = super.getResources();
        if (resource != null) {
            Configuration configuration = resource.getConfiguration();
            if (configuration != null && configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f;
                resource.updateConfiguration(configuration, resource.getDisplayMetrics());
            }
        }
        return resource;
    }

    @Override
    public DialogFragment getShowDialog() {
        return dialogManager.getShowDialog();
    }

    public void hideFloatingView() {
        if (floatingView == null)
            return;
        floatingView.hide();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Only code 200 goes on; msg is then passed as the token to loginByQqToken. Any other code is
     * ignored.
     */
    public void loginByWeChat(int code, String msg) {
        if (code == 200) {
            ensureLoginPresenter();
            loginPresenter.loginByQqToken(msg);
        }
    }

    /**
     * Clears both login flags and shows the message through YYHandler.runOnUi. For source 7 it
     * also releases the platform and opens WechatLoginActivity with the current loginSource.
     */
    @Override
    public void loginFail(boolean isFree, int source, int status, final String msg) {
        loginRequesting = false;
        loginPending = false;

        YYHandler.getInstance().runOnUi(() -> showLoginToast(msg));
        if (source == 7) {
            dismissLoginDialog();
            WechatLoginActivity.start(this, loginSource, 0);
        }
    }

    /**
     * The state is always reported first. Status 2 opens the account-cancellation page and returns
     * without saving the login. Otherwise the login is saved, 1003 is posted with the sex name,
     * the mapped code is posted only if it is positive, and 1001 is posted. onEventResult also
     * handles 1001 by releasing the platform on the UI thread. Then flags are cleared, teen users
     * are sent to BookStorePageActivity, and the read config is fetched again.
     */
    @Override
    public void loginResult(UserSaveInfo userSaveInfo, int type) {
        reportLoginState(userSaveInfo, type);
        if (userSaveInfo.getStatus() == 2) {
            showCancelWithDrawEvent(userSaveInfo.getUserId());
            loginRequesting = false;
            loginPending = false;
            return;
        }
        SettingsStore.saveUserLogin(userSaveInfo, LoginTypeConverter.convert(type));
        EventBus.getDefault().post(new BusStringEvent(1003, getSexName(userSaveInfo.sex)));
        int msgCode = LoginTypeMapper.mapLoginType(type);
        if (msgCode > 0) {
            EventBus.getDefault().post(new BusBooleanEvent(msgCode, true));
        }
        EventBus.getDefault().post(new BusBooleanEvent(1001, true));
        dismissLoginDialog();
        loginRequesting = false;
        loginPending = false;
        if (userSaveInfo.isTeen) {
            Intent bookStoreIntent = new Intent(this, BookStorePageActivity.class);
            startActivity(bookStoreIntent);
        }
        fetchUserReadConfig();
    }

    /**
     * A legal logout posts 106 and closes the screen only when it is an AccountManagerActivity.
     * The toast depends only on msg being non-empty, not on isLegal.
     */
    @Override
    public void logoutResult(boolean isLegal, int status, final String msg) {
        if (isLegal) {
            EventBus.getDefault().post(new BusBooleanEvent(106, true));
            if (this instanceof AccountManagerActivity) {
                finish();
            }
        }
        if ((TextUtils.isEmpty(msg))) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> showLogoutToast(msg));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Uses the DialogManager singleton from view.dlg.base, not the dialogManager field, with a
     * null final argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppWelfareSignEvent(SignInEvent event) {
        FragmentManager fm = getSupportFragmentManager();
        com.evveza.adreader.view.dlg.base.DialogManager.getInstance().showAppWelfare(fm, true, event.getDay(), event.getAmount(), event.getSignType(), event.getCallback(), null);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Takes the metrics from the application context, not from this activity.
        DeviceInfoManager.getInstance().setDisplayMetrics(EvveZaApplication.getContext().getResources().getDisplayMetrics());
    }

    /**
     * After the status bar is styled and EventBus registration, the floating view is shown at once
     * and adjusted later in onResume. Night mode is forced off for the whole app, and when the
     * config forbids "all", FLAG_SECURE blocks screenshots; nothing here clears it again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        EventBus.getDefault().register(this);
        floatingView = new FloatingView(this);
        floatingView.show();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        AppBasicInfo basicInfo = AppConfigManager.getInstance().getAppConfig();
        if (basicInfo != null) {
            AppBasicInfo.BehaviorConf conf = basicInfo.behaviorConf;
            if (conf != null && conf.isForbid("all")) {
                setSecureFlag(true);
            }
        }
    }

    /**
     * The presenter is released before super.onDestroy; the floating view is removed and EventBus
     * unregistered after it.
     */
    @Override
    protected void onDestroy() {
        dismissLoginDialog();
        if (loginPresenter != null) {
            loginPresenter.release();
            loginPresenter = null;
        }
        super.onDestroy();
        if (floatingView != null)
            floatingView.remove();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the posting thread, which is why UI work goes through runOnUi; EventBus allows
     * cancelEventDelivery only in POSTING subscribers. For 200 and 201, cancelling stops
     * subscribers after this one from getting the event, and only a failed result clears
     * loginPending. For 1101, 1102 and 1104, WebViewActivity calls webRefresh and every other
     * screen calls rechargeSuccess.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventResult(BusBooleanEvent booleanEvent) {
        switch (booleanEvent.code) {
            case 200:
            case 201:
                EventBus.getDefault().cancelEventDelivery(booleanEvent);
                if (!booleanEvent.success) {
                    loginPending = false;
                }
                break;
            case 1101:
            case 1104:
            case 1102:
                YYHandler.getInstance().runOnUi(() -> {
                    if (this instanceof WebViewActivity) {
                        webRefresh();
                    } else {
                        rechargeSuccess();
                    }
                });
                break;
            case 1001:
                YYHandler.getInstance().runOnUi(() -> {
                    if (loginPresenter != null) {
                        loginPresenter.releasePlatform();
                    }
                });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryVipInfoEvent(QueryVipEvent event) {

    }

    /**
     * Cleared before super.onPause.
     */
    @Override
    public void onPause() {
        isRunning = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Exceptions from super.onResume are printed and swallowed so the rest of the resume steps
        // still run.
        try {
            super.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRunning = true;
        if (!(this instanceof ReadActivity)) {
            refreshFloatingView();
        }

        // The static flag is reset before pulling, so one hot splash triggers at most one pull.
        if (EvveZaApplication.mIsHotSplash) {
            EvveZaApplication.mIsHotSplash = false;
            pullBooksFromShelf();
        }

        if (loginPresenter != null) {
            loginPresenter.onResume();
        }

        // resumeStatic runs only when AdManager reports the app is not in the foreground.
        if (!AdManager.isAppForeground()) {
            resumeStatic();
        }
        // Gives the floating view the current reading skin on every resume.
        setFloatViewTheme(ReadDataManager.getInstance().getReadSettingInfo().getSkin());


    }

    /**
     * Only the "deleteBook" control type acts. Handling goes through runOnUi even though this
     * subscriber already runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechControlEvent(BookDeleteEvent controlEvent) {
        try {
            if ("deleteBook".equals(controlEvent.getControlType())) {
                YYHandler.getInstance().runOnUi(() -> handleDeleteBookEvent(controlEvent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the in-memory id and flag without persisting them, so the next onResume refresh
     * falls back to SettingsStore.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechFloatingEvent(PlayShowEvent playShowEvent) {
        if (this instanceof ReadActivity) {
            return;
        }
        try {
            currentBookId = playShowEvent.getBookId();
            showFloatingView = playShowEvent.isNeedShow();
            boolean needPlay = playShowEvent.isNeedPlay();
            updateFloatingView(currentBookId, showFloatingView, needPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A "requestPermission" control re-reads the settings and redraws the floating view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeechGetPermissionEvent(ControlEvent controlEvent) {
        if (controlEvent.getControlType().equals("requestPermission"))
            refreshFloatingView();
    }

    @Override
    public void phoneCode(boolean isLegal, int status, String msg) {
    }

    /**
     * Tasks posted once the activity is finishing or destroyed are dropped rather than queued.
     */
    @Override
    public void postDialog(DialogTask dialog) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        dialogManager.postDialog(dialog);
    }

    @Override
    public void removeAllDialog() {
        dialogManager.removeAllDialog();
    }

    @Override
    public void removeDialog(DialogTask dialog) {
        dialogManager.removeDialog(dialog);
    }

    public void setFloatViewTheme(int theme) {
        if (floatingView != null)
            floatingView.setFloatViewTheme(theme);
    }


    /**
     * The given visibility is applied first, then forced to GONE if the setting is off, so VISIBLE
     * only works while the setting is on. The view is rebound as not playing.
     */
    public void setFloatingViewVisibility(int visibility) {
        currentBookId = SettingsStore.getTtsBookId();
        if (floatingView != null) {
            floatingView.setVisibility(visibility);
            floatingView.bindBook(currentBookId, false);
            if (!SettingsStore.isTtsShowFloatView()) {
                floatingView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Does nothing when the URL config is absent; otherwise it appends the user id as the
     * abandonUserId query parameter and opens the page full screen with report key "35-2-2".
     */
    public void showCancelWithDrawEvent(String userId) {
        if (AppConfigManager.getInstance().getUrLs() == null) {
            return;

        }
        AppHelper.openFullScreenWebViewFromContext(this,
                AppConfigManager.getInstance().getUrLs().abandonCancelAccountUrl
                        + "?abandonUserId=" + userId,
                "放弃账号注销", "", "35-2-2");
    }

    /**
     * Records loginSource and turns auto-bind on; userLoginEvent does the same with auto-bind off.
     */
    public void showLoginDlg(String loginSrc) {
        loginSource = loginSrc;
        ensureLoginPresenter();
        if (loginPresenter != null) {
            loginPresenter.setAutoBind(true);
        }
    }

    public void showToast(final String msg) {
        ToastUtil.showToast(EvveZaApplication.getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * Every startActivity and startActivityForResult variant adds the slide-left transition, while
     * finish uses slide-right.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Logs the click first. A substitute request or a call from AccountManagerActivity goes to
     * phone login; anything else goes to WechatLoginActivity. Both use the current loginSource.
     */
    @Override
    public void switchLogin(Activity activity, boolean isSubstitute) {
        BiStoreEngine.getInstance().logEvent("35-1-10", "click", new HashMap<>());
        if (isSubstitute) {
            PhoneLoginActivity.start(activity, loginSource, 0);
        } else if (activity instanceof AccountManagerActivity) {
            PhoneLoginActivity.start(activity, loginSource, 0);
        } else {
            WechatLoginActivity.start(activity, loginSource, 0);
        }
    }

    @Override
    public void switchLoginDialog(Context context, boolean isDialog) {

    }

    public void userLoginEvent(String loginSrc) {
        loginSource = loginSrc;
        ensureLoginPresenter();
        if (loginPresenter != null) {
            loginPresenter.setAutoBind(false);
        }
    }

    @Override
    public void loading(boolean loading) {

    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 1 gives "girl", 2 gives "boy", and any other value gives "unknown"; loginResult posts the
     * result with event 1003.
     */
    private String getSexName(int sex) {
        return sex == 1 ? "girl" : sex == 2 ? "boy" : "unknown";
    }
}
