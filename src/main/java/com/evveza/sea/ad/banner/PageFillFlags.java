/*
 * Source-only flag constants: FLAG_NONE is zero, and the others are the single bits 2, 4 and 8.
 */
package com.evveza.sea.ad.banner;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PageFillFlags {
    int FLAG_NONE = 0x0;
    int FLAG_BIT1 = 1 << 1;
    int FLAG_BIT2 = 1 << 2;
    int FLAG_BIT3 = 1 << 3;
}
