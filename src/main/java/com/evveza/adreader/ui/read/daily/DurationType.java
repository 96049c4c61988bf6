/*
 * Int constants for the two gift kinds, checked at compile time only.
 */
package com.evveza.adreader.ui.read.daily;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DurationType {
    /**
     * A fixed number of minutes taken from the gift_duration argument.
     */
    int TYPE_DURATION = 1;
    /**
     * Rest of the day, or two hours from 22:00 on.
     */
    int TYPE_DAILY = 2;
}
