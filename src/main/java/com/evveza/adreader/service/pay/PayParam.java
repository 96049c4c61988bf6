/*
 * Gson holder for payment parameters; each field maps to the snake_case JSON key in its
 * annotation, and amount reads as 0 when the key is absent.
 */
package com.evveza.adreader.service.pay;

import com.google.gson.annotations.SerializedName;

public class PayParam {
    @SerializedName("product_id")
    public String productId;
    @SerializedName("trade_no")
    public String tradeNo;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("amount")
    public int amount;
    @SerializedName("token")
    public String token;
    @SerializedName("restore_data")
    public String restoreData;
}
