package com.evveza.adreader.service.pay;

import com.gallatec.coroutine.flow.h;

/**
 * Emitter type that carries PayResult values.
 */
public class PayEmitter extends h<PayResult> {
}
