/*
 * A listener contract exposing a book id and a trace string.
 */
package com.evveza.adreader.ui.read.readPage.recommend.callback;

import com.evveza.common.adapter.IBaseListener;

public interface BookItemListener extends IBaseListener {
    int getBookId();

    String getTrace();
}
