/*
 * Parameters handed to an ad view when binding: the current chapter, the chapter list and an
 * auto-buy flag.
 */
package com.evveza.adreader.ui.read.readPage.ad;

import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;

import java.util.List;

/**
 * Each setter stores its argument and returns this, so calls can be chained, for example new
 * AdLoadParams().setChapter(c).setAutoBuy(true).
 */
public class AdLoadParams {

    boolean autoBuy;

    public TxtChapter chapter;

    public List<ChapterInfo> chapterList;

    public AdLoadParams setChapter(TxtChapter chapter) {
        this.chapter = chapter;
        return this;
    }



    public AdLoadParams setAutoBuy(boolean autoBuy) {
        this.autoBuy = autoBuy;
        return this;
    }

    public AdLoadParams setChapterList(List<ChapterInfo> chapterList) {
        this.chapterList = chapterList;
        return this;
    }
}
