package com.gallatec.coroutine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Where a job runs: MAIN on the Android main looper, IO and BACKGROUND on their own thread pools.
 */
public enum Dispatcher {
    MAIN, IO, BACKGROUND;

    private static Handler mainHandler;
    private ScheduledThreadPoolExecutor pool;

    /**
     * Runs the task after delay ms; the returned future (null on MAIN) is what remove cancels.
     */
    public Future<?> schedule(Runnable task, long delay) {
        if (this == MAIN) {
            mainHandler().postDelayed(task, delay);
            return null;
        }
        return pool().schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    public void remove(Runnable task, Future<?> future) {
        if (this == MAIN) {
            mainHandler().removeCallbacks(task);
        } else if (future != null) {
            future.cancel(false);
        }
    }

    private static synchronized Handler mainHandler() {
        // The main looper can be replaced (a new test environment), so the handler follows it.
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private synchronized ScheduledThreadPoolExecutor pool() {
        if (pool == null) {
            // IO waits on disk and network, so it gets more threads than background work.
            pool = new ScheduledThreadPoolExecutor(this == IO ? 4 : 2, r -> {
                Thread thread = new Thread(r, "coroutine-" + name().toLowerCase());
                thread.setDaemon(true);
                if (this == BACKGROUND) {
                    thread.setPriority(Thread.MIN_PRIORITY);
                }
                return thread;
            });
            pool.setRemoveOnCancelPolicy(true);
        }
        return pool;
    }
}
