/*
 * Mutable event carrying one flag, read through getQueryVip rather than a getter named with "is".
 */
package com.evveza.adreader.service.event;

public class QueryVipEvent {

    private boolean queryVip;

    public QueryVipEvent(boolean queryVip) {
        this.queryVip = queryVip;
    }

    public boolean getQueryVip() {
        return queryVip;
    }

    public void setQueryVip(boolean queryVip) {
        this.queryVip = queryVip;
    }
}
