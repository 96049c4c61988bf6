/*
 * Static entry points for WeChat payment that take a context and payment data, with the recharge
 * variant also taking purchase flags and a PayCallback.
 */
package com.evveza.adreader.service.pay;

import android.content.Context;

public class WechatPay {
    public static void startPay(Context context, String payData) {
    }

    public static void startPayWithRecharge(Context context, String payData, boolean fromBuy, boolean autoBuy, PayCallback rechargeListener) {

    }
}
