/*
 * Single-method handler that receives one result object, which may be null.
 */
package com.evveza.adreader.util.callback;

import androidx.annotation.Nullable;

public interface SpeechBarCallback {

    void onResult(@Nullable Object o);
}
