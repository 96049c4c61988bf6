/*
 * Immutable event carrying one int type.
 */
package com.evveza.adreader.service.event;

public class ModeEvent {

    private int type;

    public ModeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
