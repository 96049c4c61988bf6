/*
 * Mutable event carrying one exchangeVip flag.
 */
package com.evveza.adreader.service.event;

public class ExchangeVipEvent {

    private boolean exchangeVip;

    public ExchangeVipEvent(boolean exchangeVip) {
        this.exchangeVip = exchangeVip;
    }

    public boolean isExchangeVip() {
        return exchangeVip;
    }

    public void setExchangeVip(boolean exchangeVip) {
        this.exchangeVip = exchangeVip;
    }
}
