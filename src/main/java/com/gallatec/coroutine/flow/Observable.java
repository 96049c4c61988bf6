package com.gallatec.coroutine.flow;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A flow of values from a Task (run by execute) or an Emitter (each emit). Every value goes to
 * every subscriber on the subscriber's dispatcher, else on the one set by thread, else on the
 * thread that made the value. A failing task or subscriber goes to the error subscriber. After
 * cancel nothing more runs or is delivered.
 */
public class Observable<T> {
    private final Task<T> task;
    private final List<Step<T>> subscribers = new CopyOnWriteArrayList<>();
    private Dispatcher errorDispatcher;
    private OnError error;
    private Dispatcher thread;
    private long interval;
    private volatile boolean cancelled;
    private Job job;

    public Observable(Task<T> task) {
        this.task = task;
    }

    public Observable(Emitter<T> emitter) {
        this.task = null;
        emitter.observable = this;
    }

    public Observable<T> thread(Dispatcher dispatcher) {
        this.thread = dispatcher;
        return this;
    }

    public Observable<T> subscribe(Subscriber<? super T> subscriber) {
        return subscribe(null, subscriber);
    }

    public Observable<T> subscribe(Dispatcher dispatcher, Subscriber<? super T> subscriber) {
        subscribers.add(new Step<>(dispatcher, subscriber));
        return this;
    }

    public Observable<T> error(OnError onError) {
        return error(null, onError);
    }

    public Observable<T> error(Dispatcher dispatcher, OnError onError) {
        this.errorDispatcher = dispatcher;
        this.error = onError;
        return this;
    }

    /**
     * Makes execute repeat every period ms, the first run one period after execute.
     */
    public Observable<T> interval(long period) {
        this.interval = period;
        return this;
    }

    public Observable<T> execute() {
        return execute(thread != null ? thread : Dispatcher.IO);
    }

    public Observable<T> execute(Dispatcher dispatcher) {
        return start(dispatcher, interval, interval);
    }

    public Observable<T> executeDelay(Dispatcher dispatcher, long delay) {
        return start(dispatcher, delay, interval);
    }

    /**
     * Runs the task every period ms, the first time one period from now.
     */
    public Observable<T> executeTime(Dispatcher dispatcher, long period) {
        return start(dispatcher, period, period);
    }

    public void cancel() {
        cancelled = true;
        if (job != null) {
            job.cancel();
        }
    }

    private Observable<T> start(Dispatcher dispatcher, long delay, long period) {
        if (!cancelled) {
            job = new Job(dispatcher, this::produce, period).start(delay);
        }
        return this;
    }

    private void produce() {
        T value;
        try {
            value = task == null ? null : task.submit();
        } catch (Throwable t) {
            fail(t);
            return;
        }
        next(value);
    }

    void next(T value) {
        for (Step<T> step : subscribers) {
            run(step.dispatcher, () -> {
                try {
                    step.subscriber.onNext(value);
                } catch (Throwable t) {
                    fail(t);
                }
            });
        }
    }

    void fail(Throwable throwable) {
        OnError onError = error;
        if (onError == null) {
            Logger.d("Observable", "no error subscriber", throwable);
        } else {
            run(errorDispatcher, () -> onError.onError(throwable));
        }
    }

    private void run(Dispatcher own, Runnable deliver) {
        Runnable run = () -> {
            if (!cancelled) {
                deliver.run();
            }
        };
        Dispatcher dispatcher = own != null ? own : thread;
        if (dispatcher == null) {
            run.run();
        } else {
            dispatcher.schedule(run, 0);
        }
    }

    public interface OnError {
        void onError(Throwable throwable);
    }

    private static class Step<V> {
        final Dispatcher dispatcher;
        final Subscriber<? super V> subscriber;

        Step(Dispatcher dispatcher, Subscriber<? super V> subscriber) {
            this.dispatcher = dispatcher;
            this.subscriber = subscriber;
        }
    }
}
