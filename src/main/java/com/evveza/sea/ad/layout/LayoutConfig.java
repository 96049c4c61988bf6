/*
 * Holds a single layout code. Each build call copies the Builder's current layout into a new
 * config, and the code defaults to zero when setLayout was never called.
 */
package com.evveza.sea.ad.layout;

public class LayoutConfig {
    public int layout;

    public static class Builder {
        public int layout;

        public Builder setLayout(int layout) {
            this.layout = layout;
            return this;
        }

        public LayoutConfig build() {
            LayoutConfig config = new LayoutConfig();
            config.layout = this.layout;
            return config;
        }
    }
}
