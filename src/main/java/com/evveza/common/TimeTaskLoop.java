/*
 * Runs one recurring tick every 10 seconds on a two-thread scheduled pool, starting 100 ms after
 * the eagerly created singleton is built. Each tick fans out to up to four TaskListeners
 * registered through setters. The debug and adolescent listeners run on every tick, the ad
 * listener on even ticks (every 20 s) and the main listener on ticks divisible by 9 (every 90 s);
 * tick 0 fires all four. A null listener is skipped, and the listeners run on pool threads.
 */
package com.evveza.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务--循环定时任务
 */
public class TimeTaskLoop {

    private static TimeTaskLoop instance = new TimeTaskLoop();
    // 线程池
    private ScheduledExecutorService mAdExecutorService = null;

    public static final long WAITE_MEMORY_TIME = 10 * 1000L;
    /**
     * Tick counter that sets the ad and main intervals, incremented at the end of each tick.
     */
    private int loopCount = 0;

    private TimeTaskLoop(){
        if (null == mAdExecutorService || mAdExecutorService.isTerminated()) {
            mAdExecutorService = Executors.newScheduledThreadPool(2);
        }
        initTimerTask();
    }

    public static TimeTaskLoop getInstance() {
        return instance;
    }

    /**
     * 初始化定时任务
     */
    private void initTimerTask() {
        if (!mAdExecutorService.isShutdown()) {
            // Under scheduleAtFixedRate, an exception escaping any listener cancels every later
            // tick, and that tick's count is not incremented.
            mAdExecutorService.scheduleAtFixedRate(
                    () -> {
                        if (debugListener != null) debugListener.startTask();

                        //广告
                        if (loopCount % 2 == 0) {
                            if (adListener != null) adListener.startTask();
                        }
                        //主程序
                        if (loopCount % 9==0){
                            if (mListener!=null) mListener.startTask();
                        }

                        //青少年
                        if (adolescentListener != null) adolescentListener.startTask();
                        loopCount++;
                    }, 100, WAITE_MEMORY_TIME, TimeUnit.MILLISECONDS);
        }
    }

    public interface TaskListener {
        void startTask();
    }

    TaskListener mListener;

    public void setMainListener(TaskListener listener) {
        mListener = listener;
    }

    TaskListener debugListener;

    public void setDebugListener(TaskListener listener) {
        debugListener = listener;
    }

    TaskListener adListener;

    public void setAdListener(TaskListener listener) {
        adListener = listener;
    }

    TaskListener adolescentListener;

    public void setAdolescentListener(TaskListener listener) {
        adolescentListener = listener;
    }
}
