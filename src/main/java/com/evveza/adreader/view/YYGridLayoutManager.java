/*
 * A GridLayoutManager whose child layout pass catches any Throwable thrown by the standard layout
 * and prints its stack trace instead of letting it crash; the constructors pass straight to the
 * parent.
 */
package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class YYGridLayoutManager extends GridLayoutManager {

    public YYGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Catching Throwable also swallows errors, not only exceptions, so the RecyclerView
            // keeps running after any failure here.
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public YYGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public YYGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
