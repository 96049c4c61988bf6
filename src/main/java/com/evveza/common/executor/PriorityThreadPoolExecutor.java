package com.evveza.common.executor;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool whose waiting tasks run highest {@link Priority} first; a task submitted without
 * a priority counts as MEDIUM.
 */
public class PriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public PriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
                                      TimeUnit unit, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityBlockingQueue<>(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        PriorityFutureTask futureTask = new PriorityFutureTask(task);
        execute(futureTask);
        return futureTask;
    }

    private static final class PriorityFutureTask extends FutureTask<Object>
            implements Comparable<PriorityFutureTask> {

        private final Priority priority;

        PriorityFutureTask(Runnable task) {
            super(task, null);
            priority = task instanceof PriorityRunnable ? ((PriorityRunnable) task).getPriority() : Priority.MEDIUM;
        }

        @Override
        public int compareTo(PriorityFutureTask other) {
            return other.priority.ordinal() - priority.ordinal();
        }
    }
}
