/*
 * Fetches the user's reading-task configuration from the server and caches the coin-exchange
 * settings, the daily free-ad exchange count and the coin balance, then posts event 1106 on the
 * default EventBus so listeners can refresh. The LoginView is only checked for a non-null context
 * before the request is sent. Error codes and network failures leave every cached value as it was.
 */
package com.evveza.adreader.ui.user.login2;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.BusStringEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import org.greenrobot.eventbus.EventBus;

public final class CoinConfigSync {
    public static void syncCoinConfig(LoginView loginView) {
        if (loginView.getContext() != null) {
            ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    // Any non-zero code stops here, so nothing is stored and no event is posted.
                    if (apiResponse.getCode() != 0) {
                        return;
                    }
                    UserReadCfg userReadCfg = AppHelper.convertToType(apiResponse.getData(), new TypeToken<UserReadCfg>() {
                    }.getType());
                    if (userReadCfg == null) {
                        return;
                    }
                    // Passed through even when the response has no coin-exchange block, so the
                    // manager then receives null.
                    ReadDataManager.getInstance().setCoinExcChangeBean(userReadCfg.getCoinExchange());
                    // Both levels are null-checked because either object can be absent in the
                    // parsed response.
                    if (userReadCfg.getCoinExchange() != null && userReadCfg.getCoinExchange().getExchangeFreeAds() != null) {
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count", userReadCfg.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                    }
                    if (userReadCfg.getAcct() != null) {
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userReadCfg.getAcct().getCoins());
                    }
                    // Posted once the config parses, whether or not either key was written above.
                    EventBus.getDefault().post(new BusStringEvent(1106, null));
                }

                @Override
                public void onFailure(int i, String s) {

                }
            });
        }
    }

}
