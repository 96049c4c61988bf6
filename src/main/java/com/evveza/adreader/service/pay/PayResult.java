package com.evveza.adreader.service.pay;

public class PayResult {
    public PayState state;
    public String paramValue;
    public com.android.billingclient.api.ProductDetails details;
    public String orderId;
    public String message;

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
        this.details = details;
    }

    /**
     * The single string is stored in paramValue only for PARAM_CHECK. For every other state it is
     * stored in message.
     */
    public PayResult(PayState state, String value) {
        this.state = state;
        if (state == PayState.PARAM_CHECK) {
            paramValue = value;
        } else {
            message = value;
        }
    }
}
