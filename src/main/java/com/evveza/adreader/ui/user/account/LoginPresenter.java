/*
 * Runs the account network requests for the login screens. Each public login or bind method builds
 * a parameter map, sometimes records a login type in LoginConf, and passes it to requestLogin with
 * an action number and an HTTP tag. requestLogin and logout share the requesting flag, so a second
 * call made while one is in flight is dropped. Both report back to View2 through loading, then
 * loginResult, loginFail or logoutResult, and toLoginType turns the action number into the type
 * the view receives. releasePlatform clears the optional LoginPlatform and the agreed flag, and
 * release() also cancels whatever tag requestTag last held.
 */
package com.evveza.adreader.ui.user.account;

import android.app.Activity;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.ui.user.account.platform.LoginPlatform;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.wxapi.WechatApi;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYLog;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.conf.LoginConf;
import com.evveza.data.user.UserSaveInfo;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录Presenter，处理不同平台的登录过程
 */
public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Set once in the constructor and the target of all loading and result calls made by this
     * presenter.
     */
    private LoginContract.View2 view;
    /**
     * Optional platform handler: onResume forwards to it, and releasePlatform releases it and then
     * nulls it, so each assigned instance is released at most once.
     */
    private LoginPlatform platform;

    /**
     * Required by setAgreed when isUmeng is true; releasePlatform resets it to false after each
     * login response or failure.
     */
    protected boolean agreed = false;
    protected boolean loading = false;

    /**
     * Tag of the most recent request started by requestLogin, logout or requestPhoneCode;
     * release() cancels only this one tag.
     */
    private String requestTag;

    /**
     * In-flight guard shared by requestLogin and logout: it is set before posting and cleared
     * first in each of their callbacks, so it clears even when the view is gone.
     */
    boolean requesting;
    private boolean pending;

    public LoginPresenter(LoginContract.View2 view) {
        this.view = view;
    }

    @Override
    public void setAutoBind(boolean isDialog) {
    }

    /**
     * 请求登录，处理登录或绑定操作
     * @param params 请求参数
     * @param type 请求类型
     * @param requestTag 请求标识
     */
    private void requestLogin(HashMap params, int type, String requestTag) {
        // A call that arrives while another login or logout is pending is dropped silently, with
        // no view callback.
        if(requesting)return;
        requesting = true;
        // The field is set to the requestTag parameter, which the cancel and the post below also
        // use, so release() cancels the tag the request was actually sent with.
        this.requestTag = requestTag;

        // Cancels any earlier request still pending under the same tag before the new one is
        // posted.
        HttpEngine.getInstance().cancel(requestTag);
        // ActionUrl builds the endpoint from the action number and the same parameter map that is
        // posted as the form body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), type,
                params);
        if(view!=null)view.loading(true);
        final long start = System.currentTimeMillis();
        ApiEngine.postFormASyncWithTag(requestTag, url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                YYLog.logE("login", "onResult time=" + (System.currentTimeMillis() - start));
                requesting = false;
                loading = false;
                // The guard and loading flags are already cleared at this point; with no view, the
                // method returns before releasePlatform, so the platform is not released on this
                // path.
                if (view == null) return;
                view.loading(false);
                // Code 0 means success; the data is reported only when it converts to a
                // UserSaveInfo, so a failed conversion leaves the view without a loginResult call.
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                    if(userSaveInfo != null) view.loginResult(userSaveInfo, toLoginType(type));
                    // Only action 71 (bindQq) records login type 3, and it does so on the main
                    // dispatcher after the response.
                    if (type == 71){

                        Coroutines.launch(Dispatcher.MAIN, () -> DataStore.INSTANCE.getConf(LoginConf.class).setLoginType(3));


                    }
                    // Every code 0 response refreshes the VIP info, including one whose data
                    // failed to convert.
                    UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(),0, null);
                } else {
                    // The first argument is true here for a server-side rejection carrying the
                    // server's code and message, and false in onFailure for transport errors.
                    view.loginFail(true,toLoginType(type),response.getCode(), response.getMsg());
                }
                // releasePlatform() runs after both success and failure. It releases the platform and
                // resets agreed, so the agreement has to be given again before the next attempt.
                releasePlatform();
            }
            @Override
            public void onFailure(int errorType, String error) {
                loading = false;
                requesting = false;
                if(view!=null) {
                    view.loading(false);
                    // Error type -1 gets a fixed network message; any other type passes the
                    // engine's error text through.
                    view.loginFail(false,toLoginType(type),errorType, errorType == -1 ? "网络错误，请检查网络" : error);
                }
                releasePlatform();
            }
        }, true);
    }

    @Override
    public void setAgreed(boolean isUmeng) {
        // Checks run in order and the first failure stops the login: a fast double click (silent),
        // no network, WeChat not installed, then the missing agreement when isUmeng is true. The
        // click event is logged only after the network check passes.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        if (!Util.Network.isConnected()) {
            ToastUtil.showToast(EvveZaApplication.getContext(),"网络异常，请检查网络。", 0);
            return;
        }

        HashMap<String, String> param2 = new HashMap<>();
        param2.put("pageType", "1");
        BiStoreEngine.getInstance().logEvent("35-1-3", "click",
                BiStoreEngine.getInstance().buildParamsWithArgs(0,"", param2));
        // WeChat is detected by its package name through AppUtils.
        if (!AppUtils.isPackageInstalled(EvveZaApplication.getInstance(), "com.tencent.mm")) {
            ToastUtil.showToast(EvveZaApplication.getContext(),"请先安装微信", 0);
            return;
        }
        if (isUmeng && !agreed) {
            ToastUtil.showToast(EvveZaApplication.getContext(),"请先阅读并同意用户协议", 0);
            return;
        }
        // Sets the application's hide-open-ad flag before requesting a WeChat code in login mode.
        EvveZaApplication.getInstance().setHideOpenAd(true);
        loginWithWeChat(true);
    }

    /**
     * Routes to the view's dialog or full-screen switch method depending on isDialog; does nothing
     * without a view.
     */
    private void switchLogin(Activity activity, boolean isDialog, boolean isClick) {
        if (view != null) {
            if (isDialog) {
                view.switchLoginDialog(activity, isClick);
            } else {
                view.switchLogin(activity, isClick);
            }
        }
    }

    /**
     * This posts action 60 under the tag "logout" and reports through logoutResult. It shares the
     * requesting guard with requestLogin, so only one of the two can be in flight.
     */
    @Override
    public void logout() {
        if(requesting)return;
        requesting = true;
        requestTag = "logout";

        HttpEngine.getInstance().cancel(requestTag);

        HashMap<String, String> param = new HashMap<>();
        // The same device id value is sent as both tid and oaid.
        param.put("tid", DeviceInfoManager.getInstance().getUserInfo().getDeviceId());
        param.put("oaid", DeviceInfoManager.getInstance().getUserInfo().getDeviceId());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 60, param);
        if (view != null)view.loading(true);
        ApiEngine.postFormASyncWithTag(requestTag, url, param, new ApiListener() {
            @Override
            public void onFailure(int errorType, String error) {
                requesting = false;
                if (view != null) {
                    view.loading(false);
                    // Every transport failure reports the same fixed network message, ignoring the
                    // engine's error text.
                    view.logoutResult(false, errorType, "网络异常，请检查网络。");
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                requesting = false;
                if (view == null) {
                    return;
                }
                view.loading(false);
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                    // On success the returned user info is stored through SettingsStore with the
                    // value 400; unlike requestLogin, this path does not call releasePlatform.
                    SettingsStore.saveUserLogin( userSaveInfo,400);
                    view.logoutResult(true, 0, "");
                } else {
                    view.logoutResult(false, response.getCode(), response.getMsg());
                }

            }
        }, true);
    }

    private void setTimeout(int timeout) {
    }

    private void parseJson(JSONObject object) {
    }

    @Override
    public void loginWithWeChat(boolean enable) {
        // The boolean picks which of two tag strings requestWechatCode receives: true gives the
        // login tag, false gives the bind tag.
        WechatApi.getInstance().requestWechatCode(enable ? "account_manager_wechat_login" : "account_manager_wechat_bind");
    }

    @Override
    public void loginByQqToken(String code) {

        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);

        // The LoginConf type is written before requestLogin, so it is stored even when the
        // in-flight guard drops the request; action 9 reaches the view as type 2.
        DataStore.INSTANCE.getConf(LoginConf.class).setLoginType(1);
        requestLogin(params, 9, "account_manager_wechat_login");


    }

    @Override
    public void checkPhoneCode(String code) {
        HashMap<String, String> params = new HashMap<>();

        params.put("code", code);
        // Action 17 reaches the view as login type 3; this path leaves LoginConf unchanged.
        requestLogin(params, 17, "account_manager_wechat_bind");
    }

    @Override
    public void loginByPhone(String pcode, String phone) {
        HashMap<String, String> params = new HashMap<>();

        // Both the phone number and the code are encrypted before posting; action 64 falls to the
        // default branch of toLoginType, so the view sees type 0.
        phone = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), phone);
        params.put("pcode", AdConfigCrypt.encrypt(EvveZaApplication.getContext(), pcode));
        params.put("phone", phone);
        DataStore.INSTANCE.getConf(LoginConf.class).setLoginType(0);
        requestLogin(params, 64, "account_manager_phone_login");
    }

    @Override
    public void bindPhone(String pcode, String phone) {
        HashMap<String, String> params = new HashMap<>();

        // Posts the same encrypted fields as loginByPhone but uses action 65, reported as type 1,
        // and writes nothing to LoginConf.
        phone = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), phone);
        params.put("pcode", AdConfigCrypt.encrypt(EvveZaApplication.getContext(), pcode));
        params.put("phone", phone);

        requestLogin(params, 65, "account_manager_phone_bind");
    }

    @Override
    public void requestPhoneCode(String phone) {
        // Not covered by the requesting guard, so it can run alongside a login; it overwrites
        // requestTag, so a later release() cancels this request rather than the earlier login.
        requestTag = "phoneCode";

        HttpEngine.getInstance().cancel(requestTag);
        phone = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), phone);
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 63,
                params);

        // No loading indicator is shown for this request; on success the view receives a fixed
        // confirmation text.
        ApiEngine.postFormASyncWithTag(requestTag,url, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) return;
                if (response.getCode() == 0) {
                    view.phoneCode(true,0,"验证码已发送成功，请注意查收！");
                } else {
                    view.phoneCode(false,response.getCode(),response.getMsg());
                }
            }

            @Override
            public void onFailure(int errorType, String error) {
                view.loading(false);
                if (view != null) {
                    view.phoneCode(false, errorType,"网络错误，请检查网络");
                }
            }
        }, true);
    }

    @Override
    public void bindWeChat(String openId, String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("openId", openId);
        params.put("token", token);
        // Records LoginConf type 2; action 66 reaches the view as type 4.
        DataStore.INSTANCE.getConf(LoginConf.class).setLoginType(2);
        requestLogin(params, 66, "account_qq_login");
    }

    @Override
    public void bindQq(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Action 71 reaches the view as type 7, and LoginConf is written only after a successful
        // response.
        requestLogin(params, 71, "account_manager_phone_bind");
    }

    @Override
    public void loginWithQq(Activity activity, boolean isUmeng) {
    }

    @Override
    public void onResume() {
        if (platform != null) {
            platform.onResume();
        }
    }

    @Override
    public void release() {
        // releasePlatform() runs before the cancel, so the platform is released even when no request tag is
        // set.
        releasePlatform();
        if (requestTag != null) {
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    @Override
    public void releasePlatform() {
        if (platform != null) {
            platform.release();
            platform = null;
        }
        agreed = false;
    }

    /**
     * Maps the action number to the type given to the view: 9 to 2, 17 to 3, 65 to 1, 66 to 4, 71
     * to 7, and anything else, such as 64, to 0.
     */
    private int toLoginType(int type) {
        switch (type) {
            case 9:
                return 2;
            case 17:
                return 3;
            case 65:
                return 1;
            case 66:
                return 4;
            case 71:
                return 7;
            default:
                return 0;
        }
    }

    private void showErrorDialog(final String error, final String title, boolean umengLogin) {
    }
}
