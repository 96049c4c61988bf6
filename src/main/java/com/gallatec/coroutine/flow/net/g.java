package com.gallatec.coroutine.flow.net;

import com.gallatec.coroutine.flow.Task;

/**
 * Builds the data of a network flow; submit runs on the dispatcher the flow is executed on.
 */
public abstract class g<B> extends Task<B> {
}
