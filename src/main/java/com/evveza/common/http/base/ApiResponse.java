package com.evveza.common.http.base;

/**
 * An API response: code 0 means success, data is the parsed payload (a map, list or value as
 * read from JSON), msg the server's message.
 */
public class ApiResponse {

    private int code;
    private Object data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
