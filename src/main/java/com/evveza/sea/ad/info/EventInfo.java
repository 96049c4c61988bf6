/*
 * Holds a VIP-purchase flag with an event id, both set at construction and changeable through
 * setters.
 */
package com.evveza.sea.ad.info;

public class EventInfo {
    private boolean buyVip;
    private String eventId;

    public EventInfo(boolean buyVip, String eventId) {
        this.buyVip = buyVip;
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public boolean isBuyVip() {
        return buyVip;
    }

    public void setBuyVip(boolean buyVip) {
        this.buyVip = buyVip;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
