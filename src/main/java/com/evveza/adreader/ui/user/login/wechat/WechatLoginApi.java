/*
 * Posts the two WeChat login requests, one with an open id and token and one with a code, each
 * tagged with the view's hash code. Replies become AccountResult callbacks: code 0 with data that
 * converts to UserSaveInfo succeeds, and every other outcome fails with a message. After any
 * code-0 reply the user's VIP info is also requested, whether or not the conversion worked. Unlike
 * the phone helpers, the parameters are not passed through AdConfigCrypt.
 */
package com.evveza.adreader.ui.user.login.wechat;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.account.AccountResult;
import com.evveza.adreader.service.api.UserApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.Result;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.user.UserSaveInfo;

import java.util.HashMap;

public final class WechatLoginApi {

    public static void loginWithToken(WechatLoginView view, String openId, String token,
                                      Result<AccountResult> result) {
        HashMap<String,String> params = new HashMap<>();
        params.put("openId",openId);
        params.put("token",token);
        // Params go both to ActionUrl.getUrl, with action id 66, and into the post body.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 66,params);

        ApiEngine.postFormASyncWithTag(String.valueOf(view.hashCode()), url,params,new ApiListener(){
            @Override
            public void onFailure(int code, String msg) {
                if (result != null){
                    // Failure code -1 maps to the fixed network-error text, and any other code
                    // passes the engine's message through; for example, code 3 with message "busy"
                    // reports "busy".
                    String message = code == -1 ? "网络错误，请检查网络" : msg;
                    result.callBack(new AccountResult(false,message,null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                    // If the data fails to convert, the caller gets a failed result.
                    if (userSaveInfo != null) {
                        if (result != null) {
                            result.callBack(new AccountResult(true, "", userSaveInfo));
                        }
                    } else if (result != null) {
                        // A null server message becomes an empty string, so the failure text here
                        // is not null.
                        result.callBack(new AccountResult(false, response.getMsg() != null ? response.getMsg() : "", null));
                    }
                    // Runs after the callback in both branches above and has no callback of its
                    // own; it still runs when result is null.
                    UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                } else {
                    if (result != null){
                        result.callBack(new AccountResult(false,response.getMsg() != null ? response.getMsg() : "",null));
                    }
                }
            }
        },true);
    }

    public static void loginWithCode(WechatLoginView view, String code,
                                     Result<AccountResult> result) {
        HashMap<String,String> params = new HashMap<>();
        params.put("code",code);
        // Same flow as loginWithToken, but with action id 9 and only the code parameter.
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(),9,params);
        ApiEngine.postFormASyncWithTag(String.valueOf(view.hashCode()), url, params, new ApiListener() {
            @Override
            public void onFailure(int code, String msg) {
                if (result != null){
                    String message = code == -1 ? "网络错误，请检查网络" : msg;
                    result.callBack(new AccountResult(false,message,null));
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (response.getCode() == 0) {
                    UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                    if (userSaveInfo != null) {
                        if (result != null) {
                            result.callBack(new AccountResult(true,"",userSaveInfo));
                        }
                    } else if (result != null) {
                        result.callBack(new AccountResult(false,response.getMsg() != null ? response.getMsg() : "",null));
                    }
                    // As in loginWithToken, VIP info is fetched after any code-0 reply, once the
                    // callback has run.
                    UserApi.instance().getUserVipInfo(EvveZaApplication.getContext(), 0, null);
                } else {
                    if (result != null){
                        result.callBack(new AccountResult(false,response.getMsg() != null ? response.getMsg() : "",null));
                    }
                }
            }
        },true);
    }
}
