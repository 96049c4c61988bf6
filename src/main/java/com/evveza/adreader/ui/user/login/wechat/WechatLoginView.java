package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.popup.login.common.LoginResult;
import com.evveza.adreader.popup.login.common.LoginSupporter;
import com.evveza.common.Result;
import com.evveza.common.ui.mvp.YLSupporter;

/**
 * Operations the WeChat presenter exposes to WechatLoginApi. Each result is delivered through a
 * Result callback.
 */
public interface WechatLoginView extends YLSupporter, LoginSupporter {

    void loginWithToken(String openId, String accessToken,Result<LoginResult> result);

    void loginWithCode(String code, Result<LoginResult> result);

    String getTrace();
}
