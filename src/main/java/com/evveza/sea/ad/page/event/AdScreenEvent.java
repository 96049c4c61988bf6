package com.evveza.sea.ad.page.event;

/**
 * Posted on the EventBus when the reader asks to be rid of the ads of a site (15 the page screen):
 * the app answers with its ad-free offer.
 */
public class AdScreenEvent {
    public final int siteId;

    public AdScreenEvent(int siteId) {
        this.siteId = siteId;
    }
}
