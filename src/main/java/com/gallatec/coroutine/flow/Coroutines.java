package com.gallatec.coroutine.flow;

/**
 * The launcher under the name the welfare page imports.
 */
public class Coroutines extends com.gallatec.coroutine.core.Coroutines {
}
