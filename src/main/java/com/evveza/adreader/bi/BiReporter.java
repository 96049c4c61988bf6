/*
 * Builds analytics events, fills them with app, channel and device identifiers, encrypts them and
 * posts them to the reporting service. Most typed events pass through postBase. It fills the
 * common base fields, encrypts the JSON with AdConfigCrypt, derives the endpoint from the bean's
 * class and signs the URL with ActionUrl. On success it applies side effects for login, valid and
 * read events. Failed posts for the paths in reportPaths are kept in a shared static queue, which
 * a main-looper handler drains one request every five seconds; initRetryQueue must run before any
 * of this, or failed posts are dropped. The button, shelf, deep-link and error reporters build
 * their own URL and send one request, with no retry.
 */
package com.evveza.adreader.bi;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.umeng.commonsdk.utils.UMUtils;
import com.ut.device.UTDevice;
import com.evveza.adreader.AppGlobals;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.ValidDurationDetailBean;
import com.evveza.adreader.bean.bi.Activate;
import com.evveza.adreader.bean.bi.AddBuiltinBookFinish;
import com.evveza.adreader.bean.bi.BiDeepLink;
import com.evveza.adreader.bean.bi.BiInfo;
import com.evveza.adreader.bean.bi.CloudyBookshelf;
import com.evveza.adreader.bean.bi.HttpErrorInfo;
import com.evveza.adreader.bean.bi.LastRead;
import com.evveza.adreader.bean.bi.LeadSchemeBean;
import com.evveza.adreader.bean.bi.Login;
import com.evveza.adreader.bean.bi.Login2;
import com.evveza.adreader.bean.bi.Read;
import com.evveza.adreader.bean.bi.Recommend;
import com.evveza.adreader.bean.bi.SupplyLogin;
import com.evveza.adreader.bean.bi.Tts;
import com.evveza.adreader.bean.bi.Valid;
import com.evveza.adreader.bean.bi.base.Base;
import com.evveza.adreader.bean.log.CaptureLogBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.BiApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.event.ExitEvent;
import com.evveza.adreader.ui.read.tip.NextPageContentBean;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.NullSafeUtil;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.identifier.YYIdentifier;
import com.evveza.common.util.Util;
import com.evveza.common.util.YYAppUtil;
import com.evveza.common.util.YYPhoneUtil;
import com.evveza.data.AppState;
import com.evveza.data.conf.PhoneInfo;
import com.evveza.sea.ad.popup.EnterPopAdManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
* 上报bi信息
 */
public class BiReporter {
    /**重试队列*/
    private static LinkedList<RetryRequest> retryQueue;
    /**延期handler*/
    private static Handler handler;
    /**失败后需重试的上报路径*/
    private static final List<String> reportPaths = Arrays.asList("login", "login2", "activate", "read");
    /**bi域名*/
    private static final String BASE_URL = "https://hw-bi.reader.example";
    /**
     * The %s is filled by postBase with the event path. For example, a Read bean gives BASE_URL +
     * "/api/read/create.do" and an Activate bean gives "/api/activate/create.do".
     */
    private static final String CREATE_URL_FORMAT = BASE_URL + "/api/%s/create.do";
    /**
     * Used only when postBase resolves the path "advertisement"; that path is then sent to this
     * host instead of BASE_URL.
     */
    private static final String ADS_CREATE_URL_FORMAT = "https://hw-ads.reader.example/api/%s/create.do";

    /**
     * 默认上报，共用属性
     */
    private static String encodeBase(Context context, Base bean) {
        // Fills only the basic identity fields, then serializes and encrypts. Unlike
        // fillAndEncodeBase, it does not add the version code or oaid2, although fields set on the
        // bean by an earlier fill stay and are serialized again.
        fillBaseInfoBasic(context, bean);
        return AdConfigCrypt.encrypt(context, AppHelper.toJsonString(bean));
    }
    /**
     * 默认上报
     */
    public static String encodeJson(Context context, String bean) {
        // Encrypts the given JSON string as it is. No base fields are added, so the caller must
        // already have built the full payload.
        return AdConfigCrypt.encrypt(context, bean);
    }


    /**
     * 补充登录 公共信息
     */
    public static void reportSupplyLogin(Context context,String userId, String siteId, String bookId, String bookName,
                                         int scene) {
        // Supply-login event. postBase sends it to the fixed path "supplyLogin", which is not in
        // reportPaths, so a failed post is not queued for retry.
        SupplyLogin supplyLogin = new SupplyLogin();
        supplyLogin.setUserId(userId);
        supplyLogin.setSiteId(siteId);
        supplyLogin.setBookId(bookId);
        supplyLogin.setBookName(bookName);
        supplyLogin.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        supplyLogin.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));

        // Mode 2 blanks the oaid-based tdDeviceId and the carrier; any other mode fills both.
        // reportDeepLinkBook, reportLogin, reportLogin2 and reportLastRead branch on the same mode
        // value.
        if (AppState.AppChannel.getMode() == 2) {
            supplyLogin.setTdDeviceId("");
            supplyLogin.carrier = "";
        } else {
            supplyLogin.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
            supplyLogin.carrier = AppHelper.getCarrierName();
        }
        supplyLogin.scene = scene;
        supplyLogin.osv = android.os.Build.VERSION.RELEASE;
        DisplayMetrics dm = DeviceInfoManager.getInstance().getDisplayMetrics();
        // Screen size is sent as width, an asterisk, then height in pixels. For example, a 1080 by
        // 2340 display gives "1080*2340".
        supplyLogin.screen = dm.widthPixels+"*"+dm.heightPixels;
        supplyLogin.net = AppHelper.getNetworkTypeName();
        supplyLogin.model = Build.MODEL;
        supplyLogin.std_model = AppHelper.getDeviceName();
        supplyLogin.brand = Build.BRAND;
        supplyLogin.std_brand = Build.MANUFACTURER;
        supplyLogin.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        supplyLogin.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.AppChannel.getMode()));
        supplyLogin.setInsId(YYPhoneUtil.getInstallId());
        supplyLogin.mode = AppState.AppChannel.getMode();
        // The entry mode comes from the key-value store under "key_enter_mode". It defaults to -1
        // when nothing has been saved, so the server can tell "unknown" apart from a real mode.
        supplyLogin.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));

        // postBase fills the base fields, encrypts the bean and picks the endpoint; nothing is
        // sent here directly.
        postBase(context,supplyLogin);
    }

    /**
     * TTs 按钮上报
     */
    public static void reportTtsButton(Context context, int bookId, int bookType,int site, String action,String values, String tracePath) {
        // wx is sent as 1 when the named package is installed on the device and as 0 otherwise.
        boolean wx = AppUtils.isPackageInstalled(context, "com.tencent.mm");
        Tts base = new Tts();
        base.setAppId(context.getPackageName());
        // The platform id is the constant 9 in every bean this class builds.
        base.setPlatId(9);
        base.setDeviceId(AppHelper.getDeviceId(context));
        base.setChannelId(AppHelper.getChannelId());
        base.setAppVersion(AppHelper.getVersionName());
        base.setTime(AppHelper.currentTimeSecondsString());
        base.setUserId(SettingsStore.getUserId());
        base.setSex(SettingsStore.getSexTypeName());
        base.setWx(wx ? 1 : 0);
        // The application context must be a EvveZaApplication, or this cast throws.
        base.setTmpToken(((EvveZaApplication) context.getApplicationContext()).getSessionToken());
        base.setBookId(bookId);
        base.setBookType(bookType);
        base.setSite(site);
        base.setAction(action);
        base.setValues(values);
        base.setTracePath(tracePath);

        //上报
        String json = Util.Gson.toJson(base);
        Map<String, String> params = new HashMap<>();
        // The Tts bean does not extend the postBase path, so no base identity fields are filled;
        // only the fields set above are encrypted into the payload.
        params.put("data", encodePayload(context, json));
        String url = BASE_URL + "/api/tts/button/creat";
        url = ActionUrl.signUrl(context, url, params);
        // A null listener means the result is ignored: no retry, no success handling.
        BiApi.instance().biPostAsync(context, url, params, null);
    }


    /**
     * Result callback for bus uploads. onSuccess receives the fileName passed to reportBus or
     * reportBusSyncly, and an empty string from reportRiskBus.
     */
    public interface ReportCallback {
        void onSuccess(String resultData);
        void onFail();
    }


    /**
     * Shared sender for bus batches. When offline or when the list is empty it returns without
     * calling the callback at all, so callers must not wait on a callback in those cases.
     */
    private static void postBusInfo(Context context, String fileName, String tid, List<String> list, String path, ReportCallback callback) {
        if (!Util.Network.isConnected()) {
            return;
        }

        if (list.size() <= 0) {
            return;
        }

        BiInfo baseBean = new BiInfo();
        fillBaseInfo(context, baseBean);
        baseBean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        baseBean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));
        baseBean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
        baseBean.setUserId(SettingsStore.getUserId());
        baseBean.setTid(tid);
        baseBean.setList(list);
        baseBean.setMode(AppState.AppChannel.getMode());
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));


        // The install id is added only for the single-record sync endpoint. The exact URL string
        // decides this, so a changed path constant must be changed here too.
        if(path.equals("https://hw-bi.reader.example/api/bus/createSyncly")){
            baseBean.setInsId(YYPhoneUtil.getInstallId());
        }

        // Full base fill (with version code and oaid2), then Gson JSON, then encryption with
        // encodeJson.
        String json = encodeJson(context, Util.Gson.toJson(baseBean));

        Map<String, String> params = new HashMap<>();
        params.put("data", json);
        // The tid is also carried in the query string. For example, tid "t1" gives path +
        // "?tid=t1" before signing.
        String url = path + '?' + AppUtils.format2("tid=%s", tid);
        url = ActionUrl.signUrl(context, url, params);
        // The callback is used without a null check in both branches, so callers of reportBus and
        // reportBusSyncly must pass a non-null listener.
        BiApi.instance().biPostAsync(context, url, params, false, new ApiListener() {
            @Override
            public void onFailure(int codeInfo, String message) {
                callback.onFail();
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success. Any other code, like a transport failure, goes to
                // onFail, and nothing is retried here.
                if(response.getCode() == 0){
                    callback.onSuccess(fileName);
                }else{
                    callback.onFail();
                }
            }
        });
    }

    /**
     * 上报bus数据
     *
     * @param context Context
     */
    public static void reportBus(Context context, String fileName, String tid, List<String> list, ReportCallback listener) {
        // Batch upload: the whole list goes in one request to the asynchronous bus endpoint.
        postBusInfo(context, fileName, tid, list, "https://hw-bi.reader.example/api/bus/create", listener);
    }

    /**
     * 同步上报单条bus数据
     */
    public static void reportBusSyncly(Context context, String fileName, String tid, String bus, ReportCallback listener) {
        // Wraps the single record in a one-element list, so the empty-list guard in postBusInfo
        // never stops it.
        List<String> list = new ArrayList<>();
        list.add(bus);
        postBusInfo(context, fileName, tid, list, "https://hw-bi.reader.example/api/bus/createSyncly", listener);
    }



    /**
     * 上传http、错误码
     *
     * @param context Context
     */
    public static void reportErrorLog(Context context, List<CaptureLogBean> list) {
        // Error-log upload. The JSON is put under "data" without passing through AdConfigCrypt,
        // unlike the other reporters here.
        HttpErrorInfo baseBean = new HttpErrorInfo();
        fillBaseInfo(context, baseBean);
        baseBean.setList(list);

        String json = Util.Gson.toJson(baseBean);
        Map<String, String> params = new HashMap<>();
        params.put("data", json);
        final String url = ActionUrl.signUrl(context, BASE_URL + "/api/errLog/create.do", params);
        BiApi.instance().biPostAsync(context, url, params, null);
    }

    /**
     * Risk bus record. It is sent with device and user identifiers deliberately blanked, and it
     * does not use fillBaseInfo. It returns silently when offline.
     */
    public static void reportRiskBus(Context context, String tid, String bus, ReportCallback listener) {
        if (!Util.Network.isConnected()) {
            return;
        }

        List<String> list = new ArrayList<>();
        list.add(bus);

        BiInfo baseBean = new BiInfo();
        baseBean.setAppId(AppHelper.getPackageName2());
        baseBean.setChannelId(AppHelper.getChannelId());
        baseBean.setPlatId(9);
        baseBean.setVersion(AppHelper.getVersionName());
        baseBean.setMac("");
        baseBean.setDeviceId("");
        baseBean.setImei("");
        baseBean.setaId("");
        baseBean.setOaid("");
        baseBean.setUuid("");
        baseBean.insTs = AppHelper.getInstallTime();
        // srcChannelId is filled from DeviceInfoManager.getImei, the same source fillBaseInfoBasic
        // uses.
        baseBean.srcChannelId = DeviceInfoManager.getInstance().getImei();
        baseBean.udid = "";
        baseBean.setVerCode(YYAppUtil.getAppVersionCode(context));

        baseBean.setUmUtdId("");
        baseBean.setUmId("");
        baseBean.setTdDeviceId("");
        baseBean.setUserId("");
        baseBean.setTid(tid);
        baseBean.setList(list);
        baseBean.setInsId(YYPhoneUtil.getInstallId());

        // A fresh Gson instance is used here, whereas the other reporters use the shared
        // Util.Gson.
        String json = encodeJson(context, new Gson().toJson(baseBean));
        Map<String, String> params = new HashMap<String, String>();
        params.put("data", json);
        String url = BASE_URL + "/api/bus/createSyncly?" + AppUtils.format2("tid=%s", tid);
        // Signed with signRiskUrl rather than signUrl, so this endpoint gets its own signature
        // scheme.
        final String realUrl = ActionUrl.signRiskUrl(context, url, params);
        BiApi.instance().biPostAsync(context, realUrl, params, new ApiListener() {
            @Override
            public void onFailure(int codeInfo, String message) {
                // The listener is optional here. A null listener makes both outcomes no-ops.
                if (listener == null){
                    return;
                }
                listener.onFail();
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (listener == null){
                    return;
                }
                if(response.getCode() == 0){
                    listener.onSuccess("");
                }else{
                    listener.onFail();
                }
            }
        });
    }

    /**
     * deepLink上报
     *
     * @param context Context
     */
    public static void reportLeadScheme(Context context) {
        // Reports the stored deep link once. It returns at once when no link is stored, and any
        // exception while building or sending is caught and only printed.
        try {
            if (TextUtils.isEmpty(AppGlobals.deepLinkUrl)) {
                return;
            }

            LeadSchemeBean bean = new LeadSchemeBean();
            bean.setPlatId(9);
            bean.setAppId(context.getPackageName());
            bean.setAppVersion(AppHelper.getVersionName());
            bean.setChannelId(AppHelper.getChannelId());
            bean.setUserId(SettingsStore.getUserId());
            bean.setDeviceId(AppHelper.getDeviceId(context));
            bean.setUrl(AppGlobals.deepLinkUrl);
            // Base fields are filled after the explicit setters, so the values written by
            // fillBaseInfo are the ones serialized for the fields they share.
            fillBaseInfo(context, bean);
            //上报
            String json = Util.Gson.toJson(bean);
            Map<String, String> params = new HashMap<>();
            params.put("data", encodePayload(context, json));
            String url = BASE_URL + "/app/evt/deeplink/create";
            url = ActionUrl.signUrl(context, url, params);
            BiApi.instance().biPostAsync(context, url, params, new ApiListener() {
                @Override
                public void onFailure(int codeInfo, String message) {

                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        // Clearing the global link only on code 0 makes a later call resend the
                        // same link after a failure, and stops a resend after success.
                        AppGlobals.deepLinkUrl = "";
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 签名并上报基础打点数据
     *
     * @param context Context
     * @param base    Base
     */
    private static void postBase(Context context, Base base) {
        // Common path for typed Base events: base fill plus encryption. A null result aborts
        // without sending or queueing anything.
        String value = fillAndEncodeBase(context, base);
        if (value == null) {
            return;
        }
        // 内置书籍完成与补充登录使用固定路径，其余取类名小写
        String path = base instanceof AddBuiltinBookFinish ? "addbuildinbookfinish"
                : (base instanceof SupplyLogin ? "supplyLogin" :
                base.getClass().getSimpleName().toLowerCase());
        // Most paths are the lower-case simple class name. For example, Read gives "read", Login2
        // gives "login2" and Valid gives "valid"; only "login", "login2", "activate" and "read"
        // match reportPaths and so get retried.
        String realUrl = String.format(CREATE_URL_FORMAT, path);

        if ("advertisement".equals(path)) {
            realUrl = String.format(ADS_CREATE_URL_FORMAT, path);
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", value);
        //激活单独处理
        if ("activate".equals(path)) {
            String value2 = encodeBase(context, base);
            if (value2 == null) {
                return;
            }
            params.put("data", value2);
        }
        // The signature covers the params map. The signed URL and the same map are stored for
        // retry, so a retry resends exactly this signed request.
        String url = ActionUrl.signUrl(context, realUrl, params);
        // Effectively final copy, because the anonymous listener needs a final reference to the
        // path.
        String finalPath = path;

        BiApi.instance().biPostAsync(context, url, params, new ApiListener() {
            @Override
            public void onFailure(int codeInfo, String message) {
                // enqueueRetry itself drops paths outside reportPaths, so every failure can be
                // routed there.
                enqueueRetry(url, params, finalPath);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero server code is treated like a transport failure and queued the same
                // way.
                if (response.getCode() != 0) {
                    enqueueRetry(url, params, finalPath);
                } else {
                    // A successful Login sets the global logged-in flag, posts an ExitEvent on the
                    // default EventBus and saves today as a login day, in that order.
                    if (base instanceof Login) {
                        AppGlobals.loggedIn = true;
                        EventBus.getDefault().post(new ExitEvent());
                        AppState.instance.saveLoginDay();
                    }
                    if (base instanceof Login || base instanceof Login2) {
                        // The response data is parsed into DeviceIdBean. Login first fills the
                        // device ids from it, then both Login and Login2 pass the bean to
                        // updateDeviceIds.
                        DeviceIdBean deviceIdBean = AppHelper.convertToClass(response.getData(), DeviceIdBean.class);
                        if (deviceIdBean != null) {
                            if (base instanceof Login) {
                                DeviceInfoManager.getInstance().fillDeviceIds(deviceIdBean.deviceUuid, deviceIdBean.imei, deviceIdBean.oaid, deviceIdBean.androidId);
                            }
                            DeviceInfoManager.getInstance().updateDeviceIds(deviceIdBean);

                            // Active tags are stored on the application and handed to the popup ad
                            // manager only when the server sent a tag list.
                            if (deviceIdBean.activeTagList != null) {
                                EvveZaApplication.activeTags = deviceIdBean.getActiveTags();
                                EnterPopAdManager.getInstance().setActiveTags(deviceIdBean.activeTagList);
                            }
                        }
                    } else if (base instanceof Valid || base instanceof Read) {
                        if (AppState.AppChannel.isAllowed()) {
                            // Tells AdConfigReporter which kind of report succeeded: 3 for Read, 2
                            // for Valid. This happens only when the channel reports as allowed.
                            AdConfigReporter.onReportSuccess(base instanceof Read ? 3 : 2);
                        }
                    }
                }
            }
        });

    }



    /**
     * 上报有效阅读时长
     *
     * @param context          Context
     * @param readDuration     int
     * @param listenDuration   int
     * @param durations        List<ValidDurationDetailBean>
     */
    static void reportValid(Context context, String userId,
                            int readDuration, int listenDuration,
                            List<ValidDurationDetailBean> durations) {
        // Effective reading and listening time in seconds, with the per-segment detail list.
        // postBase sends it to the "valid" path, which is not retried.
        Valid bean = new Valid();
        bean.setUserId(userId);
        bean.setReadSeconds(readDuration);
        bean.setListenSeconds(listenDuration);
        bean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        bean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));
        bean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
        bean.setDurations(durations);
        bean.mode = AppState.AppChannel.getMode();
        bean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        bean.setInsId(YYPhoneUtil.getInstallId());
        // The current ad status is attached so the server can relate reading time to the ad state.
        bean.setAdStatus(AppUtils.getAdStatus());
        postBase(context,bean);
    }



    /**
     * 处理重试队列中的下一个请求
     */
    private static void retryNext() {
        // One retry per tick. An empty queue or no connection leaves everything queued for the
        // next tick. A popped entry with an empty URL is dropped, and the finally block always
        // schedules the next tick, even after an exception.
        try {
            if (retryQueue.isEmpty() || !Util.Network.isConnected()) {
                return;
            }
            RetryRequest originalData = retryQueue.pop();
            if (!TextUtils.isEmpty(originalData.url)) {
                retryRequest(EvveZaApplication.getContext(), originalData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            scheduleRetry();
        }
    }

    /**
     * Called by the handler on every message; it keeps the handler free of retry logic.
     */
    static void onRetryTick() {
        retryNext();
    }


    /**
     * 阅读按钮打点
     */
    public static void reportReadButton(int bookId, int site, String action, String tracePath) {
        // Logged through BiStoreEngine under a key built from the site. For example, site 3 gives
        // "11-1-3", with the action as event name.
        String keyStatID = "11-1-" + site;
        BiStoreEngine.getInstance().logEvent(keyStatID, action, BiStoreEngine.getInstance().buildParams(bookId, tracePath, ""));
    }

    /**
     * Activation event carrying device, network and screen details. postBase maps it to
     * "activate", which gets the special re-encoding and is retried on failure.
     */
    public static void reportActivate(Context context, String siteId, String bookId, String bookName) {
        Activate baseBean = new Activate();
        baseBean.setSiteId(siteId);
        baseBean.setBookId(bookId);
        baseBean.setBookName(bookName);
        baseBean.setAndroidVersion(AppHelper.getAndroidVersion());
        baseBean.setApnType(AppHelper.getNetworkType(context));
        baseBean.setPhoneBrand(AppHelper.getPhoneBrand());
        baseBean.setPhoneModel(AppHelper.getPhoneModel());
        baseBean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        baseBean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));
        baseBean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
        baseBean.carrier = AppHelper.getCarrierName();
        baseBean.osv = android.os.Build.VERSION.RELEASE;
        baseBean.mode = AppState.AppChannel.getMode();

        DisplayMetrics dm = DeviceInfoManager.getInstance().getDisplayMetrics();
        baseBean.screen = dm.widthPixels+"*"+dm.heightPixels;
        baseBean.net = AppHelper.getNetworkTypeName();
        baseBean.model = Build.MODEL;
        baseBean.std_model = AppHelper.getDeviceName();
        baseBean.brand = Build.BRAND;
        baseBean.std_brand = Build.MANUFACTURER;
        baseBean.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));

        postBase(context, baseBean);
    }

    /**
     * Result of adding the built-in books. postBase sends it to the fixed path
     * "addbuildinbookfinish" and does not retry it.
     */
    static void reportBookFinish(Context context, boolean success, String msg) {
        AddBuiltinBookFinish baseBean = new AddBuiltinBookFinish();
        baseBean.mode = AppState.AppChannel.getMode();
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        baseBean.setResult(success);
        baseBean.setMsg(msg);
        postBase(context, baseBean);
    }


    /**
     * uland按钮上报
     */
    public static void reportUlandButton(Context context, String type, String action, int bookId, String tracePath) {
        // Uses the CloudyBookshelf bean shape, with type and action, for the uland button
        // endpoint. The post has no listener.
        CloudyBookshelf bean = new CloudyBookshelf();
        bean.setAppId(context.getPackageName());
        bean.setPlatId(9);
        bean.setDeviceId(AppHelper.getDeviceId(context));
        bean.setChannelId(AppHelper.getChannelId());
        bean.setAppVersion(AppHelper.getVersionName());
        bean.setTime(AppHelper.currentTimeSecondsString());
        bean.setUserId(SettingsStore.getUserId());
        bean.setSex(SettingsStore.getSexTypeName());
        bean.setBookId(bookId);
        bean.setType(type);
        bean.setAction(action);
        bean.setTracePath(tracePath);

        //上报
        String json = Util.Gson.toJson(bean);
        Map<String, String> params = new HashMap<>();
        params.put("data", encodePayload(context, json));
        String url = BASE_URL + "/api/uland/button/create";
        url = ActionUrl.signUrl(context, url, params);
        BiApi.instance().biPostAsync(context, url, params, null);
    }


    /**
     * deepLink书籍上报
     */
    public static void reportDeepLinkBook(Context context,
            String siteId,
            String bookId,
            String bookName,
            String dpBookIdStr,
            String dpChan
    ) {

        try {

            BiDeepLink bean = new BiDeepLink();
            bean.dpChan = dpChan;
            // The deep-link book id arrives as text and is converted with str2Int before sending.
            bean.dpBookId = YYUtils.str2Int(dpBookIdStr);

            bean.setUserId(SettingsStore.getUserId());
            bean.setSiteId(siteId);
            bean.setBookId(bookId);
            bean.setBookName(bookName);
            bean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
            bean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));

            if (AppState.AppChannel.getMode() == 2) {
                bean.setTdDeviceId("");
                bean.carrier = "";
            } else {
                bean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
                bean.carrier = AppHelper.getCarrierName();
            }
            bean.osv = android.os.Build.VERSION.RELEASE;
            DisplayMetrics dm = DeviceInfoManager.getInstance().getDisplayMetrics();
            bean.screen = dm.widthPixels + "*" + dm.heightPixels;
            bean.net = AppHelper.getNetworkTypeName();
            bean.model = Build.MODEL;
            bean.std_model = AppHelper.getDeviceName();
            bean.brand = Build.BRAND;
            bean.std_brand = Build.MANUFACTURER;
            bean.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
            bean.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.AppChannel.getMode()));
            bean.setInsId(YYPhoneUtil.getInstallId());
            bean.mode = AppState.AppChannel.getMode();
            bean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));

            String json = Util.Gson.toJson(bean);
            Map<String, String> params = new HashMap<>();
            params.put("data", encodePayload(context, json));
            String realUrl = BASE_URL + "/api/reactLogin/create.do";
            realUrl = ActionUrl.signUrl(context, realUrl, params);
            // The outcome is not used: both callbacks do nothing, so this report is sent once with
            // no retry.
            BiApi.instance().biPostAsync(context, realUrl, params, new ApiListener() {
                @Override
                public void onFailure(int codeInfo, String message) {

                }

                @Override
                public void onResponse(ApiResponse response) {
                    response.getCode();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before any retry can happen. Until then retryQueue is null, and enqueueRetry drops
     * failed posts. Each call replaces the queue, so requests already queued are discarded.
     */
    static void initRetryQueue() {
        retryQueue = new LinkedList<>();
        // The handler runs on the main looper, and any message it gets triggers one retry tick.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                onRetryTick();
                super.handleMessage(msg);
            }
        };
        // Starts the cycle. The first tick runs five seconds after init, and each tick schedules
        // the next.
        scheduleRetry();
    }

    /**
     * Last-read position report. Null chapter and book ids become empty strings inside the
     * encrypted bean, but the same values are also sent raw as separate form fields.
     */
    public static void reportLastRead(Context context, String content, String curChapterId, String nextChapterId, String bookId, int pushState) {
        LastRead bean = new LastRead();
        bean.setContent(content);
        bean.setCurChapterId(NullSafeUtil.nullToEmpty(curChapterId));
        bean.setNextChapterId(NullSafeUtil.nullToEmpty(nextChapterId));
        bean.setBookId(NullSafeUtil.nullToEmpty(bookId));
        if (AppState.AppChannel.getMode() == 2) {
            bean.setTdDeviceId("");
        } else {
            bean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
        }
        bean.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.AppChannel.getMode()));
        bean.setUserId(SettingsStore.getUserId());
        bean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        bean.setPushState(pushState);

        // Encrypted with fillAndEncodeBase rather than postBase, so the URL is fixed below and
        // failures are never retried.
        String json = fillAndEncodeBase(context, bean);
        if (json == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("data", json);
        params.put("bookId", bookId);
        params.put("curChapterId", curChapterId);
        params.put("nextChapterId", nextChapterId);
        params.put("content", content);
        // The push state is sent as text. For example, 1 becomes "1".
        params.put("pushState", pushState + "");
        String realUrl = BASE_URL + "/api/lastRead/create.do";
        realUrl = ActionUrl.signUrl(context, realUrl, params);
        BiApi.instance().biPostAsync(context, realUrl, params, new ApiListener() {
            @Override
            public void onFailure(int codeInfo, String message) {

            }

            @Override
            public void onResponse(ApiResponse response) {

            }
        });
    }

    public static void reportLogin(Context context, String userId, String siteId, String bookId, String bookName, int type) {
        // Main login event. Its success in postBase sets the logged-in flag, posts ExitEvent,
        // saves the login day and fills the device ids from the response.
        final Login baseBean = new Login();
        baseBean.setUserId(userId);
        baseBean.setSiteId(siteId);
        baseBean.setBookId(bookId);
        baseBean.setBookName(bookName);
        baseBean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        baseBean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));

        if (AppState.AppChannel.getMode() == 2) {
            baseBean.setTdDeviceId("");
            baseBean.carrier = "";
        } else {
            baseBean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
            baseBean.carrier = AppHelper.getCarrierName();
        }
        baseBean.osv = android.os.Build.VERSION.RELEASE;
        DisplayMetrics dm = DeviceInfoManager.getInstance().getDisplayMetrics();
        baseBean.screen = dm.widthPixels+"*"+dm.heightPixels;
        baseBean.net = AppHelper.getNetworkTypeName();
        baseBean.model = Build.MODEL;
        baseBean.std_model = AppHelper.getDeviceName();
        baseBean.brand = Build.BRAND;
        baseBean.std_brand = Build.MANUFACTURER;
        baseBean.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        baseBean.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.AppChannel.getMode()));
        baseBean.setInsId(YYPhoneUtil.getInstallId());
        baseBean.mode = AppState.AppChannel.getMode();
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        // Caller-supplied login type, sent as it is.
        baseBean.type = type;
        // The process value is read from AppGlobals at report time.
        baseBean.process = AppGlobals.process;
        postBase(context, baseBean);
    }

    public static void reportLogin2(Context context, String userId, String siteId, String bookId, String bookName) {
        // Second login event. The umUtdId is sent empty, and only updateDeviceIds (not
        // fillDeviceIds) runs on success.
        final Login2 baseBean = new Login2();
        baseBean.setUserId(userId);
        baseBean.setSiteId(siteId);
        baseBean.setBookId(bookId);
        baseBean.setBookName(bookName);
        baseBean.setUmUtdId("");
        baseBean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));

        if (AppState.AppChannel.getMode() == 2) {
            baseBean.setTdDeviceId("");
            baseBean.carrier = "";
        } else {
            baseBean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
            baseBean.carrier = AppHelper.getCarrierName();
        }
        baseBean.osv = android.os.Build.VERSION.RELEASE;
        DisplayMetrics dm = DeviceInfoManager.getInstance().getDisplayMetrics();
        baseBean.screen = dm.widthPixels+"*"+dm.heightPixels;
        baseBean.net = AppHelper.getNetworkTypeName();
        baseBean.model = Build.MODEL;
        baseBean.std_model = AppHelper.getDeviceName();
        baseBean.brand = Build.BRAND;
        baseBean.std_brand = Build.MANUFACTURER;
        baseBean.isSupportOaid = YYIdentifier.isSupportOAID(EvveZaApplication.getContext());
        baseBean.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.AppChannel.getMode()));
        baseBean.setInsId(YYPhoneUtil.getInstallId());
        baseBean.mode = AppState.AppChannel.getMode();
        // The deep-link channel is taken from AppState through its take accessor while the event
        // is built.
        baseBean.dpChan = AppState.instance.takeDeeplinkChannel();
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        postBase(context, baseBean);
    }

    /**
     * Queues a failed post only when its path is one of "login", "login2", "activate" or "read"
     * and the queue exists. It then logs a stat event: "6-1-1" for activate, "6-2-1" for login,
     * "6-2-2" for login2, and a null key for read.
     */
    private static void enqueueRetry(String requestUrl, Map<String, String> params, String path) {
        if (!reportPaths.contains(path)) return;
        if (retryQueue == null) {
            return;
        }
        // Appended at the tail, so retries go first-in first-out, one per five-second tick.
        retryQueue.add(new RetryRequest(requestUrl, params));
        String keyStatID = null;
        if ("activate".equals(path)) {
            keyStatID = "6-1-1";
        } else if ("login".equals(path)) {
            keyStatID = "6-2-1";
        }  else if ("login2".equals(path)) {
            keyStatID = "6-2-2";
        }
        BiStoreEngine.getInstance().logEvent(keyStatID, "", new HashMap<>());
    }

    private static void scheduleRetry() {
        // Message 1 after 5000 ms. The handler ignores the what value, so only the timing matters.
        handler.sendEmptyMessageDelayed(1, 5000);
    }

    /**
     * A failed post kept for resending. It stores the exact signed URL and params, plus how many
     * retries it has already used.
     */
    static class RetryRequest {
        String url;
        Map<String, String> params;
        /**
         * Starts at 0 and is raised by retryRequest before each resend.
         */
        int retryCount;

        RetryRequest(String url, Map<String, String> params) {
            this.url = url;
            this.params = params;
            this.retryCount = 0;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }
    }

    public static void reportReadProgress(Context context, NextPageContentBean readChapterBean) {
        // A missing bean or empty page content skips the report entirely.
        if (readChapterBean == null || TextUtils.isEmpty(readChapterBean.getContent())) {
            return;
        }
        reportLastRead(context, readChapterBean.getContent(), readChapterBean.getCurChapterId(), readChapterBean.getNextChapterId(),
                readChapterBean.getBookId(), readChapterBean.getPushState());
    }

    /**
     * Entries whose count is above 10 are dropped. The count is raised before sending, so counts 0
     * through 10 pass and a request gets at most 11 retries after its first post.
     */
    private static void retryRequest(Context context, RetryRequest originalData) {
        if (originalData.getRetryCount() > 10) return;
        originalData.setRetryCount(originalData.getRetryCount() + 1);
        BiApi.instance().biPostAsync(context, originalData.url, originalData.params, new ApiListener() {
            @Override
            public void onFailure(int codeInfo, String message) {
                // A failed retry goes back to the tail with its raised count, and is picked up
                // again on a later tick.
                retryQueue.add(originalData);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code re-queues the request, like a transport failure.
                if (response.getCode() != 0) {
                    retryQueue.add(originalData);
                }
            }
        });
    }


    /**
     * 上报阅读章节
     *
     * @param context         Context
     * @param userId          String
     * @param bookId          int
     * @param bookName        String
     * @param chapterId       int
     * @param isLastChapter   boolean
     * @param wordCount       int
     */
    public static void reportRead(Context context, String userId, int bookId, String bookName, int chapterId, boolean isLastChapter, int wordCount, boolean isPosition) {
        // Chapter read event. postBase sends it to "read", which is retried on failure and on
        // success notifies AdConfigReporter with 3.
        Read baseBean = new Read();
        baseBean.setUserId(userId);
        baseBean.setBookId(bookId);
        baseBean.setBookName(bookName);
        baseBean.setChapterId(chapterId);
        baseBean.setLastChapter(isLastChapter);
        baseBean.setWords(wordCount);
        // The isPosition argument is stored as the hasReported flag.
        baseBean.setHasReported(isPosition);
        // The source value is read from AppGlobals at report time.
        baseBean.setSrc(AppGlobals.src);
        baseBean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        baseBean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));
        baseBean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
        baseBean.mode = AppState.AppChannel.getMode();
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));
        baseBean.setUa(YYPhoneUtil.getUserAgent(EvveZaApplication.getContext(), AppState.AppChannel.getMode()));
        baseBean.setInsId(YYPhoneUtil.getInstallId());
        postBase(context, baseBean);
    }

    public static void reportHistoryButton(Context context, String type, String action, int bookId, String tracePath) {
        // Same bean and fields as reportUlandButton, sent to the history button endpoint with no
        // listener.
        CloudyBookshelf bean = new CloudyBookshelf();
        bean.setAppId(context.getPackageName());
        bean.setPlatId(9);
        bean.setDeviceId(AppHelper.getDeviceId(context));
        bean.setChannelId(AppHelper.getChannelId());
        bean.setAppVersion(AppHelper.getVersionName());
        bean.setTime(AppHelper.currentTimeSecondsString());
        bean.setUserId(SettingsStore.getUserId());
        bean.setSex(SettingsStore.getSexTypeName());
        bean.setBookId(bookId);
        bean.setType(type);
        bean.setAction(action);
        bean.setTracePath(tracePath);

        //上报
        String json = Util.Gson.toJson(bean);
        Map<String, String> params = new HashMap<>();
        params.put("data", encodePayload(context, json));
        String url = BASE_URL + "/api/history/button/create";
        url = ActionUrl.signUrl(context, url, params);
        BiApi.instance().biPostAsync(context, url, params, null);
    }


    /**
     * 书架书籍上报
     *
     * @param context Context
     */
    public static void reportShelfBook(Context context, int bookId, int chapterId, String action, String source){
        // Shelf book action. Any exception while building or sending is caught and only printed.
        try {
            Recommend baseBean = new Recommend();
            baseBean.setPlatId(9);
            baseBean.setAppId(context.getPackageName());
            baseBean.setChannelId(AppHelper.getChannelId());
            baseBean.setDeviceId(AppHelper.getDeviceId(context));
            baseBean.setVersion(AppHelper.getVersionName());
            baseBean.setUserId(SettingsStore.getUserId());
            baseBean.setAction(action);
            baseBean.setBookId(bookId);
            baseBean.setChapterId(chapterId);
            baseBean.setSource(source);
            // The insert time is the current date-time, converted to text.
            baseBean.setInsdt("" + AppUtils.DateUtils.nowDateTime());
            //上报
            String json = Util.Gson.toJson(baseBean);
            Map<String, String> params = new HashMap<>();
            params.put("data", encodePayload(context, json));
            String url = BASE_URL + "/api/shelf/logBook";
            url = ActionUrl.signUrl(context, url, params);
            BiApi.instance().biPostAsync(context, url, params, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 书架顶部自定义
     *
     * @param context Context
     */
    public static void reportShelfTop(Context context, String position, String action, int resource, String seq) {
        // Shelf top slot event. The resource id doubles as the book id, and is also sent as text
        // in the resource field.
        Recommend baseBean = new Recommend();
        baseBean.setPlatId(9);
        baseBean.setBookId(resource);
        baseBean.setAppId(context.getPackageName());
        baseBean.setChannelId(AppHelper.getChannelId());
        baseBean.setDeviceId(AppHelper.getDeviceId(context));
        baseBean.setVersion(AppHelper.getVersionName());
        baseBean.setUserId(SettingsStore.getUserId());

        baseBean.setPosition(position);//位置
        baseBean.setAction(action);
        baseBean.setResource("" + resource);//资源ID
        baseBean.setSeq(seq);//序号

        baseBean.setInsdt("" + AppUtils.DateUtils.nowDateTime());

        String json = Util.Gson.toJson(baseBean);
        Map<String, String> params = new HashMap<>();
        params.put("data", encodePayload(context, json));
        String url = BASE_URL + "/api/shelf/logTop";
        url = ActionUrl.signUrl(context, url, params);
        BiApi.instance().biPostAsync(context, url, params, null);
    }
    /**
     * 翻页记录
     *
     * @param context Context
     */
    public static void reportTurnPage(Context context, int bookId, String bookName, ApiListener listener) {
        // Reuses the Activate bean but posts to the turnPage endpoint through ApiEngine with the
        // caller's listener. postBase is bypassed, so no path is taken from the class, nothing is
        // retried and no activate handling runs.
        Activate baseBean = new Activate();
        baseBean.setBookId(bookId + "");
        baseBean.setBookName(bookName);
        baseBean.setAndroidVersion(AppHelper.getAndroidVersion());
        baseBean.setApnType(AppHelper.getNetworkType(context));
        baseBean.setPhoneBrand(AppHelper.getPhoneBrand());
        baseBean.setPhoneModel(AppHelper.getPhoneModel());
        baseBean.setUserId(SettingsStore.getUserId());
        baseBean.setUmUtdId(UTDevice.getUtdid(EvveZaApplication.getContext()));
        baseBean.setUmId(UMUtils.getUMId(EvveZaApplication.getContext()));
        baseBean.setTdDeviceId(DeviceInfoManager.getInstance().getUserInfo().getOaId());
        baseBean.mode = AppState.AppChannel.getMode();
        baseBean.setEMode(DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_enter_mode", -1));

        // Only the basic fields are filled here, so the version code and oaid2 are not sent with a
        // page turn.
        String value = encodeBase(context, baseBean);
        if (value == null) {
            return;
        }

        String realUrl = BASE_URL + "/api/turnPage/create";
        Map<String, String> params = new HashMap<>();
        params.put("data", value);
        String url = ActionUrl.signUrl(context, realUrl, params);

        // The caller's listener receives the outcome. This class applies no result handling for
        // page turns.
        ApiEngine.postFormASync(context, url, params, listener, null, true);
    }


    /**
     * 填充部分基础数据
     *
     * @param context Context
     * @param bean    Base
     */
    private static void fillBaseInfoBasic(Context context, Base bean) {
        // Identity fields shared by every Base report. The device ids come from the PhoneInfo held
        // by DeviceInfoManager, read once per call.
        bean.setAppId(AppHelper.getPackageName2());
        bean.setChannelId(AppHelper.getChannelId());
        bean.setPlatId(9);
        bean.setVersion(AppHelper.getVersionName());
        bean.setMac(AppHelper.getMacAddress());

        PhoneInfo phoneInfo = DeviceInfoManager.getInstance().getUserInfo();
        bean.setDeviceId(phoneInfo.getDeviceId());
        bean.setImei(phoneInfo.getImei());
        bean.setaId(phoneInfo.getAndroidId());
        bean.setOaid(phoneInfo.getOaId());
        bean.setUuid(phoneInfo.getUuId());
        // The install time is taken from the same PhoneInfo as the ids above.
        bean.insTs = phoneInfo.getInstallTime();
        bean.srcChannelId = DeviceInfoManager.getInstance().getImei();
        // udid is filled from the manager's own oaid value, which is read separately from the
        // PhoneInfo oaid set above.
        bean.udid = DeviceInfoManager.getInstance().getOaid();
    }

    /**
     * 填充基础数据
     *
     * @param context Context
     * @param bean    Base
     */
    private static void fillBaseInfo(Context context, Base bean) {
        // Basic fields, then the app version code and the oaid2 from YYIdentifier. postBase,
        // reportLeadScheme and the bus reporters use this fuller fill.
        fillBaseInfoBasic(context, bean);
        bean.setVerCode(YYAppUtil.getAppVersionCode(context));
        bean.setOaid2(YYIdentifier.getDeviceOaid());
    }

    /**
     * 填充基础数据并加密
     *
     * @param context Context
     * @param bean    Base
     * @return String
     */
    private static String fillAndEncodeBase(Context context, Base bean) {
        // The fill mutates the bean before serializing, so the caller's bean keeps the filled
        // fields afterwards, as the activate re-encoding in postBase relies on.
        fillBaseInfo(context, bean);
        return AdConfigCrypt.encrypt(context, AppHelper.toJsonString(bean));
    }

    /**
     * json转成加密数据
     *
     * @param context Context
     * @param data    String
     * @return String
     */
    private static String encodePayload(Context context, String data) {
        // Thin wrapper over AdConfigCrypt.encrypt, used for payloads already serialized by the
        // caller.
        return AdConfigCrypt.encrypt(context, data);
    }


}
