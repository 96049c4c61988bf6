package com.evveza.common.executor;

/**
 * Priority of a background task; a higher one is taken from the queue first.
 */
public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
