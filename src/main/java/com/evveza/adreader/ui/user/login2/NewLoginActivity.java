/*
 * Login screen offering Google and Facebook sign-in. The buttons hand off to LoginPresenter, and
 * onActivityResult routes Google's result, matched by LoginModel.REQUEST_CODE_GOOGLE_SIGN_IN, to
 * presenter.handleGoogleSignInResult, while every result also goes to FacebookLoginHelper.
 * onLoginSuccess saves a normal-status login, posts the bus events, logs the event, refreshes the
 * coin configuration and always finishes the activity. The bar colors and the dark mask follow the
 * night setting in the reading preferences.
 */
package com.evveza.adreader.ui.user.login2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.BookStorePageActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bi.LoginTypeConverter;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.user.account.LoginTypeMapper;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusBooleanEvent;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLBaseActivity;
import com.evveza.common.ui.recycle.inter.OnTimeClickListener;
import com.evveza.common.util.Util;
import com.evveza.data.user.UserSaveInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class NewLoginActivity extends YLBaseActivity<LoginPresenter> {


    /**
     * Night mode shows the mask and uses the read-menu color. A missing setting counts as day: for
     * example, a null readSettingInfo hides the mask, uses a white navigation bar and gives dark
     * status and navigation icons.
     */
    private void setStatusBarStyle() {
        ReadSettingInfo readSettingInfo = ReadDataManager.getInstance().getReadSettingInfo();
        int menuColor = R.color.readMenu;
        if (readSettingInfo != null && readSettingInfo.isNight()) {
            findViewById(R.id.main_mask).setVisibility(View.VISIBLE);
            AppHelper.setNavigationBarColorRes(R.color.readMenu, this);
        } else {
            menuColor = R.color.color_white;
            findViewById(R.id.main_mask).setVisibility(View.GONE);
            AppHelper.setNavigationBarColorRes(R.color.color_white, this);
        }
        ImmersionBar.with(this).statusBarDarkFont(readSettingInfo == null || !readSettingInfo.isNight()).navigationBarDarkIcon(readSettingInfo == null || !readSettingInfo.isNight()).navigationBarColor(menuColor).autoDarkModeEnable(true).init();
    }

    /**
     * No intent flags are added, so this must be called from a live Activity.
     */
    public static  void start(Activity activity) {
        Intent intent = new Intent(activity, NewLoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Performs the same fetch and caching as CoinConfigSync.syncCoinConfig. The callback writes
     * only through the application context and the bus, so it still works if it arrives after this
     * activity has finished.
     */
    private void fetchUserReadConfig() {
        // 获取看书赚 金币兑换配置
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiResponse.getCode() != 0) return;
                UserReadCfg userReadCfg = AppHelper.convertToType(apiResponse.getData(), new TypeToken<UserReadCfg>() {
                }.getType());
                if (userReadCfg == null) return;

                ReadDataManager.getInstance().setCoinExcChangeBean(userReadCfg.getCoinExchange());
                if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null) {
                    // 金币兑换 请求接口 获取当天已兑换无广次数 同步本地变量
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (userReadCfg.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                }

                EventBus.getDefault().post(new BusStringEvent(1106, null));
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    /**
     * A status-2 account skips saving, events and the config fetch, but the screen is still
     * closed.
     */
    public void onLoginSuccess(UserSaveInfo userInfo, int loginType) {
        hideLoading();
        if (userInfo.getStatus() != 2) {
            HashMap<String, String> map = new HashMap<>();
            // Login type 8 is logged as "1" and every other type as "2"; for example, type 8 gives
            // type=1.
            map.put("type", String.valueOf(loginType == 8 ? "1" : "2"));
            BiStoreEngine.getInstance().logEvent("80-1-3", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));
            SettingsStore.saveUserLogin(userInfo, LoginTypeConverter.convert(loginType));
            // The gender label comes from getGenderLabel, so sex 1 posts "girl".
            EventBus.getDefault().post(new BusStringEvent(1003, getGenderLabel(userInfo.sex)));
            int mappedLoginType = LoginTypeMapper.mapLoginType(loginType);
            // Only a positive mapped type is used as an event code; zero or negative posts
            // nothing.
            if (mappedLoginType > 0) {
                EventBus.getDefault().post(new BusBooleanEvent(mappedLoginType, true));
            }
            EventBus.getDefault().post(new BusBooleanEvent(1001, true));
            // The bookstore is opened before finish, so it replaces this screen.
            if (userInfo.isTeen) {
                Intent intent = new Intent(this, BookStorePageActivity.class);
                startActivity(intent);
            }
            // Runs only after the login has been saved above.
            fetchUserReadConfig();
        }
        finish();
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.iv_back).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_login_google).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                // The click is logged after the presenter call for the matching button.
                presenter.startGoogleLogin();
                BiStoreEngine.getInstance().logEvent("80-1-1", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", new HashMap<>()));
            }
        });

        findViewById(R.id.ll_login_facebook).setOnClickListener(new OnTimeClickListener() {
            @Override
            public void onTimeClick(View v) {
                presenter.startFacebookLogin();
                BiStoreEngine.getInstance().logEvent("80-1-2", "click", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", new HashMap<>()));
            }
        });
        setStatusBarStyle();

        // Both buttons are logged as shown each time the view is set up.
        BiStoreEngine.getInstance().logEvent("80-1-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", new HashMap<>()));
        BiStoreEngine.getInstance().logEvent("80-1-2", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", new HashMap<>()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failure that is not a cancel shows no toast, but the task still goes to the presenter
        // in every case.
        if (requestCode == LoginModel.REQUEST_CODE_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                ToastUtil.showToast(Util.getApp(), "登录成功", Toast.LENGTH_SHORT);
            } else if (task.isCanceled()) {
                ToastUtil.showToast(Util.getApp(), "取消登录", Toast.LENGTH_SHORT);
            }
            presenter.handleGoogleSignInResult(task);
        }


        // Forwarded whatever the request code, including Google's code; the Facebook
        // CallbackManager decides whether the result is its own.
        FacebookLoginHelper.getInstance().onActivityResult(requestCode, resultCode, data);

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateContentView(LayoutInflater layoutInflaterService) {
        // Inflated with no parent; the activity base class attaches the returned view.
        return layoutInflaterService.inflate(R.layout.activity_login_new, null);

    }

    /**
     * Maps 1 to "girl", 2 to "boy", and any other value to "unknown".
     */
    private String getGenderLabel(int sex) {
        if (sex == 1) {
            return "girl";
        }
        if (sex == 2) {
            return "boy";
        }
        return "unknown";
    }
}
