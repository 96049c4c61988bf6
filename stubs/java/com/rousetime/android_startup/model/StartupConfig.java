// Stand-in for android-startup's StartupConfig (io.github.idisfkj:android-startup), which no registry
// here serves: logging, how long the main thread waits for awaited tasks, and who is told at the end.
package com.rousetime.android_startup.model;

import com.rousetime.android_startup.StartupListener;

public class StartupConfig {
    public final LoggerLevel loggerLevel;
    public final long awaitTimeout;
    public final StartupListener listener;

    StartupConfig(LoggerLevel loggerLevel, long awaitTimeout, StartupListener listener) {
        this.loggerLevel = loggerLevel;
        this.awaitTimeout = awaitTimeout;
        this.listener = listener;
    }

    public static class Builder {
        private LoggerLevel loggerLevel = LoggerLevel.NONE;
        private long awaitTimeout = 10000L;
        private StartupListener listener;

        public Builder setLoggerLevel(LoggerLevel level) {
            loggerLevel = level;
            return this;
        }

        public Builder setAwaitTimeout(long millis) {
            awaitTimeout = millis;
            return this;
        }

        public Builder setListener(StartupListener listener) {
            this.listener = listener;
            return this;
        }

        public StartupConfig build() {
            return new StartupConfig(loggerLevel, awaitTimeout, listener);
        }
    }
}
