/*
 * Handles the result of the purchase query that QueryPurchasesHandler starts, and always finishes
 * the flow with a COMPLETE result, never an error. The result carries purchase JSON for the
 * handler's productId when a matching purchase is found. It carries an empty string for an empty
 * list, no match or a failed query.
 */
package com.evveza.adreader.service.pay;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.evveza.common.YYLog;

import java.util.List;

class PurchasesQueryListener implements PurchasesResponseListener {
    final QueryPurchasesHandler outer;

    PurchasesQueryListener(QueryPurchasesHandler outer) {
        this.outer = outer;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            YYLog.logD("GooglePay", "查询待处理交易状态正常");
            if (purchases.isEmpty()) {
                YYLog.logD("GooglePay", "没有待处理的交易，直接进行下一步");
                outer.emitter.emit(new PayResult(PayState.COMPLETE, ""));
            } else {
                // Choosing among several purchases is left to GooglePay.findPurchase, and null
                // means none fits productId.
                Purchase purchase = outer.googlePay.findPurchase(outer.productId, purchases);
                if (purchase != null) {
                    // Read only for the log, so pending and purchased purchases are both reported
                    // with their token.
                    int state = purchase.getPurchaseState();//交易状态
                    YYLog.logD("GooglePay", String.format("获取到产品id：%s 下的待处理交易，状态为：%s %s",
                            outer.productId,
                            (state == Purchase.PurchaseState.PURCHASED ? "已购买" : "待支付"),
                            "回调通知结果"));
                    // The JSON is built from the handler's productId rather than from the
                    // purchase's own product list.
                    String tokenString = outer.googlePay.buildPurchaseJson(outer.productId, purchase.getPurchaseToken());
                    outer.emitter.emit(new PayResult(PayState.COMPLETE, tokenString));
                } else {
                    YYLog.logD("GooglePay", "没有获取到支付成功状态的订单，回调空结果");
                    outer.emitter.emit(new PayResult(PayState.COMPLETE, ""));
                }

            }
        } else {
            //查询异常，回调空结果
            YYLog.logD("GooglePay", "查询待处理交易状态异常，回调空结果，异常码：" + billingResult.getResponseCode());
            // A failed query is reduced to an empty COMPLETE result, and the response code reaches
            // only the log.
            outer.emitter.emit(new PayResult(PayState.COMPLETE, ""));
        }
    }
}
