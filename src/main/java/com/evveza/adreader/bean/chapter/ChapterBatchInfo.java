package com.evveza.adreader.bean.chapter;

import java.util.List;

/**
 * A batch of chapters to download and how many chapters remain after it.
 */
public class ChapterBatchInfo {

    private List<ChapterInfo> list;
    private int remain;

    public List<ChapterInfo> getList() {
        return list;
    }

    public int getRemain() {
        return remain;
    }
}
