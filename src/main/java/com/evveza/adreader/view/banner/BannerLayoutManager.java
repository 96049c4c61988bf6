package com.evveza.adreader.view.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays banner pages out in a row (or a column) and scrolls to a page at the given speed, in
 * milliseconds per inch.
 */
public class BannerLayoutManager extends LinearLayoutManager {
    private final float millisPerInch;

    public BannerLayoutManager(Context context) {
        this(context, HORIZONTAL, 25f);
    }

    public BannerLayoutManager(Context context, int orientation, float millisPerInch) {
        super(context, orientation, false);
        this.millisPerInch = millisPerInch;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
