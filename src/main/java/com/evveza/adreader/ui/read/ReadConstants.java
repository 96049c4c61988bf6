/*
 * Reading-screen constants; DEFAULT_PADDING converts the 60 dp default to pixels once, at
 * interface initialization.
 */
package com.evveza.adreader.ui.read;

import com.evveza.common.util.Util;

public interface ReadConstants {

    int STATE_NONE = 0;
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;

    int MODE_ONE = 1;
    int MODE_TWO = 2;

    int DEFAULT_SIZE_DP = 60;
    int DEFAULT_PADDING = Util.Size.dp2px(DEFAULT_SIZE_DP);

}
