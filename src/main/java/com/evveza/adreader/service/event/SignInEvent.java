/*
 * Mutable event carrying a sign-in day, an amount, a sign type and a callback string.
 */
package com.evveza.adreader.service.event;

public class SignInEvent {
    private int day;
    private int amount;
    private String signType;
    private String callback;

    /**
     * The order is day, amount, type, callback; day and amount are both int, so swapping them
     * still compiles.
     */
    public SignInEvent(int day, int amount, String signType, String callback) {
        this.day = day;
        this.amount = amount;
        this.signType = signType;
        this.callback = callback;
    }

    public int getAmount() {
        return amount;
    }

    public String getCallback() {
        return callback;
    }

    public int getDay() {
        return day;
    }

    public String getSignType() {
        return signType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }
}
