/*
 * Immutable event carrying one int type.
 */
package com.evveza.adreader.service.event;

public class ReadTypeEvent {
    private int type;

    public ReadTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
