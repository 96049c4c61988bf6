/*
 * Source-retained annotation with three source constants, 1 to 3; the constants stay usable after
 * the annotation is dropped.
 */
package com.evveza.sea.ad.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdSourceTag {

    int SOURCE_1 = 1;
    int SOURCE_2 = 2;
    int SOURCE_3 = 3;
}
