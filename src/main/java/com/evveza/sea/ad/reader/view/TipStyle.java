/*
 * Source-retained annotation holding three int style constants, 0 through 2.
 */
package com.evveza.sea.ad.reader.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TipStyle {
    int STYLE_NORMAL = 0;
    int STYLE_ALT = 1;
    int STYLE_COMPACT = 2;
}
