/*
 * The contract the phone-login presenter fulfils so the model can start bind and login requests
 * and read the trace, on top of the base supporter and trace-view interfaces.
 */
package com.evveza.adreader.ui.user.login.phone;

import com.evveza.adreader.account.AccountResult;
import com.evveza.adreader.account.AccountTraceView;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;

public interface PhoneLoginView extends YLSupporter, AccountTraceView {

    public String getTrace();

    void bindPhone(String phone, String verifyCode, Result<AccountResult> result);

    void loginByPhone(String phone,String verifyCode,Result<AccountResult> result);
}
