/*
 * Caches the signed-in user's saved profile in memory, loading it lazily from the user info file
 * and writing updates back. Saving also moves AppState between normal and teen running modes.
 * AppState clears this cache when entering or leaving guest mode, so the next read reloads from
 * file.
 */
package com.evveza.data;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYLog;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;
import com.evveza.data.user.UserSaveInfo;

public class AccountManager {
    public static volatile AccountManager instance = new AccountManager();
    private UserSaveInfo userInfo;

    /**
     * Double-checked lazy load: guest mode (running mode 2) or an empty file returns null, and
     * JSON that parses to null yields a new, uncached UserSaveInfo, so changes to it are lost on
     * the next call.
     */
    public UserSaveInfo getUserInfoFromContext(Context context) {
        if (userInfo == null) {
            synchronized (this) {
                if (userInfo != null) {
                    return userInfo;
                }
                if (AppState.instance.getRunningMode() == 2) {
                    // when in guest mode return null
                    return null;
                }
                String text = FileManager.getUserInfoFile(context);
                if (!TextUtils.isEmpty(text)) {
                    userInfo = Util.Gson.fromJson(text, UserSaveInfo.class);
                    if (userInfo == null) {
                        return new UserSaveInfo();
                    }
                }
            }
        }
        return userInfo;
    }

    /**
     * Same as getUserInfoFromContext, but reads the file through the application context.
     */
    public UserSaveInfo getUserInfo() {
        if (userInfo == null) {
            synchronized (this) {
                if (userInfo != null) {
                    return userInfo;
                }
                if (AppState.instance.getRunningMode() == 2) {
                    // when in guest mode return null
                    return null;
                }
                String text = FileManager.getUserInfoFile(Util.getApp().getApplicationContext());
                if (!TextUtils.isEmpty(text)) {
                    userInfo = Util.Gson.fromJson(text, UserSaveInfo.class);
                    if (userInfo == null) {
                        return new UserSaveInfo();
                    }
                }
            }
        }
        return userInfo;
    }

    public void saveUserInfo(UserSaveInfo userInfo) {
        // A null user or one without a userId is ignored entirely, leaving mode and cache
        // unchanged.
        if (userInfo == null || TextUtils.isEmpty(userInfo.userId)) {
            return;
        }
        YYLog.logE("userInfo", "cache  setUserInfo 支付宝绑定结果 == " + userInfo.hasAliId() + "    " +
                "登录结果 == " + userInfo.isBind);

        // A teen user forces mode 3; a non-teen user only moves mode 3 back to 1, leaving modes 2
        // and 4 alone.
        if (userInfo.isTeen) {
            AppState.instance.setRunningMode(3);
        } else if (AppState.instance.getRunningMode() == 3) {
            AppState.instance.setRunningMode(1);
        }
        // Cached after the switch, whose leaving mode 2 clears and reloads the cached user.
        this.userInfo = userInfo;

        // In guest mode the user is cached but never written to file.
        if (AppState.instance.getRunningMode() != 2) {
            FileManager.writeUserInfoFile(Util.getApp().getApplicationContext(),
                    Util.Gson.toJson(userInfo));
        }
    }

    public void clearUserInfo() {
        userInfo = null;
    }
}
