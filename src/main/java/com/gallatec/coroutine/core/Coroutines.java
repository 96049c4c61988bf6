package com.gallatec.coroutine.core;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.flow.Emitter;
import com.gallatec.coroutine.flow.Job;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;

/**
 * The launcher: runs work on a dispatcher now, later or every period, and makes flows.
 */
public class Coroutines {

    public static void launch(Dispatcher dispatcher, Runnable task) {
        dispatcher.schedule(task, 0);
    }

    public static Job launchDelay(Dispatcher dispatcher, Runnable task, long delay) {
        return new Job(dispatcher, task, 0).start(delay);
    }

    /**
     * Runs the task every period ms, the first time one period from now, until the job is cancelled.
     */
    public static Job interval(Dispatcher dispatcher, Runnable task, long period) {
        return new Job(dispatcher, task, period).start(period);
    }

    public static <T> Observable<T> create(Task<T> task) {
        return new Observable<>(task);
    }

    public static <T> Observable<T> create(Emitter<T> emitter) {
        return new Observable<>(emitter);
    }
}
