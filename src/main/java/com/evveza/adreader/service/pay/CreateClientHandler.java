/*
 * On a CREATE_CLIENT result, builds the shared BillingClient with PurchasesUpdatedHandler as its
 * purchase listener, then emits START_CONNECT so that ConnectHandler takes over.
 */
package com.evveza.adreader.service.pay;

import com.android.billingclient.api.BillingClient;
import com.evveza.common.YYLog;

class CreateClientHandler implements com.gallatec.coroutine.flow.Subscriber<PayResult> {
    final PayEmitter emitter;
    final GooglePay googlePay;

    CreateClientHandler(GooglePay googlePay, PayEmitter emitter) {
        this.googlePay = googlePay;
        this.emitter = emitter;
    }

    @Override
    public void onNext(PayResult content) {
        if (content.state != PayState.CREATE_CLIENT) {
            return;
        }

        // Without an activity nothing is emitted, so the pay flow stops silently at this step.
        if (googlePay.activity == null) {
            return;
        }

        YYLog.logE("GooglePay", content.state.getStep() + "---------- start");
        //创建Client，并注册订单交易变化回调监听器
        if (googlePay.billingClient == null) {
            googlePay.billingClient = BillingClient.newBuilder(googlePay.activity)
                    .setListener(new PurchasesUpdatedHandler(this, content))//设置订单交易过程结果监听器
                    .enablePendingPurchases()//启用待处理交易；启用此功能，一定要注意在PurchasesUpdatedListener回调里对待支付的交易订单执行到账操作
                    .build();
        }

        YYLog.logD("GooglePay", "创建成功");

        //开始链接google服务
        emitter.emit(new PayResult(PayState.START_CONNECT));
    }


}
