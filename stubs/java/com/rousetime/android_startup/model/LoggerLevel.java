// Stand-in for android-startup's LoggerLevel (io.github.idisfkj:android-startup), which no registry
// here serves: how much StartupManager logs.
package com.rousetime.android_startup.model;

public enum LoggerLevel {
    NONE, ERROR, DEBUG
}
