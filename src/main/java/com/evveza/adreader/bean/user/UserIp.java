package com.evveza.adreader.bean.user;

/**
 * Answer of the ip lookup: code 0 when ip is set.
 */
public class UserIp {

    private int code;
    private String ip;

    public int getCode() {
        return code;
    }

    public String getIp() {
        return ip;
    }
}
