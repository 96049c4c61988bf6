package com.gallatec.coroutine.handler;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;

public class CoroutineScheduler {

    public static <T> Observable<T> create(Task<T> task) {
        return Coroutines.create(task);
    }

    public static void execute(Dispatcher dispatcher, Runnable task) {
        Coroutines.launch(dispatcher, task);
    }

    public static Job executeDelay(Dispatcher dispatcher, Runnable task, long delay) {
        return Coroutines.launchDelay(dispatcher, task, delay);
    }
}
