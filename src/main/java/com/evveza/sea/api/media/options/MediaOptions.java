package com.evveza.sea.api.media.options;

/**
 * How a native ad's video view is made: the loading picture style and whether it plays by itself.
 */
public class MediaOptions {
    public int loadingStyle;
    public boolean autoPlay = true;
}
