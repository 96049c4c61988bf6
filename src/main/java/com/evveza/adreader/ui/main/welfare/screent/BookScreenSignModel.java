/*
 * Holds the sign-in state that the presenter fills in, and sends the two sign-related form posts
 * through ApiEngine. signData must be set before either call. Each request takes a snapshot of it.
 * On a code-0 reply the callback updates the user's stored sign record and turns the prize at the
 * signed level into a VIP refresh or a timed value saved in AdStateStore. It then announces the
 * change on EventBus. requestSign also logs analytics and posts SignSuccessEvent, while
 * requestSignCheckIn only stamps the date.
 */
package com.evveza.adreader.ui.main.welfare.screent;

import android.widget.Toast;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.eventbus.RefreshPersonalEvent;
import com.evveza.common.eventbus.SignSuccessEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.ui.mvp.YLModel;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadCountUtil;
import com.evveza.data.conf.SignConf;
import com.evveza.sea.ad.config.reward.ReadFlags;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.cache.AdStateStore;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookScreenSignModel extends YLModel<BookScreenSignPresenter> {
    /**
     * Set by the presenter before a request. Each request copies it into a final local, so the
     * callbacks use the value from call time. A null value makes both requests return without
     * sending anything.
     */
    SignData signData;
    /**
     * Only read to add the award type to the success analytics. The reward itself comes from the
     * prize list entry picked by level.
     */
    SignData.Prize prize;
    int rewardIndex;
    /**
     * Sent as isAuto after adding one, so the default 1 is reported as "2".
     */
    int autoSignType = 1;
    boolean fromPage = false;
    boolean signed = false;
    /**
     * Reported as the type field in the success analytics map.
     */
    int signType = 1;
    String pageTag = "";
    String pageId = "";

    /**
     * Sends source and the first-cycle auto-sign flag. On code 0 it marks today as signed, stores
     * the level as the sign count, logs analytics, grants the level's prize and posts both refresh
     * events. Any other code shows the server message in a toast.
     */
    void requestSign(){
        final SignData finalSignData = signData;
        if (finalSignData == null){
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("source", finalSignData.source + "");
        SignConf signConf = DataStore.INSTANCE.getConf(SignConf.class);
        // Sends "1" only when the first-cycle and auto-sign settings are both true, otherwise "2".
        map.put("isFirstCycleAutoSign",signConf.isInFirstCycle() && signConf.isAutoSign() ? "1" : "2");
        ApiEngine.postFormASyncWithTag("",
                ActionUrl.getUrl(EvveZaApplication.getContext(),
                        115, map), map, new ApiListener() {

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            ReadCountUtil.markSignedToday(SettingsStore.getUserId());
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("type", signType + "");
                            hashMap.put("id", finalSignData.getId() + "");
                            hashMap.put("source", finalSignData.source + "");
                            hashMap.put("isCloseShade", finalSignData.getIsCloseShade() + "");
                            hashMap.put("isAuto", (autoSignType + 1) + "");
                            hashMap.put("id", finalSignData.getId() + "");
                            if (prize != null) {
                                hashMap.put("award", prize.type + "");
                            }

                            SignConf.SignUserRecord signUserRecord = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                            // The stored count becomes the level just signed, so signing level 3
                            // saves 3 whatever the count was before.
                            signUserRecord.count = finalSignData.getLevelId();

                            ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signUserRecord);
                            BiStoreEngine.getInstance().logEvent("30-11-6", "show",
                                    BiStoreEngine.getInstance().buildParamsWithArgs(0, "",  hashMap));
                            // Levels are 1-based indexes into the prize list: level 3 needs at
                            // least three prizes and reads index 2. Level 0 or a short list skips
                            // the reward, but the events below still fire.
                            if (finalSignData.getLevelId() >= 1 && finalSignData.getPrizes() != null && finalSignData.getPrizes().size() >= finalSignData.getLevelId()) {
                                SignData.Prize prize = finalSignData.getPrizes().get(finalSignData.getLevelId() - 1);
                                boolean isHasReward = false;
                                // A type-1 prize only refreshes the VIP info and always counts as
                                // a reward. Every other type becomes a duration stored through
                                // AdStateStore.
                                if (prize.type == 1) {
                                    //vip
                                    UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                                    isHasReward = true;
                                } else {
                                    int amount = prize.amount;
                                    // Units are normalized to minutes. Unit 1 multiplies by 1440,
                                    // unit 2 keeps the value, and any other unit multiplies by 60,
                                    // so amount 2 in unit 3 gives 120 minutes.
                                    if (prize.unit == 1) {
                                        //天
                                        amount *= 24 * 60;
                                    } else if (prize.unit == 2) {
                                        //分钟
                                    } else {
                                        //小时
                                        amount *= 60;
                                    }
                                    // The cast comes before the multiplication by 60,000, so the
                                    // millisecond product is computed in long: 120 minutes gives
                                    // 7,200,000 ms.
                                    long millis = (long) amount * 60 * 1000;
                                    isHasReward = millis > 0;
                                    // Stores an end time of now plus the duration. It is written
                                    // even for a zero duration, while the flag event below follows
                                    // only a positive one.
                                    AdStateStore.saveRewardVideoViewTime(System.currentTimeMillis() + millis);
                                }
                                if (isHasReward){
                                    EventBus.getDefault().post(new ReadFlags(false,false,true));
                                }
                                // Account info is refreshed whenever a prize was found, whatever
                                // its type.
                                UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                            }
                            // Posted after every code-0 response, with or without a prize.
                            EventBus.getDefault().post(new SignSuccessEvent());
                            EventBus.getDefault().post(new RefreshPersonalEvent());
                        } else {
                            ToastUtil.showToast(EvveZaApplication.getContext(),response.getMsg(),Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                }, true);

    }

    /**
     * Sends the check-in with an empty form. On code 0 it stamps today's date into the stored sign
     * record, grants the current level's prize the same way as requestSign, and posts only
     * RefreshPersonalEvent. It does not mark the day signed, change the count, log analytics or
     * toast on a non-zero code.
     */
    void requestSignCheckIn(){
        final SignData finalSignData = signData;
        if (finalSignData == null){
            return;
        }
        final Map<String, String> map = new HashMap<>();
        ApiEngine.postFormASyncWithTag("",
                ActionUrl.getUrl(EvveZaApplication.getContext(),
                        117, map), map, new ApiListener() {

                    @Override
                    public void onResponse(ApiResponse response) {
                        if (response.getCode() == 0) {
                            SignConf.SignUserRecord signUserRecord = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                            // The date is kept as a yyyy-MM-dd string, so repeated check-ins on
                            // one day write the same value.
                            signUserRecord.time = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");

                            ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signUserRecord);
                            // Same bounds as in requestSign: level n needs at least n prizes and
                            // reads index n-1.
                            if (finalSignData.getLevelId() >= 1 && finalSignData.getPrizes() != null && finalSignData.getPrizes().size() >= finalSignData.getLevelId()) {
                                SignData.Prize prize = finalSignData.getPrizes().get(finalSignData.getLevelId() - 1);
                                boolean isHasReward = false;
                                if (prize.type == 1) {
                                    //vip
                                    UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                                    isHasReward = true;
                                } else {
                                    int amount = prize.amount;
                                    if (prize.unit == 1) {
                                        //天
                                        amount *= 24 * 60;
                                    } else if (prize.unit == 2) {
                                        //分钟
                                    } else {
                                        //小时
                                        amount *= 60;
                                    }
                                    long millis = (long) amount * 60 * 1000;
                                    isHasReward = millis > 0;
                                    AdStateStore.saveRewardVideoViewTime(System.currentTimeMillis() + millis);
                                }
                                if (isHasReward){
                                    EventBus.getDefault().post(new ReadFlags(false,false,true));
                                }
                                UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                            }
                            EventBus.getDefault().post(new RefreshPersonalEvent());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {

                    }
                }, true);

    }
}
