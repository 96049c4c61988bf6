/*
 * Runs Alipay SDK authorization and payment on background threads and routes each result back
 * through a Handler to the singleton, which reports it to the caller's callback. authorize stores
 * an AuthCallback and runs AuthTask; the result goes through handleAuthResult to bindAuthCode,
 * which posts a good auth code to the server and ends in notifyCallback. pay stores the order
 * fields and PayCallback and runs PayTask; handlePayResult then polls the order state on success
 * or shows a toast otherwise. Callbacks, order fields and the handler are shared fields, so a
 * second call before the first result arrives overwrites them, and reset clears them after each
 * result.
 */
package com.evveza.adreader.service.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.pay.AliPayResponse;
import com.evveza.adreader.service.api.PayApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.view.ads.PayManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.AccountManager;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.AdManager;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AliPayManager {
    
    /**
     * On failure errorCode is a local tag, an SDK-derived string or a server-derived code; on
     * success it is the server code and msg carries the server message.
     */
    public interface AuthCallback {
        void onCallback(boolean isSuccess, String errorCode, String msg);
    }

    /**
     * authInfoStr carries the response data on success; errorInfo carries a "code : message"
     * string on failure.
     */
    public interface QueryCallback {
        void onQueryResult(boolean isSuccess, String authInfoStr, String errorInfo);
    }

    /**
     * Created lazily on the calling thread, so messages are handled on that thread's Looper; reset
     * discards it, so the next flow creates a new one.
     */
    private AlipayHandler handler;


    /**
     * Message codes that let AlipayHandler tell an auth result from a pay result.
     */
    private static final int MSG_AUTH = 2;
    private static final int MSG_PAY = 1;
    private static final AliPayManager INSTANCE = new AliPayManager();
    /**
     * Holds the AuthCallback of the current authorize call; notifyCallback reads it and reset
     * clears it.
     */
    private AuthCallback payCallback;
    /**
     * Signed order string passed to payV2; orderId is what the success branch polls the server
     * with.
     */
    private String orderInfo;
    private String orderId;
    /**
     * Both flags are passed back unchanged to onPayFinished.
     */
    private boolean isFromPage;
    private boolean isAutoPay;
    private PayCallback resultListener;

    public static AliPayManager getInstance(){
        return INSTANCE;
    }

    /**
     * An empty authInfoStr fails at once on the calling thread without touching any field;
     * otherwise the callback is stored before the thread starts so handleAuthResult can reach it.
     */
    public void authorize(Activity activity, String authInfoStr, AuthCallback payCallback){
        if (TextUtils.isEmpty(authInfoStr)) {
            payCallback.onCallback(false, "localAuth", "鉴权参数为空");
            return;
        }

        this.payCallback = payCallback;
        if (handler == null) {
            handler = new AlipayHandler(this);
        }

        Runnable authRunnable = () -> {
            // authV2 blocks until the Alipay flow returns, which is why it runs on a new thread
            // instead of the caller's.
            Map<String, String> result = new AuthTask(activity).authV2(authInfoStr, true);
            Message msg = new Message();
            msg.what = MSG_AUTH;
            msg.obj = result;
            // Hands the raw result map to the handler's thread.
            handler.sendMessage(msg);
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();

    }

    /**
     * Every argument goes into a field first because handlePayResult reads orderId, the two flags
     * and the listener later, on the handler thread.
     */
    public void pay(Activity activity, String orderInfo, String orderId, boolean isFromPage, boolean isAutoPay, PayCallback resultListener) {
        this.isFromPage = isFromPage;
        this.orderInfo = orderInfo;
        this.orderId = orderId;
        this.isAutoPay = isAutoPay;
        this.resultListener = resultListener;
        if (handler == null) {
            handler = new AlipayHandler(this);
        }

        Runnable payRun = () -> {
            PayTask task = new PayTask(activity);
            // payV2 blocks until the payment UI returns.
            Map<String, String> result = task.payV2(AliPayManager.this.orderInfo, true);
            Message msg = new Message();
            msg.what = MSG_PAY;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRun);
        payThread.start();
    }

    /**
     * The request is tagged with String.valueOf(this), the same tag reset and bindAuthCode cancel,
     * so a reset drops it.
     */
    public void fetchAuthInfo(QueryCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 95, params);
        ApiEngine.postFormASyncWithTag(String.valueOf(this), url, params, new ApiListener() {
            @Override
            public void onFailure(int stateCode, String msg) {
                // The message joins code and text, e.g. stateCode 404 and msg "Not Found" give
                // "404 : Not Found".
                callback.onQueryResult(false, "", ""+stateCode +" : "+msg);
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 counts as success; code 3 with msg "x" gives errorInfo "3 : x".
                if (response.getCode() == 0) {
                    callback.onQueryResult(true, response.getData().toString(), "");
                } else {
                    callback.onQueryResult(false, "", response.getCode() + " : " + response.getMsg());
                }
            }
        }, true);
    }

    /**
     * Static with a WeakReference so queued messages do not keep the manager reachable; a cleared
     * reference drops the message.
     */
    static class AlipayHandler extends Handler{

        WeakReference<AliPayManager> managerRef;

        public AlipayHandler(AliPayManager manager){
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            AliPayManager manager = managerRef.get();
            if (manager == null) return;
            // results are delivered to the singleton, not to the referenced instance
            if (msg.what == MSG_PAY){
                AliPayManager.getInstance().handlePayResult((Map<String, String>) msg.obj);
            } else if (msg.what == MSG_AUTH) {
                AliPayManager.getInstance().handleAuthResult((Map<String, String>) msg.obj);
            }

        }
    }


    /**
     * Clears both callbacks, discards pending handler messages before dropping the handler,
     * cancels in-flight requests under this instance's tag and forgets the order.
     */
    private void reset(){
        if (payCallback != null) {
            payCallback = null;
        }

        if (resultListener != null) {
            resultListener = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        HttpEngine.getInstance().cancel(String.valueOf(this));

        orderInfo = null;
        orderId = null;
    }

    /**
     * resultInfo is parsed up front so the failure branch can show its message; Gson gives null
     * for a null or empty string, which selects the generic toast.
     */
    private void handlePayResult(Map<String, String> result) {
        AlipayResult payResult = new AlipayResult(result);
        String resultInfo = payResult.getResult();

        String resultStatus = payResult.getResultStatus();

        AliPayResponse response = Util.Gson.fromJson(resultInfo, AliPayResponse.class);

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
            long loop = System.currentTimeMillis();
            // Checks the server order state every 500 ms for about 3 seconds and stops on the
            // first true; e.g. a true on the third check exits after two sleeps, and the listener
            // fires after the loop whether or not the order was confirmed.
            while (System.currentTimeMillis() - loop < 3000) {
                if (PayApi.instance().checkOrderState(EvveZaApplication.getContext(), orderId)) {
                    break;
                }
                SystemClock.sleep(500);
            }

            // PayManager is notified only when a listener is set.
            if (resultListener != null) {
                resultListener.onPayFinished(isFromPage, isAutoPay);
                PayManager.notifyPayStateDone();
            }
        } else {
            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
            if (response != null) {
                // Shows the msg of the nested trade response parsed from resultInfo.
                ToastUtil.showToast(EvveZaApplication.getContext(), response.getAlipay_trade_app_pay_response().getMsg(), Toast.LENGTH_LONG);
            } else {
                ToastUtil.showToast(EvveZaApplication.getContext(), "支付失败", Toast.LENGTH_LONG);
            }
        }

        // Runs on both branches, so the listener and order fields never outlive one result.
        reset();
    }

    /**
     * Success needs status 9000 and result code 200 together; otherwise both are joined into the
     * error, e.g. status 4000 and code 202 give "alipay_4000_202".
     */
    private void handleAuthResult(Map<String, String> result){
        AuthResult authResult = new AuthResult(result, true);
        String resultStatus = authResult.getResultStatus();
        boolean isGetAuthCodeSuccess = TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200");

        String authCodeOrError;
        if (isGetAuthCodeSuccess){
            authCodeOrError = authResult.getAuthCode();
        } else{
            authCodeOrError = "alipay_" + resultStatus + "_"+authResult.getResultCode();
        }
        bindAuthCode(isGetAuthCodeSuccess, authCodeOrError);

    }

    /**
     * True only when the package manager check reports the named package installed.
     */
    public static boolean isAlipayInstalled(Context context) {
        if (AppUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
            return true;
        } else return false;
    }
    /**
     * payMsg is a JSON string literal that Gson unwraps to raw sign parameters, which are
     * URL-encoded into the query of an alipays link opened with ACTION_VIEW; e.g. "\"a=1&b=2\""
     * becomes a%3D1%26b%3D2. Any exception from parsing, encoding or starting the activity is only
     * printed.
     */
    public static void startAlipayPay(Context context, String payMsg){
        try {
            if (isAlipayInstalled(context)){
                String sign_params  = Util.Gson.fromJson(payMsg, String.class);
                sign_params = URLEncoder.encode(sign_params, "UTF-8");
                String url = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="+sign_params ;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url) );
                context.startActivity(intent);
                // Set only after startActivity returns, together with hiding the open ad.
                EvveZaApplication.mSuccessionSignState = true;
                AdManager.setHideOpenAd(true);
            }else {
                // Posted to the UI thread so callers on any thread can reach this branch.
                YYHandler.getInstance().runOnUi(() -> ToastUtil.showToast(context, "您的手机未安装支付宝", Toast.LENGTH_LONG));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * authCodeOrError holds the auth code on success and the error code on failure. A success
     * posts the code to the server, and the user info is updated only when the returned data is
     * not empty.
     */
    private void bindAuthCode(boolean isSuccess, String authCodeOrError){
        if (isSuccess){
            // Cancels any earlier request under the same tag before posting this one.
            HttpEngine.getInstance().cancel(String.valueOf(this));
            HashMap<String, String> params = new HashMap<>();
            params.put("authCode", authCodeOrError);
            String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 94, params);
            ApiEngine.postFormASyncWithTag(String.valueOf(this), url, params, new ApiListener() {
                @Override
                public void onFailure(int stateCode, String msg) {
                    // A network failure reports only the state code, with an empty msg.
                    notifyCallback(false, "evveza_" + stateCode, "");
                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0 ) {
                        try {
                            // A failed conversion or save is printed and swallowed, so the
                            // callback below still reports success.
                            if (!TextUtils.isEmpty(response.getData().toString())) {
                                UserSaveInfo userSaveInfo = AppHelper.convertToClass(response.getData(), UserSaveInfo.class);
                                YYLog.logE("userInfo", " 绑定回调  支付宝绑定结果 == " + userSaveInfo.hasAliId());
                                AccountManager.instance.saveUserInfo(userSaveInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        notifyCallback(true, "evveza_" + response.getCode(), response.getMsg());
                    } else {
                        notifyCallback(false, "evveza_" + response.getCode(), response.getMsg());
                    }
                }
            }, true);
        } else{
            // The SDK-derived error string is passed through unchanged.
            notifyCallback(false, authCodeOrError, "");
        }
    }

    /**
     * reset follows every notification, even when no callback is set, so the auth flow ends here
     * on every path.
     */
    private void notifyCallback(boolean isSuccess, String errorCode, String msg){
        if (payCallback != null) {
            payCallback.onCallback(isSuccess, errorCode, msg);
        }
        reset();
    }
}
