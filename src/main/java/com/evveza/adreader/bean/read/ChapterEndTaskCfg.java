package com.evveza.adreader.bean.read;

import java.util.List;

/**
 * Chapter-end configs (the answer is a list of DataBean).
 */
public class ChapterEndTaskCfg {

    /**
     * One chapter-end item: its type (recommend book, reading task or banner), shown from chapter
     * recStartChapter every recChapterStep chapters, at most recShowCount times (negative: no
     * limit) within cacheDay days; the banner's texts, image and url; isGoRead 1 opens the book
     * to read.
     */
    public static class DataBean {

        public int id;
        public int type;
        public int recStartChapter;
        public int recChapterStep;
        public int recShowCount;
        public int cacheDay;
        public int isGoRead;
        public String bannerTitle;
        public String bannerDesc;
        public String bannerImageUrl;
        public String bannerJumpUrl;
        public List<Integer> bookIdRecList;
    }
}
