package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The reader's catalog panel.
 */
public class CatalogGestureLayout extends FrameLayout {

    public CatalogGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
