package com.evveza.common.eventbus;

/**
 * EventBus event: the sign-in calendar reminder was switched on (state true) or off.
 */
public class PermissionCalenderEvent {

    public boolean state;

    public PermissionCalenderEvent(boolean state) {
        this.state = state;
    }
}
