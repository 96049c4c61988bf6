package com.evveza.adreader.util.callback;

import androidx.annotation.p0;

/**
 * Single-method callback that CallbackRegistry stores under a key chosen by the caller.
 */
public interface SpeechBarCallback {

    void onResult(@p0 Object o);
}
