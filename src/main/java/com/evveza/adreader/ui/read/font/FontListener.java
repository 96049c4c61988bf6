/*
 * Contract between font list rows and their presenter: font type constants, download and use click
 * callbacks, and the row count used by each bound row.
 */
package com.evveza.adreader.ui.read.font;

import com.evveza.common.adapter.IBaseListener;

public interface FontListener extends IBaseListener {

    String TRACE_KEY = "font_trace";

    int FONT_TYPE_1 = 1;
    int FONT_TYPE_2 = 2;
    int FONT_TYPE_0 = 0;
    int FONT_TYPE_1_SECONDARY = 1;
    int FONT_TYPE_2_SECONDARY = 2;
    int FONT_TYPE_3 = 3;
    int FONT_TYPE_4 = 4;

    void onDownloadClick(int fontType);

    void onUseClick(int fontType);

    int getFontCount();
}
