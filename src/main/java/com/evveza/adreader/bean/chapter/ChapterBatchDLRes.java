package com.evveza.adreader.bean.chapter;

import java.util.List;

/**
 * Answer of the batch download API: type 1 gives gzip packs of chapters (gzipUrlList), otherwise
 * the chapters one by one (batchInfo).
 */
public class ChapterBatchDLRes {

    private int type;
    private List<String> gzipUrlList;
    private ChapterBatchInfo batchInfo;

    public int getType() {
        return type;
    }

    public List<String> getGzipUrlList() {
        return gzipUrlList;
    }

    public ChapterBatchInfo getBatchInfo() {
        return batchInfo;
    }
}
