/*
 * View contract used by LoginResultHandler: it receives the login result, supplies the trace for
 * event logging, and dismisses itself.
 */
package com.evveza.adreader.ui.user.login2;

import com.evveza.adreader.account.BaseLoginView;
import com.evveza.data.user.UserSaveInfo;

public interface LoginHandlerView extends BaseLoginView {
    void onLoginResult(UserSaveInfo userInfo, int loginType);

    String getTrace();

    void dismiss();
}
