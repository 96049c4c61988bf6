/*
 * Binds the coroutine flow Emitter to PayResult values, adding nothing.
 */
package com.evveza.adreader.service.pay;

import com.gallatec.coroutine.flow.Emitter;

public class PayEmitter extends Emitter<PayResult> {
}
