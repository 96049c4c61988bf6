package com.evveza.adreader.ui.user.login2;

import com.evveza.adreader.popup.login.view.BaseLoginView;
import com.evveza.data.user.UserSaveInfo;

public interface LoginHandlerView extends BaseLoginView {
    void onLoginResult(UserSaveInfo userInfo, int loginType);

    String getTrace();
}
