package com.evveza.common.ui.manager.dialog;

/**
 * Dialog task that carries the data its dialog shows.
 */
public abstract class DialogDataTask<T> extends DialogTask {

    private T data;

    public T getData() {
        return data;
    }

    public DialogDataTask<T> setData(T data) {
        this.data = data;
        return this;
    }
}
