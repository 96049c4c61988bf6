package com.evveza.adreader.bean.read;

/**
 * A page-flip setting of the read config: flip mode flipMode from chapter startChapter on.
 */
public class ChapterFlipCfg {

    private int startChapter;
    private int flipMode;
}
