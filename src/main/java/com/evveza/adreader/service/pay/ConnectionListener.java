/*
 * Callback for the billing connection that ConnectHandler starts, reporting the outcome through
 * that handler's emitter. On an OK setup it emits the handler's nextState, or QUERY_PURCHASES with
 * restoreData when a restore is pending. Any other response code becomes a GooglePayError.
 */
package com.evveza.adreader.service.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.evveza.common.YYLog;

class ConnectionListener implements BillingClientStateListener {
    final PayResult response;

    ConnectionListener(ConnectHandler outer, PayResult response) {
        this.outer = outer;
        this.response = response;
    }

    final ConnectHandler outer;

    //连接google服务完成
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        PayState state = outer.nextState;
        String result = null;
        //如果是恢复未处理的订单，则表示进入账单查询
        if (outer.googlePay.payParam != null && !TextUtils.isEmpty(outer.googlePay.payParam.restoreData)) {
            state = PayState.QUERY_PURCHASES;
            result = outer.googlePay.payParam.restoreData;
        }

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            YYLog.logD("GooglePay", "连接支付服务成功");
            outer.emitter.emit(new PayResult(state, result));
        } else {
            // The error is tagged with the state of the result that triggered the connection,
            // START_CONNECT, plus the unchanged billing response code, so
            // GooglePayError.isRetryableErrorCode can be applied to it.
            outer.emitter.error(new GooglePayError(response.state, billingResult.getResponseCode()));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
