/*
 * Fetches the seven-day sign configuration from the server and, when the server reports today as
 * already signed, updates the user's local sign record. It then hands the parsed SignData to the
 * callback on the main dispatcher. A failure or a non-zero response code reaches the callback as
 * null, so callers must treat null as no data. The date written to the record's desc field is what
 * the style binders later compare with today to pick the button text.
 */
package com.evveza.adreader.ui.main.welfare;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.MainApi;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.bean.sign.SignData;

public final class SevenSignLoader {

    /**
     * The callback may be null. The request still runs and the local record is still updated, but
     * no result is reported.
     */
    public static void fetchSignData(SignResultView view, Result<SignData> callback) {
        new MainApi().getSevenSignConf(new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    Coroutines.launch(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code is reported as a null result, the same as a failure.
                if (response.getCode() == 0) {
                    // signData can be null after conversion. The record update is then skipped,
                    // but the null is still passed on to the callback.
                    final SignData signData = AppHelper.convertToClass(response.getData(), SignData.class);
                    String userId = SettingsStore.getUserId();
                    SignConf.SignUserRecord record = ReadCountUtil.getSignInfo(userId);
                    if (signData != null && signData.getIsTodaySign() == 1) {
                        // count mirrors the server's level id only when today is signed; otherwise
                        // the stored value is left as it was.
                        record.count = signData.getLevelId();
                        if (signData.getIsTodayWatchTV() == 1) {
                            // Stored in yyyy-MM-dd form so that the binders can detect a reward
                            // video already watched today with a plain string compare against
                            // today's date.
                            record.desc = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                        }
                        ReadCountUtil.markSignedToday(userId);
                    }
                    if (callback != null) {
                        Coroutines.launch(Dispatcher.MAIN, () -> callback.callBack(signData));
                    }
                } else if (callback != null) {
                    Coroutines.launch(Dispatcher.MAIN, () -> callback.callBack(null));
                }
            }
        });
    }
}
