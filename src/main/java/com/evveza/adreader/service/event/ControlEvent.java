/*
 * Mutable event pairing a control type string with a long time value.
 */
package com.evveza.adreader.service.event;

public class ControlEvent {
    /**
     * The fields are package-private, so code in this package can read them directly.
     */
    String controlType;
    long time;

    public ControlEvent(String controlType, long time) {
        this.controlType = controlType;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public String getControlType() {
        return controlType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }
}
