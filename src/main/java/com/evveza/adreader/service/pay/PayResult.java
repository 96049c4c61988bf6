package com.evveza.adreader.service.pay;

public class PayResult {
    public PayState state;
    public String payData;
    public com.android.billingclient.api.ProductDetails productDetails;
    public String orderId;
    public String purchaseToken;

    public PayResult(PayState state) {
        this.state = state;
    }

    /**
     * Returns this, so it can be chained onto a constructor.
     */
    public PayResult withOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PayResult(PayState state, com.android.billingclient.api.ProductDetails details) {
        this.state = state;
        this.productDetails = details;
    }

    /**
     * The single string is stored in payData only for PARAM_CHECK. For every other state it is
     * stored in purchaseToken.
     */
    public PayResult(PayState state, String value) {
        this.state = state;
        if (state == PayState.PARAM_CHECK) {
            payData = value;
        } else {
            purchaseToken = value;
        }
    }
}
