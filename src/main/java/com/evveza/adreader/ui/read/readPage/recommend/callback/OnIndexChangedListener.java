/*
 * A callback that receives an integer index each time it changes.
 */
package com.evveza.adreader.ui.read.readPage.recommend.callback;

public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}
