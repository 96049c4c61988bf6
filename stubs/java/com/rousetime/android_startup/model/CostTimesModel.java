// Stand-in for android-startup's CostTimesModel (io.github.idisfkj:android-startup), which no registry
// here serves: when one start-up task ran, and where.
package com.rousetime.android_startup.model;

public class CostTimesModel {
    public final String name;
    public final boolean callOnMainThread;
    public final boolean waitOnMainThread;
    public final long startTime;
    public final long endTime;

    public CostTimesModel(String name, boolean callOnMainThread, boolean waitOnMainThread, long startTime, long endTime) {
        this.name = name;
        this.callOnMainThread = callOnMainThread;
        this.waitOnMainThread = waitOnMainThread;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
