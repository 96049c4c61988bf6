package com.gallatec.coroutine.flow;

/**
 * The work of a flow: submit runs on the dispatcher the flow is executed on, its result goes to
 * the subscribers.
 */
public abstract class Task<T> {
    public abstract T submit();
}
