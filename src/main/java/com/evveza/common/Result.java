package com.evveza.common;

/**
 * Callback that receives the result of an operation.
 */
public interface Result<T> {

    void callBack(T t);
}
