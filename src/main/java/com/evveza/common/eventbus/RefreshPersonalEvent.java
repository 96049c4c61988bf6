package com.evveza.common.eventbus;

/**
 * EventBus event: the personal page should reload its data.
 */
public class RefreshPersonalEvent {
}
