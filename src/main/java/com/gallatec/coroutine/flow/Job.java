package com.gallatec.coroutine.flow;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.task.TaskHandle;

import java.util.concurrent.Future;

/**
 * A task scheduled on a dispatcher, once or every period ms, until cancel.
 */
public class Job implements Runnable, com.gallatec.coroutine.handler.Job, TaskHandle {
    private final Dispatcher dispatcher;
    private final Runnable task;
    private final long period;
    private volatile boolean cancelled;
    private volatile Future<?> future;

    public Job(Dispatcher dispatcher, Runnable task, long period) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.period = period;
    }

    public Job start(long delay) {
        future = dispatcher.schedule(this, delay);
        return this;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        task.run();
        if (period > 0 && !cancelled) {
            start(period);
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        dispatcher.remove(this, future);
    }
}
