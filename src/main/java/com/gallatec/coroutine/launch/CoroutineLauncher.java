package com.gallatec.coroutine.launch;

import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;

public class CoroutineLauncher {

    public static <T> Observable<T> create(Task<T> task) {
        return Coroutines.create(task);
    }
}
