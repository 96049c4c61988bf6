/*
 * Model behind a sign-in welfare screen: it loads the latest reading-history row off the calling
 * thread and posts two kinds of sign-in request to the server. submitSign and recordDailySign both
 * read the shared signData field, send a form request, and on code 0 update the user's locally
 * stored sign record. They then grant the prize at position levelId, either by refreshing VIP info
 * or by pushing the reward-video viewing deadline forward, and post EventBus events so other
 * screens refresh. signData must be set before either call, or the call returns without sending
 * anything.
 */
package com.evveza.adreader.ui.main.welfare;

import android.widget.Toast;

import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;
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
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.sea.ad.bean.sign.SignData;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.config.reward.ReadFlags;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

public class SignWelfareModel extends YLModel<BookWelfarePresenter> {
    /**
     * Sent to analytics as autoSignType + 1 under "isAuto", so the default 1 is reported as "2".
     */
    int autoSignType = 1;
    /**
     * Each request method copies this into a local before posting, so the callback keeps using
     * that object even if the field is reassigned meanwhile.
     */
    SignData signData;
    //签到奖励
    SignData.Prize prize;
    boolean isRewardShown = false;

    boolean isSignDateRecorded = false;

    /**
     * Reported as the "type" analytics parameter after a successful submitSign.
     */
    int type = 1;

    String lastSignSource = "";
    String lastSignId = "";


    int levelIndex = 1;



    //阅读记录
    BookReadHistoryItem lastReadItem = null;

    /**
     * Wraps the DAO query in a coroutine Task, so the database read runs when the returned
     * Observable is executed rather than on the caller's thread.
     */
    public Observable<List<BookReadHistoryItem>> loadReadHistory() {
            return Coroutines.create(new Task<List<BookReadHistoryItem>>() {
                @Override
                public List<BookReadHistoryItem> submit() {
                    return AppDatabase.getInstance().getBookReadHistoryDao().getRecent(1);
                }
            });
    }

    void submitSign() {
        SignData signDataT = signData;
        if (signDataT == null) {
            return;
        }

        HashMap<String, String> pMap = new HashMap<>();
        pMap.put("source", signDataT.source + "");
        SignConf signConfT = DataStore.INSTANCE.getConf(SignConf.class);
        // Counts as automatic only when the config reports both the first cycle and auto sign; the
        // server receives "1" for that case, otherwise "2".
        boolean isAutoSign = signConfT.isInFirstCycle() && signConfT.isAutoSign();//是否是自动处理
        pMap.put("isFirstCycleAutoSign", isAutoSign ? "1" : "2");
        // The URL is built from action id 115 and the same params map that is posted as the form
        // body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 115, pMap);
        ApiEngine.postFormASyncWithTag("", url, pMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    // Today is marked as signed for this user before the prize is handled, so the
                    // mark stays even if a later step throws.
                    ReadCountUtil.markSignedToday(SettingsStore.getUserId());
                    HashMap<String, String> map = new HashMap<>();
                        map.put("type", SignWelfareModel.this.type + "");
                        map.put("id", signDataT.getId() + "");
                        map.put("source", signDataT.source + "");
                        map.put("isCloseShade", signDataT.getIsCloseShade() + "");
                        map.put("isAuto", ((autoSignType + 1) + ""));
                        if (prize != null) {
                            map.put("award", prize.type + "");
                        }
                        map.put("id", signDataT.getId() + "");
                        SignConf.SignUserRecord signInfoT = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                        // The stored record's count takes the sign level returned with signData.
                        signInfoT.count = signDataT.getLevelId();
                        ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signInfoT);
                        BiStoreEngine.getInstance().logEvent("30-11-6", "show", BiStoreEngine.getInstance().buildParamsWithArgs(0, "", map));


                    // levelId is 1-based: levelId 3 needs at least 3 prizes and picks index 2. A
                    // levelId of 0 or a null list skips the prize and the account refresh, but
                    // both events below are still posted.
                    if (signDataT.getLevelId()>= 1 && signDataT.getPrizes() != null && signDataT.getPrizes().size() >= signDataT.getLevelId()) {
                        // This local prize shadows the field of the same name.
                        SignData.Prize prize = signDataT.getPrizes().get(signDataT.getLevelId() - 1);
                        boolean isPresenter = false;
                        if (prize.type == 1) {
                            //vip
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                            isPresenter = true;
                        } else {
                            //赠送时长
                            int amount = prize.amount;//时长
                            int unit = prize.unit;//单位
                            // unit 1 is days, 2 is minutes and any other value is hours. For
                            // example, amount 2 with unit 1 gives 2 × 24 × 60 = 2880 minutes, and
                            // giveTime becomes 2880 × 60 × 1000 = 172,800,000 ms.
                            if (unit == 1) {//天转 分钟
                                amount *= 24;
                                amount *= 60;
                            } else if (unit == 2) {//已是分钟
                            } else {//小时转 分钟
                                amount *= 60;
                            }
                            int giveTime = amount * 60 * 1000;

                            if (giveTime > 0) {
                                isPresenter = true;
                            }
                            // The deadline is stored as now plus giveTime even when giveTime is
                            // zero, which sets it to the current time.
                            AdStateStore.saveRewardVideoViewTime(giveTime + System.currentTimeMillis());
                        }
                        if (isPresenter) {//通知
                            // ReadFlags is posted only for a VIP prize or a positive time grant.
                            EventBus.getDefault().post(new ReadFlags(false, false, true));
                        }
                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                    }
                    // Only this method posts SignSuccessEvent; recordDailySign posts only the
                    // refresh event.
                    EventBus.getDefault().post(new SignSuccessEvent());
                    EventBus.getDefault().post(new RefreshPersonalEvent());

                } else {
                    // A non-zero code shows the server's message as a short toast and grants
                    // nothing.
                    ToastUtil.showToast(EvveZaApplication.getContext(), response.getMsg(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, true);
    }

    /**
     * Sends action 117 with an empty parameter map and, on code 0, stores today's date in the sign
     * record, then applies the same prize rules as submitSign.
     */
    void recordDailySign() {
        SignData signDataT = signData;
        if (signDataT == null) {
            return;
        }

        HashMap<String, String> pMap = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 117, pMap);
        ApiEngine.postFormASyncWithTag("", url, pMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    SignConf.SignUserRecord signInfoT = ReadCountUtil.getSignInfo(SettingsStore.getUserId());
                    // The date is saved as a yyyy-MM-dd string in the record's desc field.
                    signInfoT.desc = Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
                    ReadCountUtil.saveSignInfo(SettingsStore.getUserId(), signInfoT);

                    // Same 1-based prize lookup as in submitSign; when it fails, only
                    // RefreshPersonalEvent is posted.
                    if (signDataT.getLevelId()>= 1 && signDataT.getPrizes() != null && signDataT.getPrizes().size() >= signDataT.getLevelId()) {
                        SignData.Prize prize = signDataT.getPrizes().get(signDataT.getLevelId() - 1);
                        boolean isPresenter = false;
                        if (prize.type == 1) {
                            //vip
                            UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                            isPresenter = true;
                        } else {
                            //赠送时长
                            int amount = prize.amount;//时长
                            int unit = prize.unit;//单位
                            if (unit == 1) {
                                amount *= 24;
                                amount *= 60;
                            } else if (unit == 2) {
                            } else {
                                amount *= 60;
                            }
                            int giveTime = amount * 60 * 1000;
                            if (giveTime > 0) {
                                isPresenter = true;
                            }
                            AdStateStore.saveRewardVideoViewTime(giveTime + System.currentTimeMillis());
                        }
                        if (isPresenter) {//通知
                            EventBus.getDefault().post(new ReadFlags(false, false, true));
                        }
                        UserApi.instance().getUserAccountInfo(EvveZaApplication.getContext(), null, 0);
                    }
                    EventBus.getDefault().post(new RefreshPersonalEvent());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        }, true);

    }
}
