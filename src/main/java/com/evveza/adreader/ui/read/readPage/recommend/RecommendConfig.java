/*
 * A mutable settings object for the chapter-end recommendation area of one reader page. Each
 * setter returns the same instance, so calls can be chained. One instance is shared by
 * RecommendProcessManager and its processors. During renderProcessors the manager reads the theme
 * fields and writes rendering and remainHeight, so later processors see what earlier ones used up.
 * setRecommendBookCfg also derives fields from its argument and writes the show count to
 * persistent storage.
 */
package com.evveza.adreader.ui.read.readPage.recommend;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.common.database.DefaultKV;
import com.evveza.sea.ad.reader.bean.ChapterAdConfig;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;

import java.util.List;

public class RecommendConfig {
    public int skin;
    public List<Integer> taskTypes;
    public int bookId;
    public int chapterId;
    public int chapterIndex;
    /**
     * Space left on the page; renderProcessors subtracts each shown section's padding height, top
     * margin and bottom margin. For example, 800 - 200 - 20 - 10 leaves 570 for the next section.
     */
    public int remainHeight;
    /**
     * Only addTick changes this, and it only adds, so the count keeps growing for the life of the
     * instance.
     */
    public int tickCount;
    public int bgColor;
    public int textColor;
    public boolean isNight;
    public ChapterEndTaskCfg.DataBean taskCfg;
    public ChapterEndTaskCfg.DataBean bannerCfg;
    public ChapterEndTaskCfg.DataBean recBookCfg;
    /**
     * Seconds, derived in setRecommendBookCfg from cacheDay; it stays 0 until that setter runs.
     */
    public int cacheDuration = 0;
    /**
     * Defaults to 1 until setRecommendBookCfg replaces it with recShowCount.
     */
    public int maxShowCount = 1;
    /**
     * Set true by renderProcessors each time a section is shown, and reset to false after the
     * loop, so it reads true only while a render pass is running.
     */
    public boolean rendering = false;
    public int pageMode;
    public long delayChapterAdLoadTime;
    public boolean isAdConfigEmpty;
    public boolean isAdVip;
    public boolean isVipChapter;
    public ChapterAdsConfig chapterAdsConfig;
    public AppBasicInfo.BookRedPacketBean redPacketCfg;
    public ChapterAdConfig chapterConfig;
    /**
     * Starts at -1, and no setter here assigns it; it changes only through direct writes to the
     * public field.
     */
    public int currentTaskType = -1;
    public int goRead;
    public String trace;
    /**
     * True while the page's ad layer is visible; the recommended-book and reading-time cards stay
     * hidden then.
     */
    public boolean disabled;
    /**
     * Seconds read today, as the reading-time task last loaded it.
     */
    public int dailyReadAge;
    public RecommendConfig setSkin(int skin) {
        this.skin = skin;
        return this;
    }

    public RecommendConfig setTaskTypeList(List<Integer> taskTypeList) {
        this.taskTypes = taskTypeList;
        return this;
    }

    public RecommendConfig setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }

    public RecommendConfig setChapterId(int chapterId) {
        this.chapterId = chapterId;
        return this;
    }


    /**
     * The value is stored in chapterIndex; there is no field named validChapterNo.
     */
    public RecommendConfig setValidChapterNo(int validChapterNo) {
        this.chapterIndex = validChapterNo;
        return this;
    }

    public RecommendConfig setRemainHeight(int remainHeight) {
        this.remainHeight = remainHeight;
        return this;
    }

    public RecommendConfig setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public RecommendConfig setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * The flip mode is stored in pageMode.
     */
    public RecommendConfig setFlipMode(int flipMode) {
        this.pageMode = flipMode;
        return this;
    }

    public RecommendConfig setDelayChapterAdLoadTime(long delayChapterAdLoadTime) {
        this.delayChapterAdLoadTime = delayChapterAdLoadTime;
        return this;
    }

    public RecommendConfig setAdConfigEmpty(boolean adConfigEmpty) {
        this.isAdConfigEmpty = adConfigEmpty;
        return this;
    }

    public RecommendConfig setAdVip(boolean adVip) {
        this.isAdVip = adVip;
        return this;
    }

    public RecommendConfig setVipChapter(boolean vipChapter) {
        this.isVipChapter = vipChapter;
        return this;
    }

    public RecommendConfig setChapterAdsConfig(ChapterAdsConfig chapterAdsConfig) {
        this.chapterAdsConfig = chapterAdsConfig;
        return this;
    }

    public RecommendConfig setNight(boolean night) {
        isNight = night;
        return this;
    }

    /**
     * Adds to the running total instead of replacing it. Negative values lower it, and int
     * overflow wraps.
     */
    public RecommendConfig addTick(int tickCount) {
        this.tickCount += tickCount;
        return this;
    }

    public RecommendConfig setReadingTaskCfg(ChapterEndTaskCfg.DataBean readingTaskCfg) {
        this.taskCfg = readingTaskCfg;
        return this;
    }

    public RecommendConfig setBannerCfg(ChapterEndTaskCfg.DataBean bannerCfg) {
        this.bannerCfg = bannerCfg;
        return this;
    }

    /**
     * The argument must be non-null because it is dereferenced at once. For example, cacheDay 3
     * gives cacheDuration 3 * 86400 = 259200. maxShowCount is written to DefaultKV under the shown
     * key each time this runs.
     */
    public RecommendConfig setRecommendBookCfg(ChapterEndTaskCfg.DataBean recommendBookCfg) {
        this.recBookCfg = recommendBookCfg;
        this.cacheDuration = recommendBookCfg.cacheDay * 86400;
        this.maxShowCount = recommendBookCfg.recShowCount;
        this.goRead = recommendBookCfg.isGoRead;
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_chapter_end_recommend_book_cache_date", maxShowCount);
        return this;
    }

    public RecommendConfig setBookRedPacketCfg(AppBasicInfo.BookRedPacketBean bookRedPacketCfg) {
        this.redPacketCfg = bookRedPacketCfg;
        return this;
    }

    public RecommendConfig setTrace(String trace) {
        this.trace = trace;
        return this;
    }

    /**
     * The reward-withdraw setting is stored in the chapterConfig field.
     */
    public RecommendConfig setRewardWithDrawCfg(ChapterAdConfig rewardWithDrawCfg) {
        this.chapterConfig = rewardWithDrawCfg;
        return this;
    }

    /**
     * The value passed in is stored unchanged in disabled, so passing true hides the cards.
     */
    public RecommendConfig setAdVisible(boolean adVisible) {
        this.disabled = adVisible;
        return this;
    }
}
