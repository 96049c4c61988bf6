/*
 * Declares what a WeChat login presenter must provide: token-based and code-based login calls that
 * report an AccountResult, plus the trace string.
 */
package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.account.AccountResult;
import com.evveza.adreader.account.AccountTraceView;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;

public interface WechatLoginView extends YLSupporter, AccountTraceView {

    void loginWithToken(String openId, String accessToken,Result<AccountResult> result);

    void loginWithCode(String code, Result<AccountResult> result);

    String getTrace();
}
