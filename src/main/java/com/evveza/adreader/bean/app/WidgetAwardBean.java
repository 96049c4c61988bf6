package com.evveza.adreader.bean.app;

/**
 * Award of the desktop widget: amount in unit (1 days, 2 minutes, 3 hours) of VIP time.
 */
public class WidgetAwardBean {

    private int amount;
    private int unit;

    public int getAmount() {
        return amount;
    }

    public int getUnit() {
        return unit;
    }
}
