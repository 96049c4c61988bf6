/*
 * Click listener that holds two flags and two ints and hands them, with the clicked view, to
 * ReadAwardDialogFragment.onCloseClick. The values are fixed at construction, so each instance
 * always reports the same arguments.
 */
package com.evveza.adreader.ui.read;

import android.view.View;

public final class ReadAwardCloseListener implements View.OnClickListener {
    public final ReadAwardDialogFragment fragment;
    public final int firstValue;
    public final int secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ReadAwardCloseListener(ReadAwardDialogFragment fragment, boolean firstFlag, boolean secondFlag, int firstValue, int secondValue) {
        this.fragment = fragment;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /**
     * Passes the flags first and the values second, the same order the constructor received them
     * in.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.onCloseClick(this.firstFlag, this.secondFlag, this.firstValue, this.secondValue, view);
    }
}
