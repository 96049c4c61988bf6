/*
 * Holds an operation's outcome: a success flag, an extra value and a message. All three are given
 * at construction, and each can be replaced through its setter.
 */
package com.evveza.sea.ad.info;

public class ResultInfo {
    private boolean success;
    private String extra;
    private String message;

    /**
     * The isSuccess argument fills the success field that isSuccess() returns.
     */
    public ResultInfo(boolean isSuccess, String extra, String message) {
        this.success = isSuccess;
        this.extra = extra;
        this.message = message;
    }

    public String getExtra() {
        return extra;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
