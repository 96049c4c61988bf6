/*
 * Source-retention annotation declaring the two unlock style constants, 1 and 2.
 */
package com.evveza.adreader.ui.read.readPage.unlock;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UnlockStyle {
    int FIRST_STYLE = 1;
    int SECOND_STYLE = 2;
}
