package com.gallatec.coroutine;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }
}
