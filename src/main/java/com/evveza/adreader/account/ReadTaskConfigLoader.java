package com.evveza.adreader.account;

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

/**
 * Fetches the user's read task config and caches the coin exchange data and coin balance.
 */
public final class ReadTaskConfigLoader {
    public static void refreshConfig(BaseLoginView v) {
        if (v.getContext() == null)
            return;
        //拉取任务配置
        ReadApi.instance().getUserReadTaskConfig(new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Only code 0 is applied; failures and other codes change nothing.
                if (apiResponse.getCode() != 0)
                    return;
                UserReadCfg config = (UserReadCfg) AppHelper.convertToType(apiResponse.getData(), new TypeToken<UserReadCfg>(){}.getType());
                if (config == null)
                    return;
                // Set even when getCoinExchange returns null.
                ReadDataManager.getInstance().setCoinExcChangeBean(config.getCoinExchange());
                if (config.getCoinExchange() != null && config.getCoinExchange().getExchangeFreeAds() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_count",
                            config.getCoinExchange().getExchangeFreeAds().getUserDailyExchangeCnt());
                }
                if (config.getAcct() != null) {
                    DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", config.getAcct().getCoins());
                }

                // Posted only after the values are stored, so subscribers can read the new values.
                EventBus.getDefault().post(new BusStringEvent(1106, null));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
