/*
 * Immutable result of one login attempt: a success flag, a message and the saved user, set once in
 * the constructor and exposed both as public final fields and as getters.
 */
package com.evveza.adreader.ui.user.login2;

import com.evveza.data.user.UserSaveInfo;

public class LoginResultInfo {
    public final boolean success;
    public final String message;
    public final UserSaveInfo userInfo;

    public LoginResultInfo(boolean success, String message, UserSaveInfo userInfo) {
        this.success = success;
        this.message = message;
        this.userInfo = userInfo;
    }

    public UserSaveInfo getUserInfo() {
        return userInfo;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
