package com.evveza.common.http.base;

/**
 * Callback of a typed API request: onSuccess with the response's data, onFailure with the
 * error code and message.
 */
public interface NewApiListener<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
