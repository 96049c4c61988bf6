/*
 * Inflates a layout resource with no parent and wraps it in a new FrameLayout, where it fills the
 * frame with MATCH_PARENT on both axes; getView returns that frame.
 */
package com.evveza.adreader.activity.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

public class BaseLayout {

    private FrameLayout container;

    public BaseLayout(Context context, @LayoutRes int resourceId) {
        View view = LayoutInflater.from(context).inflate(resourceId, null);
        container = new FrameLayout(context);
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getView() {
        return container;
    }
}
