/*
 * Source-only int constants for the panel type that the presenter stores in the model.
 */
package com.evveza.adreader.ui.main.welfare;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WelfareStyleType {

    int TYPE_ONE = 1;

    int TYPE_TWO = 2;

    int TYPE_THREE = 3;
}
