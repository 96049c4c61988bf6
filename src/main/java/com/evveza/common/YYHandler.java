/*
 * Eager singleton around one WeakHandler. init must run before runOnUi or runOnUiDelayed, because
 * weakHandler is null until then and those calls would throw NullPointerException.
 */
package com.evveza.common;

import com.evveza.common.handler.WeakHandler;

/**
 * 主线程的handle 包装一下 Runnable
 */
public class YYHandler {

    public WeakHandler weakHandler;

    static final YYHandler handler = new YYHandler();

    private YYHandler() {
    }

    public void init() {
        weakHandler = new WeakHandler();
    }

    public static YYHandler getInstance() {
        return handler;
    }

    /**
     * 主线程运行的Runnable
     */
    public void runOnUi(Runnable runnable) {
        weakHandler.post(runnable);
    }

    /**
     * 主线程运行的Runnable 延迟
     */
    public void runOnUiDelayed(Runnable runnable, long delay) {
        weakHandler.postDelayed(runnable, delay);
    }

}
