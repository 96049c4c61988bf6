package com.evveza.common.ui.recycle.inter;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to onTimeClick only when the previous accepted click is at
 * least the interval (1000 ms unless given) ago, so a double tap acts once.
 */
public abstract class OnTimeClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClickTime;

    public OnTimeClickListener() {
        this(1000L);
    }

    public OnTimeClickListener(long interval) {
        this.interval = interval;
    }

    public abstract void onTimeClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onTimeClick(v);
    }
}
