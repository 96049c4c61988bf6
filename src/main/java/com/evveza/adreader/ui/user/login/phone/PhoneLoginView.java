package com.evveza.adreader.ui.user.login.phone;

import com.evveza.adreader.popup.login.common.LoginResult;
import com.evveza.adreader.popup.login.common.LoginSupporter;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;

/**
 * Operations the phone presenter exposes to the API helpers. The results are delivered through
 * Result callbacks.
 */
public interface PhoneLoginView extends YLSupporter, LoginSupporter {

    public String getTrace();

    void bindPhone(String phone, String verifyCode, Result<LoginResult> result);

    void loginByPhone(String phone,String verifyCode,Result<LoginResult> result);
}
