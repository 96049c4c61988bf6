/*
 * Runs a Google Play Billing purchase as a chain of steps on the IO dispatcher: each step is a
 * subscriber that acts only on a PayResult carrying its own PayState, and it hands off either by
 * emitting the next state on the shared PayEmitter or by raising a GooglePayError. startPay checks
 * the pay data, connects, queries product details, launches billing, then consumes the purchase
 * and notifies the server. checkPendingOrder and autoCheckPendingOrder skip the first steps and
 * start from an existing purchase. The instance fields payParam and billingClient and the static
 * isProcessing flag are shared by all steps. Completion and final failure both end in reset, which
 * closes the connection and cancels the subscription.
 */
package com.evveza.adreader.service.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.gson.reflect.TypeToken;
import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.service.api.PayApi;
import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.YYLog;
import com.evveza.common.util.LoadingDialogUtil;
import com.evveza.common.util.Util;
import com.evveza.data.conf.VipConf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Instances come only from create; set the callbacks with the fluent setters before starting a
 * flow, and call release when the host activity goes away.
 */
public class GooglePay implements LifecycleObserver {
    public static final String TAG = "GooglePay";
    public static final int MAX_RETRY_COUNT = 3;

    /**
     * Static, so one flow at a time is allowed across every GooglePay instance; each entry point
     * returns at once while it is true.
     */
    static boolean isProcessing = false;
    Activity activity;
    /**
     * Parsed order data for the current flow. The param-check step or the auto-check step fills
     * it, and the notify and failure-report calls read it.
     */
    PayParam payParam;
    /**
     * Billing client for the current flow, used by the query, launch and consume steps; reset ends
     * its connection and sets it to null.
     */
    BillingClient billingClient;
    private PayCallback payCallback;
    private PayStateCallback stateCallback;
    private AutoCheckCallback autoCheckCallback;
    /**
     * Counted against MAX_RETRY_COUNT by retryOrFail; with a limit of 3, a flow is restarted at
     * most three times before it fails.
     */
    private int retryCount = 0; // 标记重试次数
    /**
     * Counted against MAX_RETRY_COUNT by the notify step, which gives it at most three delayed
     * re-sends after the first try.
     */
    private int notifyRetryCount = 0; // notify-server 重试次数
    /**
     * When false, showLoadingAsync and hideLoadingAsync do nothing, so no pay loading dialog
     * appears.
     */
    private boolean showLoading = true;
    /**
     * Handle to the running step chain; reset cancels it so that later emissions reach no step.
     */
    com.gallatec.coroutine.flow.Observable<PayResult> subscription;

    private GooglePay(Activity act) {
        activity = act;
    }

    public static GooglePay create(Activity act) {
        return new GooglePay(act);
    }

    /**
     * 发起用户支付
     *
     * @param payData 支付数据, @see PayParam
     */
    public void startPay(String payData, String productType) {
        // The flag is cleared only in handleError, createCompleteStep and reset, so a second call
        // during a running flow is dropped and not queued.
        if (isProcessing) {
            YYLog.logE(TAG, "支付流程中，待流程结束后发起新的流程。。。");
            return;
        }
        isProcessing = true;
        YYLog.logE(TAG, "【支付流程开始】********************************************");
        showLoadingAsync("加载中");
        PayEmitter emitter = new PayEmitter();
        // Every step is subscribed to the same emitter, so the order here lists the stages and the
        // PayState inside each result chooses which step acts. Only the complete step and the
        // error handler run on the main thread.
        subscription = Coroutines.create(emitter).thread(Dispatcher.IO)
                // 支付参数校验
                .subscribe(createParamCheckStep(emitter))
                // 创建 google 连接客户端
                .subscribe(createClientStep(emitter))
                // 查询支付服务准备状态
                .subscribe(createStateStep(emitter, PayState.GET_PRODUCT_DETAIL))
                // 查询商品详情
                .subscribe(createProductDetailStep(emitter, productType))
                // 发起支付
                .subscribe(createLaunchFlowStep(emitter))
                // 二次确认商品交易状态
                .subscribe(createConfirmPendingStep(emitter, productType))
                // 商品核销
                .subscribe(createConsumeStep(emitter))
                // 回调支付结果并通知后台
                .subscribe(createNotifyStep(emitter))
                // 回到主线程,回调支付成功
                .subscribe(Dispatcher.MAIN, createCompleteStep())
                // 异常处理
                .error(Dispatcher.MAIN, err -> handleFlowError(emitter, err));
        // Emitting PARAM_CHECK with the raw JSON starts the chain at the param-check step.
        emitter.emit(new PayResult(PayState.PARAM_CHECK, payData));
    }

    /**
     * 检测待支付订单
     */
    public void checkPendingOrder(String productId, String productType) {
        if (isProcessing) {
            YYLog.logE(TAG, "待支付订单检测中。。。");
            return;
        }
        isProcessing = true;
        YYLog.logE(TAG, "【检测待支付订单开始】********************************************");
        // Loading is turned off just before showLoadingAsync, so that call shows no dialog in this
        // flow.
        setShowLoading(false);
        showLoadingAsync("加载中");
        PayEmitter emitter = new PayEmitter();
        subscription = Coroutines.create(emitter).thread(Dispatcher.IO)
                // 创建 google 连接客户端
                .subscribe(createClientStep(emitter))
                // 查询支付服务准备状态
                .subscribe(createStateStep(emitter, PayState.QUERY_PURCHASES))
                // 二次确认商品交易状态并核销
                .subscribe(createPendingQueryStep(emitter, productType, productId))
                // 回到主线程,回调支付成功
                .subscribe(Dispatcher.MAIN, createCompleteStep())
                // 异常处理
                .error(Dispatcher.MAIN, err -> handleQueryError(emitter, err));
        // No pay data is checked here, so the flow starts at client creation. The pending-query
        // step is built with the given product id and type, and ConnectHandler is told to go on to
        // QUERY_PURCHASES.
        emitter.emit(new PayResult(PayState.CREATE_CLIENT));
    }

    /**
     * Same chain as checkPendingOrder, but it always queries "inapp" purchases, rebuilds payParam
     * from locally saved pay data, and then reuses the consume and notify steps of startPay.
     */
    public void autoCheckPendingOrder() {
        if (isProcessing) {
            YYLog.logE(TAG, "待支付订单检测中。。。");
            return;
        }
        isProcessing = true;
        YYLog.logE(TAG, "【自动检测待支付订单开始】********************************************");
        setShowLoading(false);
        PayEmitter emitter = new PayEmitter();
        subscription = Coroutines.create(emitter).thread(Dispatcher.IO)
                // 创建 google 连接客户端
                .subscribe(createClientStep(emitter))
                // 查询支付服务准备状态
                .subscribe(createStateStep(emitter, PayState.QUERY_PURCHASES))
                // 二次确认商品交易状态并核销
                .subscribe(createAutoCheckStep(emitter, "inapp"))
                // 商品核销
                .subscribe(createConsumeStep(emitter))
                // 回调支付结果并通知后台
                .subscribe(createNotifyStep(emitter))
                // 回到主线程,释放资源
                .subscribe(Dispatcher.MAIN, createCompleteStep())
                // 异常处理
                .error(Dispatcher.MAIN, err -> handleAutoCheckError(emitter, err));
        emitter.emit(new PayResult(PayState.CREATE_CLIENT));
    }

    /**
     * Final step, run on the main thread. It notifies every callback that is set, so a caller that
     * registered more than one callback gets each of them.
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createCompleteStep() {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                // Other states pass this step unchanged; only COMPLETE ends the flow here.
                if (response.state != PayState.COMPLETE) return;
                isProcessing = false;
                if (payCallback != null) {
                    YYLog.logE(TAG, "【支付流程结束：成功】********************************************");
                    // A result with a purchase token goes to onPaySuccess; one without a token
                    // goes to onPayComplete.
                    if (response.purchaseToken != null) {
                        payCallback.onPaySuccess(response.purchaseToken);
                    } else {
                        payCallback.onPayComplete();
                    }
                }
                if (stateCallback != null) {
                    YYLog.logE(TAG, "【检测待支付订单结束：成功】********************************************");
                    stateCallback.onPayStateChanged(response.purchaseToken);
                }
                if (autoCheckCallback != null) {
                    YYLog.logE(TAG, "【自动检测待支付订单结束：成功】********************************************");
                    autoCheckCallback.onAutoCheckDone();
                }
                // Releases the billing connection and the loading dialog, and cancels the chain
                // after a successful end.
                reset();
            }
        };
    }

    /**
     * 执行二次确认核销步骤
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createPendingQueryStep(PayEmitter emitter,
                                                                       String productType, String productId) {
        // QueryPurchasesHandler receives this instance and therefore has access to its
        // package-private fields and helpers such as findPurchase.
        return new QueryPurchasesHandler(this, productType, emitter, productId);
    }

    private com.gallatec.coroutine.flow.Subscriber<PayResult> createAutoCheckStep(PayEmitter emitter, String productType) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                // ConnectHandler was built with QUERY_PURCHASES as its next state in
                // autoCheckPendingOrder, so this step runs once the billing service is ready.
                if (response.state != PayState.QUERY_PURCHASES) return;
                YYLog.logE(TAG, response.state.getStep() + "---------- start");
                QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build();
                billingClient.queryPurchasesAsync(queryParams, new PurchasesResponseListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        // Response code 0 is BillingResponseCode.OK in the billing library. Any
                        // other code jumps to the else branch and fails the flow.
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "查询待处理交易状态正常");
                            // An empty purchase list ends the flow through the error path with
                            // code -103 instead of emitting COMPLETE.
                            if (list.isEmpty()) {
                                YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                                emitter.error(new GooglePayError(response.state, -103));
                            } else {
                                // 取已购买状态的交易
                                Purchase purchase = null;
                                // The loop does not break, so the last purchased record wins. For
                                // a list [A purchased, B pending, C purchased], C is chosen.
                                for (Purchase record : list) {
                                    if (record.getProducts().contains("ceshi0.2")) continue;

                                    // Purchase state 1 is PurchaseState.PURCHASED; purchases in
                                    // any other state are never picked here.
                                    if (record.getPurchaseState() == 1) {
                                        purchase = record;
                                    }
                                }
                                // The map was filled by saveLocalPayData and is keyed by product
                                // id, so the saved order is found through the purchase's first
                                // product.
                                Map<String, String> googlePayDataMap = DataStore.INSTANCE.get(VipConf.class).getGooglePayData();
                                if (purchase != null && googlePayDataMap != null && purchase.getProducts().size() > 0 ) {
                                    String purchaseToken = purchase.getPurchaseToken();
                                    String payDataStr = googlePayDataMap.get(purchase.getProducts().get(0));
                                    // payParam is replaced with the saved order so that the
                                    // consume, notify and failure-report steps use that order's
                                    // trade number, order id and amount.
                                    payParam = Util.Gson.fromJson(payDataStr, PayParam.class);
                                    if (payParam != null) {
                                        YYLog.logD(TAG, "获取到该token下的本地存储的订单数据：" + payDataStr);
                                        // Same field checks and error codes as the param-check
                                        // step, so a broken saved record fails in the same way as
                                        // broken fresh pay data.
                                        if (TextUtils.isEmpty(payParam.productId)) {
                                            emitter.error(new GooglePayError(response.state, -107));
                                            return;
                                        }
                                        if (TextUtils.isEmpty(payParam.orderId)) {
                                            emitter.error(new GooglePayError(response.state, -106));
                                            return;
                                        }
                                        if (TextUtils.isEmpty(payParam.tradeNo)) {
                                            emitter.error(new GooglePayError(response.state, -108));
                                            return;
                                        }
                                        // No Google order id is attached here, so the consume step
                                        // logs a null order id and the notify step sends and saves
                                        // it as null.
                                        emitter.emit(new PayResult(PayState.CONFIRM_PURCHASE_STATE, purchaseToken));
                                    } else {
                                        YYLog.logD(TAG, "没有获取到该token下的本地存储的订单数据：" + payDataStr);
                                        emitter.error(new GooglePayError(response.state, -100));
                                    }

                                } else {
                                    YYLog.logD(TAG, "没有已支付的订单，或本地没有保存的待支付订单");
                                    emitter.error(new GooglePayError(response.state, -100));
                                }
                            }
                        } else {
                            YYLog.logD(TAG, "查询待处理交易状态异常，回调空结果，异常码：" + billingResult.getResponseCode());
                            // Unlike the other branches, the error is tagged with the COMPLETE
                            // state and carries the raw billing response code.
                            emitter.error(new GooglePayError(PayState.COMPLETE, billingResult.getResponseCode()));
                        }
                    }

                });


            }
        };
    }

    /**
     * 二次确认商品交易状态
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createConfirmPendingStep(PayEmitter emitter, String productType) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                // Acts on QUERY_PURCHASES and confirms the purchase for payParam.productId, which
                // the param-check step must already have set.
                if (response.state != PayState.QUERY_PURCHASES) return;
                YYLog.logE(TAG, response.state.getStep() + "---------- start");
                QueryPurchasesParams queryParams = QueryPurchasesParams.newBuilder()
                        .setProductType(productType)
                        .build();
                billingClient.queryPurchasesAsync(queryParams, new PurchasesResponseListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                        if (billingResult.getResponseCode() == 0) {
                            if (list.isEmpty()) {
                                YYLog.logD(TAG, "没有待处理的交易，直接进行下一步");
                                // No purchases at all counts as a normal end and goes straight to
                                // COMPLETE with an empty token, so consume and notify are skipped.
                                emitter.emit(new PayResult(PayState.COMPLETE, ""));
                            } else {
                                // findPurchase returns the first matching record, so a product
                                // bought more than once is matched by its first purchase in the
                                // list.
                                Purchase purchase = findPurchase(payParam.productId, list);
                                if (purchase != null) {
                                    int purchaseState = purchase.getPurchaseState();
                                    YYLog.logD(TAG, String.format("获取到产品id：%s 下的待处理交易，状态为：%s %s",
                                            payParam.productId, purchaseState == 1 ? "已购买" : "待支付",
                                            purchaseState == 1 ? "发起核销步骤" : "终止，提示待支付"));
                                    // Only a purchased record moves on to consume, with its Google
                                    // order id attached. A record in any other state fails with
                                    // -104, which the failure handler shows as "not yet complete"
                                    // and does not report to the server.
                                    if (purchaseState == 1) {
                                        emitter.emit(new PayResult(PayState.CONFIRM_PURCHASE_STATE, purchase.getPurchaseToken())
                                                .withOrderId(purchase.getOrderId()));
                                    } else {
                                        emitter.error(new GooglePayError(response.state, -104));
                                    }
                                } else {
                                    YYLog.logD(TAG, "没有获取到支付成功状态的订单");
                                    emitter.error(new GooglePayError(response.state, -104));
                                }
                            }
                        } else {
                            YYLog.logD(TAG, "查询待处理交易状态异常，异常码：" + billingResult.getResponseCode());
                            emitter.error(new GooglePayError(response.state, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };
    }

    /**
     * Builds a two-key JSON object, for example {"product_id":"p1","token":"t1"}. HashMap does not
     * keep key order.
     */
    final String buildPurchaseJson(String productId, String token) {
        Map<String, String> map = new HashMap<>();
        map.put("product_id", productId);
        map.put("token", token);
        return Util.Gson.toJson(map);
    }

    /**
     * 在订单列表中匹配指定商品ID的交易
     */
    final Purchase findPurchase(String productId, @NonNull List<Purchase> list) {
        // Returns null when nothing matches. A null productId matches only a record whose product
        // list contains null.
        Purchase purchase = null;
        for (Purchase record : list) {
            // A record that contains "ceshi0.2" is skipped, even if it also lists the wanted
            // product.
            if (record.getProducts().contains("ceshi0.2")) continue;

            if (record.getProducts().contains(productId)) {
                purchase = record;
                break;
            }
        }
        return purchase;
    }

    private com.gallatec.coroutine.flow.Subscriber<PayResult> createConsumeStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                // Runs after a confirmed purchased state, from the pending check or the
                // auto-check. It shows loading again because the product-detail step hid it before
                // the billing UI opened.
                if (response.state != PayState.CONFIRM_PURCHASE_STATE) return;
                showLoadingAsync("支付处理中，请稍后");
                YYLog.logE(TAG, response.state.getStep() + "---------- start");
                // An empty or missing token fails with -101 before any call to Google Play.
                if (TextUtils.isEmpty(response.purchaseToken)) {
                    emitter.error(new GooglePayError(response.state, -101, "token is null or empty"));
                    return;
                }
                YYLog.logD(TAG, "去核销的purchaseToken : " + response.purchaseToken + " google订单id：" + response.orderId);
                ConsumeParams consumeParams =
                        ConsumeParams.newBuilder()
                                .setPurchaseToken(response.purchaseToken)
                                .build();
                // Consuming through the billing library lets the same product be bought again. The
                // token in the callback is forwarded, and the Google order id is copied from the
                // incoming result.
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String token) {
                        if (billingResult.getResponseCode() == 0) {
                            YYLog.logD(TAG, "订单核销成功，去通知服务端");
                            // The Google order id travels with the token so that the notify step
                            // can both save and send it.
                            emitter.emit(new PayResult(PayState.NOTIFY_SERVER, token).withOrderId(response.orderId));
                        } else {
                            YYLog.logD(TAG, "订单核销失败");
                            emitter.error(new GooglePayError(response.state, billingResult.getResponseCode()));
                        }
                    }
                });
            }
        };

    }

    private com.gallatec.coroutine.flow.Subscriber<PayResult> createNotifyStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                // Runs on each emission of NOTIFY_SERVER, including the delayed re-emissions
                // below, so the success record is saved again on every try under the same order id
                // key.
                if (response.state != PayState.NOTIFY_SERVER) return;
                YYLog.logE(TAG, response.state.getStep() + "---------- start");

                // 先保存支付成功订单信息
                saveSuccessRecord(response.purchaseToken, response.orderId, payParam);

                // Runs the network call directly on the dispatcher thread of this step. A false
                // result, including the case where payParam is null, leads to a retry.
                boolean notifyResult = notifyServerResult("1", "支付成功",
                        response.purchaseToken, response.orderId);
                YYLog.logD(TAG, "通知后端支付结果：" + (notifyResult ? "成功" : "失败"));
                if (notifyResult) {
                    removeLocalOrder(payParam.orderId);
                    emitter.emit(new PayResult(PayState.COMPLETE));
                } else {
                    // Delays grow with the count: after the first failure 1000 ms, then 2000 ms,
                    // then 3000 ms; the fourth failure ends the flow with -109.
                    if (notifyRetryCount < MAX_RETRY_COUNT) {
                        notifyRetryCount++;
                        // Re-emits the same NOTIFY_SERVER result, so the consumed token is sent
                        // again without consuming a second time.
                        Coroutines.launchDelay(Dispatcher.IO, () -> {
                            emitter.emit(response);
                        }, 1000L * (notifyRetryCount));
                    } else {
                        // After -109, notifyServerAsync skips the failure report, and the saved
                        // success record is kept for notifySuccessOrders to send later.
                        emitter.error(new GooglePayError(response.state, -109));
                    }
                }
            }
        };
    }

    /**
     * 移除本地已经通知成功的订单
     */
    private void removeLocalOrder(String orderId) {
        // Any exception, such as a null success map from the store, is only logged, so a failed
        // removal never breaks the completion path.
        try {
            YYLog.logD(TAG, "支付成功：移除本地订单id为" + orderId + "的数据");
            VipConf store = DataStore.INSTANCE.get(VipConf.class);
            Map<String, String> data = store.getGooglePaySucData();
            // Removes the entry that saveSuccessRecord stored under the merchant order id.
            data.remove(orderId);
            YYLog.logD(TAG, "移除后："+ data);
        } catch (Exception e) {
            YYLog.logE(TAG, "移除核销成功数据异常", e);
        }
    }

    /**
     * Keeps an encrypted copy of the success request, keyed by merchant order id, so that
     * notifySuccessOrders can resend it if the live notification never gets through. Nothing is
     * saved when there is no payParam.
     */
    private void saveSuccessRecord(String purchaseToken, String orderId, PayParam googlePayParam) {
        if (googlePayParam == null) {
            return;
        }
        try {
            VipConf store = DataStore.INSTANCE.get(VipConf.class);
            Map<String, String> data = store.getGooglePaySucData();
            Map<String, String> backNotifyData = new HashMap<>();
            backNotifyData.put("charge_way", "7");
            backNotifyData.put("trade_no", googlePayParam.tradeNo);
            backNotifyData.put("order_id", googlePayParam.orderId);
            backNotifyData.put("amount", googlePayParam.amount + "");
            backNotifyData.put("return_code", "1");
            backNotifyData.put("return_data", "支付成功");
            backNotifyData.put("purchase_token", purchaseToken);
            backNotifyData.put("google_order_id", orderId);

            YYLog.logD(TAG, "记录用户成功支付的数据："+ backNotifyData);
            // The JSON has the same fields as the live notification request in notifyServerResult,
            // and notifySuccessOrders posts it unchanged after decrypting.
            data.put(googlePayParam.orderId, AdConfigCrypt.encrypt(Util.getApp(), Util.Gson.toJson(backNotifyData)));
        } catch (Exception e) {
            YYLog.logE(TAG, "保存核销成功数据异常", e);
        }

    }

    /**
     * 重新通知服务端本地保存的已核销成功订单
     */
    public static void notifySuccessOrders(Runnable runnable) {
        // Runs once on the IO dispatcher with an empty emitter. The subscriber reads the store
        // itself, so the emitted value is not used.
        Coroutines.create(new com.gallatec.coroutine.flow.Emitter()).thread(Dispatcher.IO).subscribe(result -> {
            Map<String, String> map = DataStore.INSTANCE.get(VipConf.class).getGooglePaySucData();
            // The runnable is called only when there were records to resend, whatever the outcome
            // of the sends; with no records it is never called.
            if (map != null && !map.isEmpty()) {
                YYLog.logE(TAG, "检测到有已经核销成功的订单---" + map);
                Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    String value = iterator.next().getValue();
                    Map<String, String> request = Util.Gson.fromJson(AdConfigCrypt.decrypt(Util.getApp(), value),
                            new TypeToken<Map<String, String>>() {}.getType());
                    // Entries are removed through the iterator only after a successful send, so
                    // failed ones stay in the map for the next call.
                    if (PayApi.instance().googlePayResultNotify(Util.getApp(), request)) {
                        iterator.remove();
                        YYLog.logE(TAG, "通知服务端成功,移除当前订单---" + map);
                    }
                }
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                YYLog.logE(TAG, "没有核销成功的订单---" + map);
            }
        }).execute();
    }

    /**
     * Sends the failure report on the background dispatcher, so the error callback on the main
     * thread is not held up by the network call.
     */
    private void notifyServerAsync(int errCode) {
        // 通知服务端失败(-109)及支付暂未完成(-104)时不上报
        if (errCode != -109 && errCode != -104) {
            Coroutines.launch(Dispatcher.BACKGROUND, () -> {
                notifyServerFailure(errCode);
            });
        }
    }

    private void notifyServerFailure(int errCode) {
        boolean notifyResult = notifyServerResult("2", GooglePayError.convertStateCodeDesc(errCode),
                "", "");
        YYLog.logE(TAG, "【通知后端支付结果】 -> " + (notifyResult ? "成功" : "失败"));
    }

    /**
     * Sends the fields of payParam plus the given result. Return code "1" is used for success and
     * "2" for failure, and failures send empty token and order id values.
     */
    private boolean notifyServerResult(String returnCode, String return_data, String purchaseToke, String googleOrderId) {
        // Without parsed order data, such as after param check fails with -105, no request is sent
        // and the result counts as a failure.
        if (payParam == null) {
            return false;
        }
        Map<String, String> request = new HashMap<>();
        request.put("charge_way", "7");
        request.put("trade_no", payParam.tradeNo);
        request.put("order_id", payParam.orderId);
        request.put("amount", payParam.amount + "");
        request.put("return_code", returnCode);
        request.put("return_data", return_data);
        request.put("purchase_token", purchaseToke);
        request.put("google_order_id", googleOrderId);
        YYLog.logD(TAG, "【去通知后端支付结果】 -> " + request.toString());

        return PayApi.instance().googlePayResultNotify(Util.getApp(), request);
    }

    private void handleQueryError(PayEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void handleFlowError(PayEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    private void handleAutoCheckError(PayEmitter emitter, Throwable throwable) {
        handleError(throwable, emitter);
    }

    /**
     * Shared by all three flows. Billing errors are retried or finished by their code; any other
     * throwable is treated as code -100.
     */
    private void handleError(Throwable throwable, PayEmitter emitter) {
        // Cleared before a retry as well, so during a retry the entry points accept a new flow.
        isProcessing = false;
        if (throwable instanceof GooglePayError) {
            GooglePayError payError = (GooglePayError) throwable;
            YYLog.logE(TAG, "【支付流程异常】" + GooglePayError.convertStateCodeDesc(payError.errorCode));
            // Whether a code is retried is decided by GooglePayError.isRetryableErrorCode, not
            // here.
            if (GooglePayError.isRetryableErrorCode(payError.errorCode)) {
                retryOrFail(payError.errorCode, emitter);
            } else {
                finishWithError(payError.errorCode);
            }
        } else {
            YYLog.logE(TAG, "【支付流程异常】" + throwable.getMessage());
            finishWithError(-100);
        }
    }

    @SuppressLint("DefaultLocale")
    private void retryOrFail(int errCode, PayEmitter emitter) {
        // retryCount is increased after the emit, so the log shows 1, 2, 3. Once it reaches 3, the
        // next retryable error fails the flow.
        if (retryCount < MAX_RETRY_COUNT) {
            // Restarts from client creation on the same emitter, so the steps already subscribed
            // run again, and payParam and the product id are reused.
            emitter.emit(new PayResult(PayState.CREATE_CLIENT)); // 重试
            YYLog.logE(TAG, String.format("【支付流程异常】第%d次重试", ++retryCount));
        } else {
            YYLog.logE(TAG, String.format("【支付流程异常】%d次重试后依然失败，回调失败", retryCount));
            finishWithError(errCode);
        }
    }

    @SuppressLint("DefaultLocale")
    private void finishWithError(int errCode) {
        YYLog.logE(TAG, String.format("【流程结束：失败，错误码%d】********************************************", errCode));
        // The failure report and the pay callbacks run only when a pay callback is set, so
        // pending-order checks never report failures to the server.
        if (payCallback != null) {
            notifyServerAsync(errCode);
            // Code 1 is sent to onPending instead of onError.
            if (errCode == 1) {
                payCallback.onPending();
            } else {
                String errorMsg;
                // -104 comes from the pending-confirmation steps when the purchase is not yet in
                // the purchased state, so the user is told to try again later.
                if (errCode == -104) {
                    errorMsg = "支付暂未完成，请稍后再试";
                } else {
                    errorMsg = "支付失败";
                }
                payCallback.onError(errCode, errorMsg);
            }
        }
        // A null token tells the state callback that the check found no completed purchase.
        if (stateCallback != null) {
            stateCallback.onPayStateChanged(null);
        }
        reset();
    }

    /**
     * Called on success, on final failure and by release. The client is set to null so that a
     * later flow cannot reuse a closed connection.
     */
    private void reset() {
        isProcessing = false;
        hideLoadingAsync();
        if (billingClient != null) {
            billingClient.endConnection();
            billingClient = null;
        }
        if (subscription != null) {
            // Cancelling the subscription stops any emissions still pending, such as a delayed
            // notify retry.
            subscription.cancel();
        }
    }

    /**
     * Clears the activity and callbacks after reset, so a billing response that arrives late finds
     * no callback, and the launch step returns early because the activity is null.
     */
    public void release() {
        reset();
        activity = null;
        payCallback = null;
        stateCallback = null;
        autoCheckCallback = null;
    }

    public GooglePay setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
        return this;
    }

    public GooglePay setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
        return this;
    }

    public GooglePay setStateCallback(PayStateCallback stateCallback) {
        this.stateCallback = stateCallback;
        return this;
    }

    public GooglePay setAutoCheckCallback(AutoCheckCallback autoCheckStateCallback) {
        this.autoCheckCallback = autoCheckStateCallback;
        return this;
    }

    /**
     * Used only by startPay callers. onError also receives the raw code, and the message is set in
     * finishWithError.
     */
    public interface PayCallback {
        /**
         * 支付成功
         */
        void onPaySuccess(String purchaseToken);

        void onPending();

        /**
         * 支付流程结束
         */
        void onPayComplete();

        void onError(int errCode, String msg);
    }

    public interface PayStateCallback {
        void onPayStateChanged(String purchaseToken);
    }

    public interface AutoCheckCallback {
        void onAutoCheckDone();
    }


    /**
     * 创建客户端
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createClientStep(PayEmitter emitter) {
        // CreateClientHandler receives this instance, so it can set the package-private
        // billingClient that the later steps use.
        return new CreateClientHandler(this, emitter);
    }

    /**
     * 查看支付服务准备状态
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createStateStep(PayEmitter emitter, PayState nextState) {
        // nextState chooses where the chain goes once the service is ready: GET_PRODUCT_DETAIL for
        // a new purchase, QUERY_PURCHASES for pending checks.
        return new ConnectHandler(this, nextState, emitter);
    }

    /**
     * 支付参数校验
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createParamCheckStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                // Only startPay emits PARAM_CHECK, so this step runs once per purchase attempt.
                if (response.state != PayState.PARAM_CHECK) return;
                YYLog.logE(TAG, response.state.getStep() + "---------- start");
                YYLog.logD(TAG, "支付数据 payData: " + response.payData);
                if (TextUtils.isEmpty(response.payData)) {
                    emitter.error(new GooglePayError(response.state, -105));
                    return;
                }
                String payData = response.payData;
                // Empty input and JSON that parses to null both fail with -105. After that the
                // required fields are checked in order: productId (-107), orderId (-106), tradeNo
                // (-108).
                payParam = Util.Gson.fromJson(payData, PayParam.class);
                if (payParam == null) {
                    emitter.error(new GooglePayError(response.state, -105));
                    return;
                } else {
                    if (TextUtils.isEmpty(payParam.productId)) {
                        emitter.error(new GooglePayError(response.state, -107));
                        return;
                    }
                    if (TextUtils.isEmpty(payParam.orderId)) {
                        emitter.error(new GooglePayError(response.state, -106));
                        return;
                    }
                    if (TextUtils.isEmpty(payParam.tradeNo)) {
                        emitter.error(new GooglePayError(response.state, -108));
                        return;
                    }
                }
                // The raw JSON is saved keyed by productId before billing starts, so a purchase
                // that finishes after the app is gone can still be matched by
                // autoCheckPendingOrder.
                saveLocalPayData(payData);
                emitter.emit(new PayResult(PayState.CREATE_CLIENT));
            }
        };
    }

    /**
     * A later order for the same product id overwrites the earlier saved data.
     */
    private void saveLocalPayData(String payData) {
        VipConf store = DataStore.INSTANCE.get(VipConf.class);
        Map<String, String> data = store.getGooglePayData();
        if (payParam != null) {
            data.put(payParam.productId, payData);
            YYLog.logD(TAG, "保存待支付数据成功" + " json : " + payData);
        }
    }


    /**
     * 获取google商品详细信息
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createProductDetailStep(PayEmitter emitter, String ProductType) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onNext(PayResult response) {
                if (response.state != PayState.GET_PRODUCT_DETAIL) return;
                YYLog.logE(TAG, response.state.getStep() + "---------- start");
                YYLog.logD(TAG, "商品id：" + payParam.productId + " 商品类型：" + ProductType);
                // Queries exactly one product, using the id from payParam and the product type
                // given to startPay.
                QueryProductDetailsParams queryDetailParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(ImmutableList.copyOf(new QueryProductDetailsParams.Product[]{
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(payParam.productId)
                                                .setProductType(ProductType)
                                                .build()
                                        }
                                ))
                                .build();

                billingClient.queryProductDetailsAsync(queryDetailParams,
                        (billingResult, list) -> {
                            if (billingResult.getResponseCode() == 0) {
                                YYLog.logD(TAG, "获取商品详情状态成功");
                                // Only the first detail in the list is used. An empty list fails
                                // with -102.
                                if (list.size() > 0) {
                                    ProductDetails productDetail = list.get(0);
                                    // Loading is hidden right after this emission, so the dialog
                                    // is closed before the billing screen opens.
                                    emitter.emit(new PayResult(PayState.LAUNCH_BILL_FLOW, productDetail));
                                    // 结束动画
                                    hideLoadingAsync();
                                } else {
                                    emitter.error(new GooglePayError(response.state, -102));
                                }
                            } else {
                                emitter.error(new GooglePayError(response.state, billingResult.getResponseCode()));
                            }
                        }
                );
            }
        };
    }

    /**
     * 发起支付
     */
    private com.gallatec.coroutine.flow.Subscriber<PayResult> createLaunchFlowStep(PayEmitter emitter) {
        return new com.gallatec.coroutine.flow.Subscriber<PayResult>() {
            @Override
            public void onNext(PayResult response) {
                if (response.state != PayState.LAUNCH_BILL_FLOW) return;
                // Without an activity the step returns without emitting or raising an error, so
                // the flow stops here.
                if (activity == null) return;
                YYLog.logE(TAG, response.state.getStep() + "---------- start");
                BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                        BillingFlowParams.ProductDetailsParams.newBuilder();
                ProductDetails productDetail = response.productDetails;
                if (productDetail != null) {
                    productDetailsParamsBuilder.setProductDetails(productDetail);
                    List<ProductDetails.SubscriptionOfferDetails> offerDetails = response.productDetails.getSubscriptionOfferDetails();
                    // The first subscription offer's token is used when the product has
                    // subscription offers. In-app products have none, so no offer token is set.
                    if (offerDetails != null && offerDetails.size() > 0) {
                        String offerToken = offerDetails.get(0).getOfferToken();
                        if (!TextUtils.isEmpty(offerToken)) {
                            YYLog.logD(TAG, "offerToken : " + offerToken);
                            productDetailsParamsBuilder.setOfferToken(offerToken);
                        }
                    }
                }

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(new ArrayList<>(
                                Collections.singleton(
                                        productDetailsParamsBuilder.build()
                                )
                        ))
                        .build();

                // Only the launch result is checked here. A success code leads to no emission from
                // this step.
                BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
                // A non-zero code is passed as the error code, so the retry decision depends on
                // the billing response code.
                if (billingResult.getResponseCode() != 0) {
                    emitter.error(new GooglePayError(response.state, billingResult.getResponseCode()));
                }
            }
        };
    }




    private void showLoadingAsync(String message) {
        // Both checks are made when the call is queued. The dialog is then shown on the main
        // thread with whatever activity the field holds at that time.
        if (showLoading && activity != null) {
            Coroutines.launch(Dispatcher.MAIN, () -> showLoadingDialog(message));
        }
    }

    private void showLoadingDialog(String message) {
        LoadingDialogUtil.showPayLoading(activity, message);
    }

    private void hideLoadingAsync() {
        // The same guards as showLoadingAsync, so a flow that started with loading off never
        // touches the dialog.
        if (showLoading && activity != null) {
            Coroutines.launch(Dispatcher.MAIN, () -> hideLoadingDialog());
        }
    }

    private void hideLoadingDialog() {
        LoadingDialogUtil.hidePayLoading(activity);
    }

}
