/*
 * Keeps a process-wide running count and total duration of requests, logging the running average
 * after each one.
 */
package com.evveza.common.http;

import com.evveza.common.YYLog;

public class HttpTimeTest {
    private static volatile HttpTimeTest instance;

    private HttpTimeTest(){}

    public static HttpTimeTest getInstance(){
        if (instance == null){
            synchronized (HttpTimeTest.class){
                if (instance == null){
                    instance = new HttpTimeTest();
                }
            }
        }
        return instance;
    }

    long useTime = 0L;
    int requestCount = 0;
    /**
     * Under the instance lock, counts one request and adds its time; e.g. 100 then 300 logs an
     * average of 200ms.
     */
    public void logTimeAndCount(long time){
        synchronized (this){
            ++requestCount;
            useTime += time;
            YYLog.logE("HttpTimeTest","请求接口数："+requestCount +" 接口平均耗时："+(useTime*1.0f/requestCount) +"ms");
        }
    }
}
