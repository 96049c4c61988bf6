/*
 * Lifecycle state constants: 0 for none and 10 to 14 for active through finished. SOURCE retention
 * drops only the annotation, not the constants.
 */
package com.evveza.sea.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StateFlags {
    int STATE_NONE = 0;
    int STATE_ACTIVE = 10;
    int STATE_PAUSED = 11;
    int STATE_RESUMED = 12;
    int STATE_DESTROYED = 13;
    int STATE_FINISHED = 14;
}
