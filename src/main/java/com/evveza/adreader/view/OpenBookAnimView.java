package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The main screen's layer for the book-opening animation.
 */
public class OpenBookAnimView extends View {

    public OpenBookAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
