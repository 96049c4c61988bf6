/*
 * Mutable event carrying one state string.
 */
package com.evveza.adreader.service.event;

public class StateEvent {
    private String state;

    public StateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
