package com.evveza.adreader.bean.read;

/**
 * Answer of the reading task's video sign: the extra data handed to the rewarded video.
 */
public class ReadTaskExtra {

    private String extra;

    public String getExtra() {
        return extra;
    }
}
