package com.evveza.adreader.bean.chapter;

/**
 * Result of a chapter download: code 1 done, 2 and 4 pay needed (payInfo says how), 113008 book
 * changed, 0 failed. A batch download also gives the chapters left (remains) and the check result
 * that stopped it (loadResult, -1 on error).
 */
public class DLChapterResult {

    public int code;
    public DLChapterPayInfo payInfo;
    public int remains;
    public int loadResult;

    public DLChapterResult(int code, DLChapterPayInfo payInfo) {
        this.code = code;
        this.payInfo = payInfo;
    }

    public DLChapterResult(int code, int remains, int loadResult) {
        this.code = code;
        this.remains = remains;
        this.loadResult = loadResult;
    }
}
