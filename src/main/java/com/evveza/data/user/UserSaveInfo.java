package com.evveza.data.user;

import android.text.TextUtils;

/**
 * The logged-in user as the account API returns it and AccountManager keeps it in the user info
 * file. sex and sexType: 0 unknown, 1 girl, 2 boy. status 2 means the account is being cancelled;
 * isBind 1 means bound.
 */
public class UserSaveInfo {
    public String userId;
    public String token;
    public int status;
    public int sex;
    public int sexType;
    public int isBind;
    public boolean isTeen;
    public String wechatId;
    public String aliId;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getStatus() {
        return status;
    }

    public String getWechatId() {
        return wechatId;
    }

    public boolean hasAliId() {
        return !TextUtils.isEmpty(aliId);
    }

    public String getSexName() {
        return sex == 1 ? "girl" : sex == 2 ? "boy" : "unknown";
    }

    public int parseSexType(String sexName) {
        return "girl".equals(sexName) ? 1 : "boy".equals(sexName) ? 2 : 0;
    }
}
