/*
 * Declares the presenter and view halves of the login flow. LoginActivity drives the presenter
 * through requestPhoneCode, loginByPhone, bindPhone, loginWithQq and loginWithWeChat, and
 * overrides the view's loading and phoneCode callbacks.
 */
package com.evveza.adreader.ui.user.account;

import android.app.Activity;
import android.content.Context;

import com.evveza.data.user.UserSaveInfo;

public interface LoginContract {

    interface Presenter {
        void requestPhoneCode(String phone);

        void loginByPhone(String code, String phone);

        void loginByQqToken(String token);

        void setAgreed(boolean agree);

        void release();

        void onResume();

        void releasePlatform();

        /**
         * LoginActivity passes the entered SMS code as oldCode, along with the trimmed phone.
         */
        void bindPhone(String oldCode, String phone);

        void checkPhoneCode(String phone);

        void loginWithQq(Activity activity, boolean autoLogin);

        void loginWithWeChat(boolean autoLogin);

        void bindWeChat(String channelnum, String openId);

        void bindQq(String openid);

        void setAutoBind(boolean autoBind);

        void logout();
    }

    interface View2 {
        void loginResult(UserSaveInfo userInfo, int scene);

        void logoutResult(boolean ok, int state, String info);

        void phoneCode(boolean ok, int state, String info);

        /**
         * Carries two separate integer states besides the ok flag and the message.
         */
        void loginFail(boolean ok, int state, int state2, String info);

        void loading(boolean isLoading);

        void switchLogin(Activity activity, boolean isBind);

        void switchLoginDialog(Context context, boolean autoLogin);

        Activity getActivity();
    }
}
