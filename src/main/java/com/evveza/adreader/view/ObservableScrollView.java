package com.evveza.adreader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view that reports while it scrolls and once it has come to rest.
 */
public class ObservableScrollView extends NestedScrollView {
    /** Quiet time after the last scroll step before the scroll counts as stopped. */
    private static final long STOP_DELAY = 100;

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }

    private OnScrollStatusListener listener;
    private final Runnable stopCheck = () -> {
        if (listener != null) {
            listener.onScrollStop();
        }
    };

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrolling();
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY);
        }
    }
}
