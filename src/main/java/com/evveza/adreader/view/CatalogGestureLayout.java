package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The reader's catalog panel. The panel inside takes its own touches; a tap on the dimmed strip
 * beside it closes the catalogue.
 */
public class CatalogGestureLayout extends FrameLayout {

    public CatalogGestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setVisibility(GONE));
    }
}
