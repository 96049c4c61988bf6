package com.evveza.common.eventbus;

/**
 * EventBus event: a sign-in succeeded.
 */
public class SignSuccessEvent {
}
