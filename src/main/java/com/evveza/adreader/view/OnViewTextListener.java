/*
 * Callback that receives a clicked view together with its text.
 */
package com.evveza.adreader.view;

import android.view.View;

public interface OnViewTextListener {
    void onItemClick(View view, String text);
}
