package com.evveza.common.eventbus;

/**
 * EventBus event: the user switched to another account.
 */
public class AccountSwitchEvent {
}
