/*
 * Holds purchase-result state in static fields. A caller first sets the business type and a
 * success listener with setBuySucceedListener. handleBuyResult then acts on that stored type:
 * types 1 and 3 save a VIP end time and refresh VIP info, and type 2 sets the auto-buy flag. In
 * every case it broadcasts "buy" through PageEventDispatcher and calls the success listener.
 * Separately, a pay-state listener is fired once and then cleared by notifyPayStateDone.
 */
package com.evveza.adreader.view.ads;

import android.content.Context;

import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.UserApi;

import java.util.Date;

public class PayManager {
    private static int bizType;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    public interface BuySucceedListener{
        void buySucceed(int bizType);
    }

    private static BuySucceedListener buySucceedListener;

    public static void setPayStateListener(PayStateListener payStateEvent) {
        payStateListener = payStateEvent;
    }

    public static void setBuySucceedListener(int currentBizType,BuySucceedListener listener){
        // The type persists until the next call, and handleBuyResult always uses the latest value.
        // Types 4 and the default 0 skip both branches and only notify.
        bizType = currentBizType;
        buySucceedListener = listener;
    }

    public static void handleBuyResult(Context context, boolean autoBuy) {
        if (bizType == TYPE_1 || bizType == TYPE_3) {
            Date date = new Date();
            // 1000 * 60 * 1 = 60,000 ms, so a provisional end time one minute from now is stored
            // before the VIP info is requested.
            date.setTime(System.currentTimeMillis() + 1000 * 60 * 1);
            SettingsStore.saveUserVipEndTime(date);
            UserApi.instance().getUserVipInfo(context, 0, null);
        }
        if (bizType == TYPE_2) {
            ChapterApi.instance().setAutoBuy(autoBuy);
        }
        PageEventDispatcher.getInstance().notifyBuy();
        if (buySucceedListener != null){
            buySucceedListener.buySucceed(bizType);
        }
    }

    private static PayStateListener payStateListener;

    public interface PayStateListener {
        void onStateChanged();
    }

    public static void notifyPayStateDone() {
        if (payStateListener != null) {
            payStateListener.onStateChanged();
            // Clearing the listener makes it fire at most once; it must be set again for the next
            // payment.
            payStateListener = null;
        }
    }

}
