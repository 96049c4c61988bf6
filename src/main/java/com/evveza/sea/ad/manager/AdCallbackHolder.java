/*
 * Bundles the host awaiting a load, the requested slot and a preload flag, so one request's
 * callback target travels as a single object.
 */
package com.evveza.sea.ad.manager;

import com.evveza.sea.ad.core.response.AdContainer;
import com.evveza.sea.ad.view.AdRequest2;

public class AdCallbackHolder<T extends AdContainer> {
    public AdHost<T> listener;
    public AdRequest2 slot;
    public boolean preLoad;

    public AdCallbackHolder(AdHost<T> listener, AdRequest2 slot, boolean preLoad) {
        this.listener = listener;
        this.slot = slot;
        this.preLoad = preLoad;
    }

    public void setPreLoad(boolean preLoad) {
        this.preLoad = preLoad;
    }
}
