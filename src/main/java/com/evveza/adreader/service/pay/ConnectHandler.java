/*
 * Reacts to START_CONNECT results on the shared pay emitter by making sure the GooglePay billing
 * client is connected before moving on. If the client is not ready, ConnectionListener emits the
 * next step later. If it is ready, the step is emitted at once. A non-empty payParam.restoreData
 * redirects the flow to QUERY_PURCHASES with that data.
 */
package com.evveza.adreader.service.pay;

import android.text.TextUtils;

import com.evveza.common.YYLog;

class ConnectHandler implements com.gallatec.coroutine.flow.Subscriber<PayResult> {
    final PayEmitter emitter;
    final PayState nextState;
    final GooglePay googlePay;

    ConnectHandler(GooglePay googlePay, PayState nextState, PayEmitter emitter) {
        this.googlePay = googlePay;
        this.nextState = nextState;
        this.emitter = emitter;
    }

    @Override
    public void onNext(PayResult content) {
        // Every subscriber sees every result on the emitter, so each one ignores the states it
        // does not own.
        if (content.state != PayState.START_CONNECT) {
            return;
        }
        YYLog.logE("GooglePay", content.state.getStep() + " ---------- start");


        YYLog.logD("GooglePay", "是否连接支付服务：" + (googlePay.billingClient.isReady() ? "已连接" : "未连接"));

        //未连接到google服务
        if (!googlePay.billingClient.isReady()) {
            googlePay.billingClient.startConnection(new ConnectionListener(this, content));
        } else {
            PayState state = nextState;
            String result = null;
            if (googlePay.payParam != null && !TextUtils.isEmpty(googlePay.payParam.restoreData)) {
                state = PayState.QUERY_PURCHASES;
                result = googlePay.payParam.restoreData;
            }

            emitter.emit(new PayResult(state, result));
        }


    }
}
