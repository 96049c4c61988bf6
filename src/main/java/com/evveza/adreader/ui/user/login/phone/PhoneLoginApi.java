/*
 * Sends the phone login and phone bind requests. Each helper encrypts the phone number and
 * verification code with AdConfigCrypt and puts them under "phone" and "pcode". It then builds the
 * URL through ActionUrl with its action id and posts the form asynchronously, tagged with the
 * caller's hash code. The listener turns code 0 into a successful AccountResult carrying the
 * converted UserSaveInfo, and any other outcome into a failure message. No thread switch happens
 * here: PhoneLoginModel moves the callback onto the main dispatcher.
 */
package com.evveza.adreader.ui.user.login.phone;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.account.AccountResult;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.user.UserSaveInfo;

import java.util.HashMap;

/**
 * Static request helpers for phone login (action 64) and bind (action 65). Each helper reports
 * exactly one AccountResult through the callback, if a callback is given.
 */
public final class PhoneLoginApi {

    public static void requestBind(PhoneLoginView view, String phone, String verifyCode,
                                   Result<AccountResult> result) {
        // The same map goes to ActionUrl.getUrl and into the post body, so both see the encrypted
        // values.
        HashMap<String, String> params = new HashMap<>();
        String encryptPhone = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), phone);
        verifyCode = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), verifyCode);
        params.put("pcode", verifyCode);
        params.put("phone", encryptPhone);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 65, params);
        // The tag is the view's hash code as a string. PhoneLoginModel.onDestroy cancels by the
        // presenter's hash code, and these match because the presenter passes itself as the view.
        ApiEngine.postFormASyncWithTag(String.valueOf(view.hashCode()), url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (result != null) {
                    // Transport failures ignore the code and message they receive and report a
                    // fixed network-error text.
                    result.callBack(new AccountResult(false, "网络错误，请检查网络", null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success, and the converted UserSaveInfo is passed to the
                // caller as it comes back from convertToClass.
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);

                    if (result != null) {
                        result.callBack(new AccountResult(true, "", userSaveInfo));
                    }
                } else if (result != null) {
                    // Any non-zero code reports the server's message as the failure text.
                    result.callBack(new AccountResult(false, response.getMsg(), null));
                }
            }
        },true);
    }

    public static void requestLogin(PhoneLoginView view, String phone, String verifyCode,
                                    Result<AccountResult> callBack) {
        HashMap<String, String> params = new HashMap<>();
        String encryptPhone = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), phone);
        verifyCode = AdConfigCrypt.encrypt(EvveZaApplication.getContext(), verifyCode);
        params.put("pcode", verifyCode);
        params.put("phone", encryptPhone);
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 64, params);

        ApiEngine.postFormASyncWithTag(String.valueOf(view.hashCode()), url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (callBack != null) {
                    callBack.callBack(new AccountResult(false, "网络错误，请检查网络", null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);

                    if (callBack != null) {
                        callBack.callBack(new AccountResult(true, "", userSaveInfo));
                    }
                } else {
                    if (callBack != null) {
                        // Unlike the bind path, a null server message is replaced with an empty
                        // string here.
                        callBack.callBack(new AccountResult(false, response.getMsg() != null ? response.getMsg() : "", null));
                    }
                }
            }
        },true);
    }
}
