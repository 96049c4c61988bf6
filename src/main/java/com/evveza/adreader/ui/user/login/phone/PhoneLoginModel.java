/*
 * Holds the phone-login screen's state (login type, trace and an in-flight flag) and starts its
 * requests. bindPhone and loginByPhone return at once while a request is pending; otherwise they
 * show loading and route the call through the presenter. Each result comes back through a callback
 * relaunched on the main dispatcher, which clears the flag and then shows the result.
 * sendVerifyCode posts its own request and shows a message on failure and on every reply.
 */
package com.evveza.adreader.ui.user.login.phone;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.account.AccountResult;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;

import java.util.HashMap;

public class PhoneLoginModel extends YLModel<PhoneLoginPresenter> {

    /**
     * Set by the presenter from the launching intent. 0 takes the phone login path and any other
     * value takes the bind path.
     */
    int loginType;

    String trace;

    /**
     * Guards against double submits. It is set before a bind or login starts and cleared only when
     * that request's result is handled.
     */
    boolean requesting;


    private void handleBindResult(AccountResult result) {
        requesting = false;
        presenter.showLoginResult(result);
    }

    private void onBindCallback(AccountResult result) {
        // The result is handed to Dispatcher.MAIN, so the flag is cleared and the presenter
        // updated there.
        Coroutines.launch(Dispatcher.MAIN,() -> handleBindResult(result));
    }

    private void handleLoginResult(AccountResult result) {
        requesting = false;
        presenter.showLoginResult(result);
    }

    private void onLoginCallback(AccountResult result) {
        Coroutines.launch(Dispatcher.MAIN,() -> handleLoginResult(result));
    }

    public void bindPhone(String phone, String code) {
        if (requesting) {
            return;
        }
        requesting = true;
        presenter.showLoading();
        presenter.bindPhone(phone, code, this::onBindCallback);
    }

    public void sendVerifyCode(String mobile) {
        final String encryptPhone = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), mobile);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("phone", encryptPhone);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 63, parms);

        // Each outcome is shown as a message on the main dispatcher: a fixed success text for code
        // 0, the server message for other codes, or a network-error text on failure.
        ApiEngine.postFormASyncWithTag(getClass().getName(), url, parms, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                Coroutines.launch(Dispatcher.MAIN, () -> presenter.showMessage("网络错误，请检查网络"));
            }

            @Override
            public void onResponse(ApiResponse response) {
                String msg;
                if (response.getCode() == 0) {
                    msg = "验证码已发送成功，请注意查收！";
                } else {
                    msg = response.getMsg();
                }
                Coroutines.launch(Dispatcher.MAIN, () -> presenter.showMessage(msg));
            }
        },true);
    }

    public void loginByPhone(String phone, String code) {
        if (requesting) {
            return;
        }
        requesting = true;
        presenter.showLoading();
        presenter.loginByPhone(phone, code, this::onLoginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels HttpEngine requests tagged with the presenter's hash code, which is the tag
        // PhoneLoginApi uses for login and bind.
        HttpEngine.getInstance().cancel(String.valueOf(presenter.hashCode()));
    }
}
