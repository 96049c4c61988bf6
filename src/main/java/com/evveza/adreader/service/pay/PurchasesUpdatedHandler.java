/*
 * Receives purchase updates from the BillingClient that CreateClientHandler builds, and turns them
 * into the next pay step on that handler's emitter. Only the first purchase in the list is
 * examined. A purchased, unacknowledged purchase goes to CONFIRM_PURCHASE_STATE, and a purchased,
 * acknowledged one goes to NOTIFY_SERVER, both with token and order id. Any other state finishes
 * with COMPLETE and purchase JSON.
 */
package com.evveza.adreader.service.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evveza.common.YYLog;

import java.util.List;

/**
 * PurchasesUpdatedListener是每次Purchase更新生命周期里的（包含购买，取消购买）
 * 每一个新的购买，都需要首先通过该回调确定支付结果，才会进行确定到账操作（不要在其他地方进行确定到账操作）
 * <p>
 * Purchase 有 2 个状态：PURCHASED 、PENDING
 *1、PURCHASED 是已付款待发货的状态，需要调用消耗或确认才能变成已发货的状态
 */
class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    /**
     * The CREATE_CLIENT result that built the client. Its state labels every error this listener
     * raises.
     */
    final PayResult response;

    PurchasesUpdatedHandler(CreateClientHandler outer, PayResult response) {
        this.outer = outer;
        this.response = response;
    }

    final CreateClientHandler outer;

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // The list is nullable here, so the log prints "null" instead of calling size() on it.
        YYLog.logD("GooglePay", "onPurchasesUpdated 购买状态更新 --- list.size : " + (list == null ? "null" : list.size()));
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (list != null && list.size() > 0) {
                Purchase purchase = list.get(0);
                String stateStr = purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED ? "已购买" : "待支付";
                YYLog.logD("GooglePay", "购买状态更新 --- 商品状态 ：" + stateStr);
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        // 确认购买交易
                        outer.emitter.emit(new PayResult(PayState.CONFIRM_PURCHASE_STATE, purchase.getPurchaseToken()).withOrderId(purchase.getOrderId()));
                    } else {
                        // 通知后台进行放货操作
                        outer.emitter.emit(new PayResult(PayState.NOTIFY_SERVER, purchase.getPurchaseToken()).withOrderId(purchase.getOrderId()));
                    }
                } else {
                    // 待销账状态，直接执行下一步
                    YYLog.logD("GooglePay", "购买状态更新 --- 待支付状态 token ：" + purchase.getPurchaseToken());
                    List<String> skuList = purchase.getProducts();
                    // Relies on the purchase listing at least one product, and uses the first one
                    // as the product id in the JSON.
                    outer.emitter.emit(new PayResult(PayState.COMPLETE, outer.googlePay.buildPurchaseJson(skuList.get(0), purchase.getPurchaseToken())));
                }
            } else {
                // An OK response with no purchases is still an error, with the code
                // PURCHASE_LIST_EMPTY.
                outer.emitter.error(new GooglePayError(response.state, GooglePayError.PURCHASE_LIST_EMPTY));
            }
        } else {
            // Other response codes, such as a user cancel, pass through unchanged as the error
            // code.
            outer.emitter.error(new GooglePayError(response.state, billingResult.getResponseCode()));
        }
    }
}
