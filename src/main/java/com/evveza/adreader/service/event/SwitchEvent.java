/*
 * Mutable event carrying one on/off flag.
 */
package com.evveza.adreader.service.event;

public class SwitchEvent {
    /**
     * Package-private, so code in the same package can read it directly.
     */
    boolean switchOn;

    public SwitchEvent(boolean isSwitchOn) {
        this.switchOn = isSwitchOn;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
