package com.evveza.common.http.base;

/**
 * The server's reply envelope: code (0 = success), msg, and data as parsed from JSON (a map, list,
 * number or string) or, for raw replies, the text or bytes.
 */
public class ApiResponse {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
