/*
 * On a QUERY_PURCHASES result, asks the connected billing client for purchases of the configured
 * product type. PurchasesQueryListener then matches them against productId and emits COMPLETE.
 */
package com.evveza.adreader.service.pay;

import com.android.billingclient.api.QueryPurchasesParams;
import com.evveza.common.YYLog;

/**
 * 账单查询
 */
class QueryPurchasesHandler implements com.gallatec.coroutine.flow.Subscriber<PayResult> {
    final PayEmitter emitter;
    final String productType;
    /**
     * Not part of the query itself. Only the listener uses it, to pick a purchase.
     */
    final String productId;
    final GooglePay googlePay;

    QueryPurchasesHandler(GooglePay googlePay, String productType, PayEmitter emitter, String productId) {
        this.googlePay = googlePay;
        this.productType = productType;
        this.emitter = emitter;
        this.productId = productId;
    }

    @Override
    public void onNext(PayResult content) {
        if (content.state != PayState.QUERY_PURCHASES) {
            return;
        }

        YYLog.logE("GooglePay", content.state.getStep() + "---------- start");

        //查询购买
        QueryPurchasesParams purchasesQueryParams =
                QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build();
        // Needs billingClient to exist, which holds once CreateClientHandler has run. The call
        // returns at once and emits nothing itself.
        googlePay.billingClient.queryPurchasesAsync(purchasesQueryParams, new PurchasesQueryListener(this));
    }
}
