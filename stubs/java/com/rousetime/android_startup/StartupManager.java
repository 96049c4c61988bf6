// Stand-in for android-startup's StartupManager (io.github.idisfkj:android-startup), which no registry
// here serves. Runs start-up tasks in dependency order: a task's create() starts once every task named
// in its dependenciesByName() has finished (a named task not in the list is created by name). Tasks
// with callCreateOnMainThread() run on the thread calling start(), the others on worker threads;
// await() holds that thread until the worker tasks with waitOnMainThread() are done, or the config's
// timeout passes. When every task has run, the config's listener is told on the main thread.
package com.rousetime.android_startup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.rousetime.android_startup.model.CostTimesModel;
import com.rousetime.android_startup.model.LoggerLevel;
import com.rousetime.android_startup.model.StartupConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class StartupManager {
    private static final String TAG = "StartupTrack";
    private static final Executor WORKERS = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "android-startup");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final StartupConfig config;
    private final List<AndroidStartup<?>> ordered = new ArrayList<>();
    private final Map<String, CountDownLatch> finished = new HashMap<>();
    private final List<CostTimesModel> costs = Collections.synchronizedList(new ArrayList<>());
    private final AtomicInteger remaining;
    private final CountDownLatch awaited;
    private long startTime;
    private volatile long mainThreadCost = -1;

    public StartupManager(Context context, List<AndroidStartup<?>> startups, StartupConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config != null ? config : new StartupConfig.Builder().build();
        Map<String, AndroidStartup<?>> byName = new HashMap<>();
        for (AndroidStartup<?> startup : startups) {
            byName.put(startup.getClass().getName(), startup);
        }
        Map<String, Integer> state = new HashMap<>();
        for (AndroidStartup<?> startup : startups) {
            sort(startup.getClass().getName(), byName, state);
        }
        int awaitedCount = 0;
        for (AndroidStartup<?> startup : ordered) {
            finished.put(startup.getClass().getName(), new CountDownLatch(1));
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) {
                awaitedCount++;
            }
        }
        remaining = new AtomicInteger(ordered.size());
        awaited = new CountDownLatch(awaitedCount);
    }

    /** Depth-first: each task's dependencies enter the order before it; a cycle is an error. */
    private void sort(String name, Map<String, AndroidStartup<?>> byName, Map<String, Integer> state) {
        Integer s = state.get(name);
        if (s != null) {
            if (s == 1) {
                throw new IllegalStateException("Circle dependencies at " + name);
            }
            return;
        }
        state.put(name, 1);
        AndroidStartup<?> startup = byName.get(name);
        if (startup == null) {
            startup = newInstance(name);
            byName.put(name, startup);
        }
        List<String> dependencies = startup.dependenciesByName();
        if (dependencies != null) {
            for (String dependency : dependencies) {
                sort(dependency, byName, state);
            }
        }
        state.put(name, 2);
        ordered.add(startup);
    }

    public static <T> T newInstance(String className) {
        try {
            @SuppressWarnings("unchecked")
            T instance = (T) Class.forName(className).getDeclaredConstructor().newInstance();
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + className, e);
        }
    }

    public StartupManager start() {
        startTime = SystemClock.elapsedRealtime();
        for (AndroidStartup<?> startup : ordered) {
            if (!startup.callCreateOnMainThread()) {
                WORKERS.execute(() -> run(startup));
            }
        }
        for (AndroidStartup<?> startup : ordered) {
            if (startup.callCreateOnMainThread()) {
                run(startup);
            }
        }
        return this;
    }

    public void await() {
        try {
            if (!awaited.await(config.awaitTimeout, TimeUnit.MILLISECONDS) && config.loggerLevel != LoggerLevel.NONE) {
                Log.e(TAG, "await timed out after " + config.awaitTimeout + " ms");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mainThreadCost = SystemClock.elapsedRealtime() - startTime;
        if (remaining.get() == 0) {
            notifyListener();
        }
    }

    private void run(AndroidStartup<?> startup) {
        String name = startup.getClass().getName();
        try {
            List<String> dependencies = startup.dependenciesByName();
            if (dependencies != null) {
                for (String dependency : dependencies) {
                    finished.get(dependency).await();
                }
            }
            long begin = SystemClock.elapsedRealtime();
            startup.create(context);
            long end = SystemClock.elapsedRealtime();
            costs.add(new CostTimesModel(name, startup.callCreateOnMainThread(), startup.waitOnMainThread(), begin, end));
            if (config.loggerLevel == LoggerLevel.DEBUG) {
                Log.d(TAG, name + " took " + (end - begin) + " ms on " + Thread.currentThread().getName());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            if (config.loggerLevel != LoggerLevel.NONE) {
                Log.e(TAG, name + " failed", e);
            }
            throw e;
        } finally {
            finished.get(name).countDown();
            if (!startup.callCreateOnMainThread() && startup.waitOnMainThread()) {
                awaited.countDown();
            }
            if (remaining.decrementAndGet() == 0 && mainThreadCost >= 0) {
                notifyListener();
            }
        }
    }

    private void notifyListener() {
        if (config.listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.listener.onCompleted(mainThreadCost, new ArrayList<>(costs)));
        }
    }
}
