/*
 * Builds request URLs and form parameters for reading-related server calls, sends them
 * asynchronously through ApiEngine and hands results to the caller's listener. Fixed endpoints are
 * passed through ActionUrl.signUrl. Numbered actions get their URL from ActionUrl.getUrl, built
 * from the same parameter map that is then posted. The reading-config call does the most: it
 * parses the response and pushes ad, free-chapter, VIP, reward-button and block settings into
 * several process-wide managers and stores before it reports success. Callers reach these methods
 * through one lazily created shared instance.
 */
package com.evveza.adreader.service.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.UserReadCfg;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.util.TarGzipUtil;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;
import com.evveza.data.FreeChapterManager;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.RotationCounter;
import com.evveza.sea.ad.cache.AdStateStore;
import com.evveza.sea.ad.core.manager.FloatConfigManager;
import com.evveza.sea.ad.interval.gate.AdConfigManager2;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;

import java.util.Date;
import java.util.HashMap;

public class ReadApi {
    /**
     * Volatile so that a thread reading it outside the lock in instance() sees a fully constructed
     * object, not just the published reference.
     */
    private static volatile ReadApi mApi;

    public static ReadApi instance() {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check inside the lock stops two racing threads from each creating one.
        if (mApi == null) {
            synchronized (ReadApi.class) {
                if (mApi == null) {
                    mApi = new ReadApi();
                }
            }
        }

        return mApi;
    }

    /**
     * Private so that instance() is the only way to get an object.
     */
    private ReadApi() {}

    public void downloadFontGzip(Context context, String url, int fontType, TarGzipUtil.UnzipListener listener) {
        // The download and extraction run on the background executor at IMMEDIATE priority, so the
        // caller returns at once and learns the outcome only through the listener given to
        // TarGzipUtil.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                try {
                    byte[] data = ApiEngine.getSyncBytes(context, url, null, true);
                    // A null body ends the task quietly; this method itself does not call the
                    // listener here or when an exception is caught below.
                    if (data == null) {
                        return;
                    }
                    TarGzipUtil.extractFontTarGz(data, fontType, listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void getUserReadTaskConfig(ApiListener listener) {
        String url = "https://hw-goway.reader.yueyouxs.com/goway/act/app/assemble/getReadCfg";
        // The URL is signed after it is fully built, so any query text has to be appended before
        // this call.
        url = ActionUrl.signUrl(url);
        ApiEngine.getASync(url, listener);
    }

    public void getTaskReadExtr(int notifyType, int taskId, int levelId, int source, ApiListener listener) {
        String url = "https://hw-goway.reader.yueyouxs.com/assemble/app/video/getSign?";
        // The base URL already ends in "?", so only the pairs are added; the four values fill the
        // placeholders in order, and the caller's source is sent under the name subType.
        url += AppUtils.format2("notifyType=%s&taskId=%s&levelId=%s&subType=%s", notifyType, taskId, levelId, source);
        url = ActionUrl.signUrl(url);
        ApiEngine.getASync(url, listener);
    }


    public void UploadNewBookId(int bookId, ApiListener listener) {
        String url = "https://hw-goway.reader.yueyouxs.com/goway/act/app/task/newBookUpload";
        // Unlike the previous method, the base here has no "?", so the format string supplies it.
        url += AppUtils.format2("?bookId=%s", bookId);
        url = ActionUrl.signUrl(url);
        ApiEngine.getASync(url, listener);
    }

    // 获取章末阅读任务配置及打点
    public void getChapterEndTaskConfig(Context context, int readBookId, String shelfBookIds, ApiListener listener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("readBookId", "" + readBookId);
        // shelfBookIds is passed through as given, with no check for null or format.
        param.put("shelfBookIds", shelfBookIds);

        // 带上曝光与点击打点
        param.put("data", ExposureStats.instance.getAllExposeJson());

        // The map is filled first because getUrl receives it as well as the post, so both see the
        // same parameters.
        String url = ActionUrl.getUrl(context, 85, param);
        ApiEngine.postFormASync(context, url, param, listener, null, true);
    }

    public void getFirstLoginInfo(ApiListener listener) {
        String url = "https://hw-goway.reader.yueyouxs.com/goway/act/app/task/firstLogin";
        url = ActionUrl.signUrl(url);
        ApiEngine.getASync(url, listener);
    }


    /**
     * The map stays empty and only goes to getUrl; nothing is attached to the GET itself.
     */
    public void getTTSConfig(Context context, ApiListener listener) {
        HashMap<String, String> param = new HashMap<>();
        String url = ActionUrl.getUrl(context, 92, param);
        ApiEngine.getASync(url, listener);
    }

    public void getUserReadConfig(Context context, int readBookId, ActionListener listener) {
        // 1 means no logged-in account and 2 means one is logged in, so the server always gets one
        // of these two values.
        int isLogin = 1;
        if (SettingsStore.hasLoggedInAccount()) {
            isLogin = 2;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("isLogin", "" + isLogin);
        param.put("bookId", "" + readBookId);
        param.put("ip", YYNet.getIp());
        param.put("uReadTime", String.valueOf(ReadDataManager.getInstance().refreshDailyTime()));
        param.put("insTs", "" + DeviceInfoManager.getInstance().getUserInfo().getInstallTime());
        // activeTags is sent only when it is non-empty, so the key is absent rather than blank
        // when there are none.
        if (!TextUtils.isEmpty(EvveZaApplication.activeTags)) {
            param.put("activeTags", EvveZaApplication.activeTags);
        }
        String url = ActionUrl.getUrl(context, 15, param);
        // The ActionListener gets code 0 with the parsed config only after every setting below has
        // been applied; a non-zero response code, a null parse, a thrown exception or a network
        // failure each report code 1 with null.
        ApiEngine.postFormASync(context, url, param, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                UserReadCfg cfg;
                try {
                    if (response.getCode() != 0) {
                        if (listener != null) {
                            listener.onResponse(1, null);
                        }
                        return;
                    }
                    cfg = (UserReadCfg) AppHelper.convertToType(response.getData(), new TypeToken<UserReadCfg>() {
                    }.getType());
                    if (cfg == null) {
                        if (listener != null) {
                            listener.onResponse(1, null);
                        }
                        return;
                    }
                    // Settings applied from here on stay in effect even if a later step throws and
                    // the caller then gets code 1.
                    AdManager.updateConfig(cfg.multiCfg, cfg.commerceAdConfig, cfg.dynamicRequestConfig, cfg.cmifs);
                    // 阅读页广告配置（ReaderAdBean）：与阅读配置同一份数据的根上
                    ReaderAdBean readerAd = AppHelper.convertToClass(response.getData(), ReaderAdBean.class);
                    AdConfigManager2.getInstance().setReaderAdConfig(readerAd);
                    FloatConfigManager.getInstance().setReaderAdBean(readerAd);
                    // With a free-chapter config, claimBook gets the server count, and the show
                    // event is logged only when claimBook returns true; without one, the book is
                    // claimed with 0.
                    if (cfg.freeChapterCfg != null) {
                        if (FreeChapterManager.getInstance().claimBook(readBookId, cfg.freeChapterCfg.count)) {
                            HashMap map = new HashMap<>();
                            map.put("count", "" + cfg.freeChapterCfg.count);

                            BiStoreEngine.getInstance().logEvent(
                                    "12-25-3",
                                    "show",
                                    BiStoreEngine.getInstance().buildParamsWithArgs(
                                            readBookId,
                                            "",
                                            map));
                        }
                    } else {
                        FreeChapterManager.getInstance().claimBook(readBookId, 0);
                    }

                    RotationCounter.getInstance().total = cfg.isShowCancelAdsBtn;

                    VipInfo vip = cfg.getVipInfo();
                    if (vip != null) {
                        // The stored VIP end is the later of the two end times, or whichever one
                        // is non-null. For example, a read-VIP end of March 1 and an all-VIP end
                        // of April 1 gives April 1, and only an all-VIP end gives that date.
                        Date date = null;
                        if (vip.getReadVipEndTime() != null) {
                            date = vip.getReadVipEndTime();
                        }
                        if (vip.getAllVipEndTime() != null) {
                            if (date != null) {
                                if (vip.getAllVipEndTime().after(date)) {
                                    date = vip.getAllVipEndTime();
                                }
                            } else {
                                date = vip.getAllVipEndTime();
                            }
                        }
                        // With neither end time present the saved value is left unchanged, but the
                        // bind state below is always updated when vip exists.
                        if (date != null) {
                            SettingsStore.saveUserVipEndTime(date);
                        }

                        SettingsStore.setBindState(vip.getIsBind());
                    }
                    // Only the value 1 saves the reward-button state; any other value clears the
                    // stored content.
                    if (cfg.getJlBtnShow() == 1) { // 保存激励按钮配置
                        AdStateStore.saveJlBtnShow();
                    } else {
                        AdStateStore.clearCtlContent(); // 清除
                    }
                    AppConfigManager.getInstance().setBlockConfig(cfg.blockCfg);
                    if (listener != null) {
                        listener.onResponse(0, cfg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onResponse(1, null);
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (listener != null) {
                    listener.onResponse(1, null);
                }
            }
        }, null, true);
    }

    // 领取阅读时长任务档位奖励
    public void requestDailyReadTimeTask(Context context, String levelId, ApiListener apiListener) {
        HashMap<String, String> param = new HashMap<>();
        param.put("levelId", levelId);
        YYLog.logE("readTimeTask", "阅读时长任务档位领取接口 levelId == " + levelId);
        String url = ActionUrl.getUrl(context, 105, param);
        // Every response, whatever its code, is passed on; network failures are dropped, so the
        // caller hears nothing in that case.
        ApiEngine.postFormASync(context, url, param, new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                if (apiListener != null) {
                    apiListener.onResponse(apiResponse);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        }, null, false);


    }

    public void requestSuccessiveReadTimeTask(Context context, ApiListener apiListener) {
        HashMap<String, String> param = new HashMap<>();
        String url = ActionUrl.getUrl(context, 106, param);
        ApiEngine.postFormASync(context, url, new HashMap<String, String>(), new ApiListener() {
            @Override
            public void onResponse(ApiResponse apiResponse) {
                // Only code 0 is forwarded; other codes and network failures leave the caller's
                // listener uncalled.
                if (apiResponse.getCode() != 0) {
                    return;
                }
                if (apiListener != null) {
                    apiListener.onResponse(apiResponse);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {

            }
        }, null, false);
    }

}
