package com.gallatec.coroutine.factory;

import com.gallatec.coroutine.core.Coroutines;
import com.gallatec.coroutine.flow.Observable;
import com.gallatec.coroutine.flow.Task;

public class FlowFactory {

    public static <T> Observable<T> create(Task<T> task) {
        return Coroutines.create(task);
    }
}
