package com.evveza.adreader.ui.splash;

import com.evveza.common.base.BaseContractView;
import com.evveza.data.user.UserSaveInfo;

public interface SplashContract {
    /**
     * Requests run tagged, so cancel() aborts whatever is still in flight when the splash closes.
     */
    interface Presenter {
        void loadAppInfo();

        void loadSevenDaySignConfig();

        void loadAuthLogin();

        void loadAdTabType();

        void loadPullActAward();

        void cancel();
    }

    interface SplashView extends BaseContractView<Presenter> {
        void getAppInfoSuccess();

        /**
         * userSaveInfo is null when the login response carried no data.
         */
        void authLoginSuccess(UserSaveInfo userSaveInfo);

        /**
         * Called once per loadPullActAward, on every path.
         */
        void onGetPullActAwardFinish();
    }
}
