/*
 * Scale step constants 1 to 4. SOURCE retention drops the annotation at compile time, but the
 * constants stay usable.
 */
package com.evveza.sea.ad.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScaleFlags {

    int SCALE_FIRST = 1;

    int SCALE_SECOND = 2;

    int SCALE_THIRD = 3;

    int SCALE_FOURTH = 4;
}
