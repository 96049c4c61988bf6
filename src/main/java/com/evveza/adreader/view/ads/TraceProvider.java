/*
 * Declares a single method through which an implementer supplies a trace string.
 */
package com.evveza.adreader.view.ads;

public interface TraceProvider {
    String getTrace();
}
