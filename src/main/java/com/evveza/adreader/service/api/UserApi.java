/*
 * Keeps one shared UserApi instance that sends user-account requests to the server. Most methods
 * put their arguments into a string map and ask ActionUrl.getUrl for an endpoint by an integer
 * action code. The same map is handed to getUrl and sent as the form body by
 * ApiEngine.postFormASync. Some methods hand the caller's ApiListener straight to ApiEngine.
 * Others wrap the response: when the code is 0 they parse the data and write it to local stores
 * such as SettingsStore, DefaultKV, AccountManager and AdManager, then may pass the raw data on.
 * getUserIp is different: it does a plain HttpEngine GET, falls back to a second lookup, and
 * records the result through YYNet.setIp.
 */
package com.evveza.adreader.service.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.user.UserAccountBean;
import com.evveza.adreader.bean.user.UserIp;
import com.evveza.adreader.bean.user.VipInfo;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionListener;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.ClickUtil;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.net.YYNet;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.AdManager;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    private static final String TAG = "UserApi";
    /**
     * volatile is needed for the double-checked locking in instance(), so that another thread
     * never sees a reference to a UserApi that is only partly built.
     */
    private static volatile UserApi mApi;

    private UserApi() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating a UserApi.
     */
    public static UserApi instance() {
        if (mApi == null) {
            synchronized (UserApi.class) {
                if (mApi == null) {
                    mApi = new UserApi();
                }
            }
        }
        return mApi;
    }

    public void openTeen(Context context, final String userId, final String password, ApiListener listener) {
        // This is an anonymous HashMap subclass filled in an instance initializer. userId and
        // password are final so the initializer can capture them.
        HashMap<String, String> p = new HashMap<String, String>() {
            {
                put("password", password);
                put("userId", userId);
            }
        };
        // Action code 11 is ActionType.userTeenOpen. The caller's listener gets the response
        // unchanged.
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 11, p), p, listener, null, false);
    }

    public void closeTeen(Context context, final String userId, final String password, ApiListener listener) {
        HashMap<String, String> p = new HashMap<String, String>() {
            {
                put("password", password);
                put("userId", userId);
            }
        };
        // Action code 12 is ActionType.userTeenClose. It takes the same userId/password form as
        // openTeen.
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 12, p), p, listener, null, false);
    }

    public void unlockTeen(Context context, final String userId, final String password, ApiListener listener) {
        HashMap<String, String> p = new HashMap<String, String>() {
            {
                put("password", password);
                put("userId", userId);
            }
        };
        // Action code 13 is ActionType.userTeenUnlock.
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 13, p), p, listener, null, false);
    }

    /**
     * Sends the bookId as a string to action 14 (ActionType.getVipInfo). The response is handled
     * here rather than by the caller.
     */
    public void getUserVipInfo(Context context, final int bookId, final ActionListener listener) {
        HashMap<String, String> p = new HashMap<String, String>() {
            {
                put("bookId", "" + bookId);
            }
        };
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 14, p), p, new ApiListener() {
            @Override // com.evveza.common.http.base.ApiListener
            public void onResponse(ApiResponse res) {
                try {
                    if (res.getCode() == 0) {
                        // If the data does not convert to a VipInfo, the result is null and the
                        // method returns at once, so the caller's listener is never called.
                        VipInfo info = (VipInfo) AppHelper.convertToType(res.getData(), new TypeToken<VipInfo>() {
                        }.getType());
                        if (info == null) {
                            return;
                        }
                        Date dateRead = null;
                        if (info.getReadVipEndTime() != null) {
                            dateRead = info.getReadVipEndTime();
                        }
                        // The first-VIP flag goes to AdManager before the end times are checked,
                        // so it is set even when neither end time is present.
                        AdManager.setFirstVip(info.isFirstVip);
                        // Keep whichever VIP end time lies later.
                        if (info.getAllVipEndTime() != null) {
                            // Worked cases: read VIP ends on day 10 and all-VIP on day 20, so day
                            // 20 is saved. Read ends on day 10 and all-VIP is null, so day 10 is
                            // saved. If both are null, nothing is written.
                            if (dateRead != null) {
                                if (info.getAllVipEndTime().after(dateRead)) {
                                    dateRead = info.getAllVipEndTime();
                                }
                            } else {
                                dateRead = info.getAllVipEndTime();
                            }
                        }
                        if (dateRead != null) {
                            SettingsStore.saveUserVipEndTime(dateRead);
                        }
                        // The listener gets the raw res.getData(), not the parsed VipInfo. It is
                        // only called when the code is 0 and the conversion gave a value.
                        ActionListener actionListener = listener;
                        if (actionListener != null) {
                            actionListener.onResponse(0, res.getData());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the conversion or the stores is caught here. The listener
                    // is then never called.
                    e.printStackTrace();
                }
            }

            @Override // com.evveza.common.http.base.ApiListener
            public void onFailure(int tag, String msg) {
            }
        }, null, true);
    }

    /**
     * The sign argument is sent under the key "source". Action code 67 is ActionType.exchangeVip.
     * The caller's listener receives the response unchanged.
     */
    public void exchangeVip(Context context, int id, int isFirst, String sign, ApiListener listener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("isFirst", "" + isFirst);
        params.put("source", sign);
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 67, params), params, listener, null, true);
    }

    public void getUserAccountInfo(Context context, final ActionListener listener, int tag) {
        // When ClickUtil reports a fast repeat for this tag, no request is made and the listener
        // is never notified.
        if (ClickUtil.isFastDoubleClick(tag)) {
            return;
        }
        // The parameter map is empty, so getUrl and the form body carry no parameters. Action code
        // 98 is ActionType.getAccountInfo.
        HashMap<String, String> p = new HashMap<>();
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 98, p), p, new ApiListener() {
            @Override // com.evveza.common.http.base.ApiListener
            public void onResponse(ApiResponse res) {
                UserAccountBean userAccountBean;
                try {
                    // The parsed bean is assigned inside the condition. The coin count is stored
                    // only when the code is 0 and the conversion succeeded.
                    if (res.getCode() == 0 && (userAccountBean = (UserAccountBean) AppHelper.convertToType(res.getData(), new TypeToken<UserAccountBean>() {
                    }.getType())) != null) {
                        // The coin count is saved under "key_user_coin_num" before the listener is
                        // told, so the listener can already read the new value. It uses the
                        // application context, not the request context.
                        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_user_coin_num", userAccountBean.getCoins());
                        ActionListener actionListener = listener;
                        if (actionListener != null) {
                            actionListener.onResponse(0, res.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override // com.evveza.common.http.base.ApiListener
            public void onFailure(int tag2, String msg) {
            }
        }, null, true);
    }

    /**
     * Action code 50 is ActionType.getUserIp. The GET response body itself is used as the IP
     * string.
     */
    public void getUserIp(final Context context) {
        try {
            HashMap<String, String> p = new HashMap<>();
            final String url = ActionUrl.getUrl(context, 50, p);
            HttpEngine.getInstance().getASync(url, null, new HttpEngine.ASyncResponseListener() {
                @Override // com.evveza.common.http.HttpEngine.ASyncResponseListener
                public void onFailure(int code, String msg, Object logData) {
                    // A failed request goes straight to the fallback lookup.
                    UserApi.this.getUserIpByIPCC(context);
                }

                @Override // com.evveza.common.http.HttpEngine.ASyncResponseListener
                public void onResponse(Object data, Object logData) {
                    // An empty body, a null body or the loopback address all count as no usable IP
                    // and go to the fallback.
                    if (data == null || "127.0.0.1".equals(data) || "".equals(data)) {
                        UserApi.this.getUserIpByIPCC(context);
                        return;
                    }
                    // The cast assumes HttpEngine delivers the body as a String.
                    String ip = (String) data;
                    // The IP is recorded together with the URL that produced it.
                    YYNet.setIp(url, ip);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateUserSex(Context context, final String updateSex) {
        HashMap<String, String> p = new HashMap<String, String>() {
            {
                put("updateSex", updateSex);
            }
        };
        // Action code 33 is ActionType.updateSex.
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 33, p), p, new ApiListener() {
            @Override // com.evveza.common.http.base.ApiListener
            public void onResponse(ApiResponse res) {
                if (res.getCode() == 0) {
                    // The returned UserSaveInfo is saved only if it converts. The sex-updated mark
                    // on the next lines is set even when the conversion gives null.
                    UserSaveInfo info = AppHelper.convertToClass(res.getData(), UserSaveInfo.class);
                    if (info != null) {
                        AccountManager.instance.saveUserInfo(info);
                    }
                    // On channel 2 the sex change is sent but never marked as updated locally.
                    if (AppState.AppChannel.getChannel() != 2) {
                        SettingsStore.markAppSexUpdated();
                    }
                }
            }

            @Override // com.evveza.common.http.base.ApiListener
            public void onFailure(int tag, String msg) {
            }
        }, null, true);
    }

    public void userCheckBind(Context context) {
        // An empty anonymous HashMap subclass, so the request carries no parameters. Action code
        // 10 is ActionType.userCheckBind.
        HashMap<String, String> p = new HashMap<String, String>() {
        };
        ApiEngine.postFormASync(context, ActionUrl.getUrl(context, 10, p), p, new ApiListener() {
            @Override // com.evveza.common.http.base.ApiListener
            public void onResponse(ApiResponse res) {
                try {
                    if (res.getCode() == 0) {
                        // The data is turned into text and parsed again as JSON. optInt gives 0
                        // when "is_bind" is missing, so a missing field is stored as state 0.
                        JSONObject jsonData = new JSONObject(res.getData().toString());
                        SettingsStore.setBindState(jsonData.optInt("is_bind"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override // com.evveza.common.http.base.ApiListener
            public void onFailure(int tag, String msg) {
            }
        }, null, true);
    }

    // Fallback lookup of the client IP through a public service.
    private void getUserIpByIPCC(final Context context) {
        try {
            String url = "https://ip.cn/api/index?ip=&type=0";
            HttpEngine.getInstance().getASync(url, null, new HttpEngine.ASyncResponseListener() {
                @Override // com.evveza.common.http.HttpEngine.ASyncResponseListener
                public void onFailure(int code, String msg, Object logData) {
                }

                @Override // com.evveza.common.http.HttpEngine.ASyncResponseListener
                public void onResponse(Object data, Object logData) {
                    // fromJsonSafe is used so that a bad body gives null. A null result or a
                    // non-zero code leaves any IP stored earlier as it is.
                    UserIp userIp = AppHelper.fromJsonSafe((String) data, UserIp.class);
                    if (userIp == null || userIp.getCode() != 0) {
                        return;
                    }
                    String ip = userIp.getIp();
                    // The key passed to setIp is the same URL string as the request, matching how
                    // getUserIp keys its result by its own URL.
                    YYNet.setIp("https://ip.cn/api/index?ip=&type=0", ip);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
