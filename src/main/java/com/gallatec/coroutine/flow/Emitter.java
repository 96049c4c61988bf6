package com.gallatec.coroutine.flow;

/**
 * Pushes values (or errors) into the flow it was created with.
 */
public class Emitter<T> {
    Observable<T> observable;

    public void emit(T value) {
        if (observable != null) {
            observable.next(value);
        }
    }

    public void error(Throwable throwable) {
        if (observable != null) {
            observable.fail(throwable);
        }
    }
}
