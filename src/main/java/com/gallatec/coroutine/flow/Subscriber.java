package com.gallatec.coroutine.flow;

public interface Subscriber<T> {
    void onNext(T t);
}
