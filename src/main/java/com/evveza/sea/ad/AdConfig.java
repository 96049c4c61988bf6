package com.evveza.sea.ad;

/**
 * Settings the app gives AdManager.init.
 */
public class AdConfig {
    public boolean debug;

    public static class Builder {
        private final AdConfig config = new AdConfig();

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public AdConfig build() {
            return config;
        }
    }
}
