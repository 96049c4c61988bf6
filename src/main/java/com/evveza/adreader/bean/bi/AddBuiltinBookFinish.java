package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.UserBase;

/**
 * Report of the end of adding the built-in books (path "addbuildinbookfinish"): the result and its message.
 */
public class AddBuiltinBookFinish extends UserBase {

    private boolean result;
    private String msg;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
