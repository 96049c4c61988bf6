package com.gallatec.coroutine.task;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;

public class CoroutineHelper {

    public static TaskHandle executeDelay(Dispatcher dispatcher, Runnable task, long delay) {
        return Coroutines.launchDelay(dispatcher, task, delay);
    }
}
