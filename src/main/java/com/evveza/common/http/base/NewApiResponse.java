package com.evveza.common.http.base;

/**
 * A typed API response: code 0 means success, data is parsed as T.
 */
public class NewApiResponse<T> {

    private int code;
    private T data;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
