/*
 * Immutable result of an account operation: a success flag, a message and the logged-in account,
 * readable through the public final fields or the matching getters.
 */
package com.evveza.adreader.account;

import com.evveza.data.user.UserSaveInfo;

public class AccountResult {
    public final boolean success;
    public final String msg;
    public final UserSaveInfo info;

    public AccountResult(boolean success, String msg, UserSaveInfo info) {
        this.success = success;
        this.msg = msg;
        this.info = info;
    }

    /**
     * @return 登录的账户信息
     */
    public UserSaveInfo getInfo() {
        return info;
    }

    public String getMessage() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
