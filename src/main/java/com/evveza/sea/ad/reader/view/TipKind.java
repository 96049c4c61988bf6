/*
 * Source-retained annotation holding three int constants, 1 through 3.
 */
package com.evveza.sea.ad.reader.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TipKind {
    int KIND_ONE = 1;
    int KIND_TWO = 2;
    int KIND_THREE = 3;
}
