package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;

public class TaskScheduler {

    public static Job executeDelay(Dispatcher dispatcher, Runnable task, long delay) {
        return Coroutines.launchDelay(dispatcher, task, delay);
    }
}
