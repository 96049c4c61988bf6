package com.evveza.common;

import android.os.SystemClock;
import android.view.View;

/**
 * Guards against repeated taps. Each check answers true when it comes within its window after
 * the last accepted one (then it is dropped and the window is not restarted), false otherwise
 * (then it becomes the last accepted one). The checks keyed by an id only count taps on the same
 * id: a tap on another id is always accepted.
 */
public class ClickUtil {

    private static final long FAST_WINDOW = 500L;

    private static long lastClickTime = Long.MIN_VALUE / 2;
    private static int lastClickId = -1;
    private static long lastTime50 = Long.MIN_VALUE / 2;
    private static long lastTimeOneSecond = Long.MIN_VALUE / 2;
    private static long lastTimeSlow = Long.MIN_VALUE / 2;

    /** Whether now is within window after last; a clock that went back counts as outside. */
    private static boolean within(long now, long last, long window) {
        return now >= last && now - last < window;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1);
    }

    public static synchronized boolean isFastDoubleClick(int id) {
        long now = SystemClock.elapsedRealtime();
        if (id == lastClickId && within(now, lastClickTime, FAST_WINDOW)) {
            return true;
        }
        lastClickTime = now;
        lastClickId = id;
        return false;
    }

    /** A 50 ms window, for calls that come in bursts. */
    public static synchronized boolean isFastDoubleClick50() {
        long now = SystemClock.elapsedRealtime();
        if (within(now, lastTime50, 50L)) {
            return true;
        }
        lastTime50 = now;
        return false;
    }

    public static synchronized boolean isFastDoubleClickOneSecond() {
        long now = SystemClock.elapsedRealtime();
        if (within(now, lastTimeOneSecond, 1000L)) {
            return true;
        }
        lastTimeOneSecond = now;
        return false;
    }

    /** A 2 s window, for actions that must not repeat while the first one is still answering. */
    public static synchronized boolean isSlowDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (within(now, lastTimeSlow, 2000L)) {
            return true;
        }
        lastTimeSlow = now;
        return false;
    }

    /**
     * Click listener that passes a click on to the given one unless isFastDoubleClick drops it.
     */
    public static class CheckDoubleClickListener implements View.OnClickListener {

        private final View.OnClickListener listener;

        public CheckDoubleClickListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            if (!isFastDoubleClick()) {
                listener.onClick(v);
            }
        }
    }
}
