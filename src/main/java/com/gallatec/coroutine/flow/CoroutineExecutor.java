package com.gallatec.coroutine.flow;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;

public class CoroutineExecutor {

    public static Job executeDelay(Dispatcher dispatcher, Runnable task, long delay) {
        return Coroutines.launchDelay(dispatcher, task, delay);
    }
}
