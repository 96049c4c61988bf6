/*
 * Connects the phone-login activity to its model. It reads the login type and trace from the
 * intent, and after a network check passes submit and verify-code actions to the model. It
 * implements PhoneLoginView, so the model's bind and login calls reach PhoneLoginApi with the
 * presenter as the tag source. Results return through showLoginResult, which restores the button
 * and then either records the login and runs the account action, or toasts the failure message.
 */
package com.evveza.adreader.ui.user.login.phone;

import android.view.View;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.account.ReadTaskConfigLoader;
import com.evveza.adreader.account.AccountResult;
import com.evveza.adreader.account.AccountActionHelper;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLPresenter;
import com.evveza.data.conf.LoginConf;
import com.evveza.data.user.UserSaveInfo;

import java.util.HashMap;

public class PhoneLoginPresenter extends YLPresenter<PhoneLoginActivity, PhoneLoginModel> implements PhoneLoginView {

    @Override
    protected void initData() {
        // Login type 1 relabels the button for binding, and updateLoginButton repeats this after
        // each request.
        if (model.loginType == 1) {
            ui.loginButton.setText("绑定");
        }
    }

    @Override
    protected void initIntentData() {
        // The extra keys match those WechatLoginActivity.start writes. A missing login_type gives
        // 0 (phone login), and a missing trace becomes an empty string, so getTrace returns empty
        // rather than null after this runs.
        model.loginType = ui.getIntent().getIntExtra("login_type", 0);
        model.trace = ui.getIntent().getStringExtra("login_trace");
        if (model.trace == null) {
            model.trace = "";
        }
    }

    @Override
    public void onAccountAction(UserSaveInfo userSaveInfo, int login_from) {
        // The helper runs for every result. The screen stays open when there is no user info or
        // the status is 2; for example, a successful reply whose data converted to null keeps the
        // activity showing.
        AccountActionHelper.handleAccountAction(this, userSaveInfo, login_from);
        if (userSaveInfo == null || userSaveInfo.getStatus() == 2) {
            return;
        }
        ui.finish();
    }

    public void submitLogin(String phone, String verifyCode) {
        if (AppHelper.isNetworkConnected()) {
            // Zero logs in and any other type binds. Each path logs its own click event with empty
            // params after handing off to the model, which ignores the call if a request is still
            // pending.
            if (model.loginType == 0) {
                model.loginByPhone(phone, verifyCode);
                HashMap<String,String> params = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("35-1-2","click",params);
            } else {
                model.bindPhone(phone, verifyCode);
                HashMap<String,String> params = new HashMap<>();
                BiStoreEngine.getInstance().logEvent("2-7-2","click",params);
            }
        } else {
            ToastUtil.showToast(ui, "网络异常，请检查网络", 0);
        }
    }

    @Override
    public String getTrace() {
        return model.trace;
    }

    public void requestVerifyCode(String mobile) {
        if (AppHelper.isNetworkConnected()) {
            // The countdown starts before the request is sent.
            ui.startCountdown();
            model.sendVerifyCode(mobile);
        } else {
            ToastUtil.showToast(ui, "网络异常，请检查网络", 0);
        }
    }

    int getLoginType() {
        return model.loginType;
    }

    public void resetLoginButton() {
        doUI(this::updateLoginButton);
    }

    public void showMessage(String msg) {
        doUI(() -> this.showToast(msg));
    }

    public void showLoginResult(AccountResult result) {
        doUI(() -> this.handleLoginResult(result));
    }

    public void showLoading() {
        doUI(this::showLoadingState);
    }

    private void updateLoginButton() {
        ui.loginButton.setClickable(true);
        if (model.loginType == 1) {
            ui.loginButton.setText("绑定");
        } else {
            ui.loginButton.setText("登录");
        }
        ui.loadingView.setVisibility(View.GONE);
    }

    private void showToast(String s) {
        ToastUtil.showToast(ui, s, 0);
    }

    private void handleLoginResult(AccountResult result) {
        // The button is reset before branching, so both outcomes leave it clickable.
        resetLoginButton();
        if (result.success) {
            // Applies to both login and bind results: the stored LoginConf login type is set to 0
            // before the account action.
            DataStore.INSTANCE.getConf(LoginConf.class).setLoginType(0);
            onAccountAction(result.info, 0);
        } else {
            ToastUtil.showToast(ui, result.msg, 0);
        }
    }

    private void showLoadingState() {
        // The cleared label, blocked clicks and visible loading view are all reversed by
        // updateLoginButton.
        ui.loginButton.setText("");
        ui.loginButton.setClickable(false);
        ui.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        ReadTaskConfigLoader.refreshConfig(this);
    }

    @Override
    public void bindPhone(String phone, String verifyCode, Result<AccountResult> result) {
        PhoneLoginApi.requestBind(this, phone, verifyCode, result);
    }

    @Override
    public void loginByPhone(String phone, String verifyCode, Result<AccountResult> result) {
        PhoneLoginApi.requestLogin(this, phone, verifyCode, result);
    }
}
