/*
 * Decides whether a chapter gets the ecpm unlock template. The checks are reading plus listening
 * time, a daily failure limit, the stored free-chapter count, and the ad pool's size and top ecpm
 * against the configured price. ChapterProcessor sets the book and chapter context through the
 * chained setters, calls shouldShowUnlockStyle and, on true, takes the page range from
 * getUnlockPageInfo. While a page turn is still animating the handler may post a preload event for
 * the chapter ahead. After the turn it records one failure per chapter when the price falls short,
 * keeping counts in memory and persisting them per user and day.
 */
package com.evveza.adreader.ui.read.readPage.unlock;

import android.text.TextUtils;

import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.event.ChapterSiteEvent;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.timing.ListenTimeStore;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.adreader.ui.read.readPage.ad.PageRangeInfo;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.sea.ad.interval.gate.AdConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EcpmUnlockHandler {
    private BookShelfItem book;
    private UnlockChapterBean unlockConfig;
    TxtChapter nextChapter;
    private TxtChapter currentChapter;
    private TxtChapter previousChapter;
    /**
     * Chapter IDs already reported for a low price; nothing here removes them, so each ID records
     * at most one failure for this instance.
     */
    Set<Integer> pushedChapterIds = new HashSet<>();

    /**
     * Failures for the current day; failResetTime marks when checkDailyFailLimit next clears the
     * count.
     */
    int failCount;
    long failResetTime;
    private String userId;

    /**
     * Overwrites the stored value with "0", which holds no date, so a later updateUnlockConfig on
     * the same day skips its restore branch.
     */
    private void saveFailCount() {
        YYKv.putStringValueWithID("p_read_data", getFailCountKey(), "0");
    }

    /**
     * Skips the chapter being loaded, and returns early while preloading is disabled.
     */
    private void preloadChapter(TxtChapter txtChapter) {
        if (txtChapter == currentChapter) {
            return;
        }
        YYLog.logE("chapter_unlock", "【ecpm模板】判断是否需要预加载。。。。。。");
        if (!ChapterProcessor.getInstance().isNeedPreLoad()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】当前轮次没有解锁成功，不预加载");
            return;
        }

        int nextChapterId = 0;
        int currentChapterId = 0;
        // For the previous chapter the target is the one after it: previous 5011 gives target
        // 5012, with 5011 sent as the current ID. Otherwise both use the chapter's own ID.
        if (txtChapter == previousChapter) {
            //从下一章开始预加载，也就是加载当前阅读章节的后一章
            nextChapterId = txtChapter.getChapterId() + 1;
            currentChapterId = txtChapter.getChapterId();
        } else {
            //从当前章节加载
            currentChapterId = nextChapterId = txtChapter.getChapterId();
        }

        // Book 5000 and chapter 5012 give position 12, and a stored count of 10 puts it past the
        // free chapters because 10 < 12. A negative stored count skips preloading entirely.
        int pos = nextChapterId - book.getBookId();
        if (ChapterProcessor.getInstance().getUnlockCount(book.getBookId()) >= 0 && ChapterProcessor.getInstance().getUnlockCount(book.getBookId()) < pos) {
            if (ChapterProcessor.getInstance().isChapterUnlocked(book.getBookId(), nextChapterId)) {
                YYLog.logD("chapter_unlock", "【ecpm模板】第 " + pos + " 章已解锁，不预加载");
                return;
            }
            if (ChapterProcessor.getInstance().isMarkedPreloaded(book.getBookId(), nextChapterId)) {
                YYLog.logD("chapter_unlock", "【ecpm模板】第 " + pos + " 章已预加载过，不预加载");
                return;
            }
            //bi
            HashMap<String, String> params = new HashMap<>();
            //bookId
            params.put("bookId", String.valueOf(book.getBookId()));
            //chapterId 当前章节
            params.put("chapterId", String.valueOf(txtChapter.getChapterId()));
            Map<String, Object> biBuilderParam = BiStoreEngine.getInstance().buildParamsWithArgs(0, "", params);
            BiStoreEngine.getInstance().logEvent(AppConstants.BI_UNLOCK_PRELOAD, "show", biBuilderParam);
            YYLog.logD("chapter_unlock", "mBook.getBookId() = " + book.getBookId() + "  txtChapter.getChapterId() = " + nextChapterId);
            // Marked before posting, so later calls for the same target stop at the check above
            // and the event goes out only once.
            ChapterProcessor.getInstance().markPreloadedChapter(book.getBookId(), nextChapterId);
            YYLog.logE("chapter_unlock", "【ecpm模板】翻到第 " + (pos - 1) + " 章,满足预加载条件，开始预加载。。。。。。");
            // Carries the book ID, the current chapter ID and the code 59 as given.
            EventBus.getDefault().post(new ChapterSiteEvent(book.getBookId(), currentChapterId, 59));
        } else {
            YYLog.logD("chapter_unlock", "【ecpm模板】第 " + pos + " 章节是免费章节，不预加载");
        }
    }

    /**
     * Stores "yyyy-MM-dd_<limit>" with today's date, so a limit of 3 gives the suffix "_3";
     * updateUnlockConfig reads this back to restore the count.
     */
    private void saveDailyFailCount() {
        YYLog.logD("chapter_unlock", "【ecpm模板】失败次数大于等于配置次，保存到用户，配置次数: " + getFailLimit());

        String dataTime = AppHelper.formatNowDate("yyyy-MM-dd");
        YYKv.putStringValueWithID("p_read_data", getFailCountKey(), dataTime + "_" + getFailLimit());
    }

    /**
     * Persists only once the count reaches the limit; lower counts live only in memory.
     */
    public void recordFailure() {
        failCount++;
        YYLog.logD("chapter_unlock", "【ecpm模板】增加失败次数记录，当前失败次数：" + failCount);
        if (failCount >= getFailLimit()) {
            //失败次数达到上限
            saveDailyFailCount();
        }
    }

    public void resetFailCount() {
        YYLog.logD("chapter_unlock", "【ecpm模板】成功展示，失败次数重置为0");
        failCount = 0;
    }


    /**
     * Needs unlockConfig to be set, which holds whenever shouldShowUnlockStyle has returned true.
     */
    public PageRangeInfo getUnlockPageInfo() {
        return new PageRangeInfo(1, unlockConfig.unLockCount, unlockConfig.showAd);
    }


    /**
     * failResetTime starts at the value from YYUtils.getTodayEndTime in initUser. Once the clock
     * passes it, the count is cleared and the time is fetched again, so failures reset daily.
     */
    public boolean checkDailyFailLimit() {
        if (System.currentTimeMillis() - failResetTime > 0) {
            failCount = 0;
            failResetTime = YYUtils.getTodayEndTime();
        }
        return failCount >= getFailLimit();
    }

    /**
     * Falls back to 3 when there is no config or failTimes is zero or negative.
     */
    public int getFailLimit() {
        if (unlockConfig != null && unlockConfig.failTimes > 0) {
            return unlockConfig.failTimes;
        }
        return 3;
    }

    public UnlockChapterBean getUnlockConfig() {
        return unlockConfig;
    }

    /**
     * Built from userId as set by initUser, so the key belongs to the current user only after that
     * call.
     */
    public String getFailCountKey() {
        return userId + "_unlock_fail_count";
    }

    public void initUser(String userId) {
        this.userId = userId;
        failResetTime = YYUtils.getTodayEndTime();
    }

    public boolean shouldShowUnlockStyle(TxtChapter txtChapter, boolean isPageAnimFinish, boolean isFromRead) {
        //检查解锁章节配置是否有效
        int time = ReadDataManager.getInstance().refreshDailyTime() + ListenTimeStore.getInstance().getTodayListenTime();
        // && binds tighter than ||, so a combined time of 0 does not block. With a readTime of
        // 600, a time of 300 returns false, while 0 or 700 go on.
        if (unlockConfig == null
                || unlockConfig.getReadTime() == 0
                || time > 0 && time < unlockConfig.getReadTime()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】解锁章节配置不存在或者阅读时长是0或者阅读时间小于配置时间，不处理章节解锁信息");
            return false;
        }
        //检查一下失败次数
        if (checkDailyFailLimit()) {
            YYLog.logD("chapter_unlock", "【ecpm模板】当天失败次数大于配置次，不展示解锁样式，配置次数: " + getFailLimit());
            return false;
        }
        //预加载操作
        if (!isPageAnimFinish) {
            preloadChapter(txtChapter);
        }

        int position;
        position = txtChapter.getChapterId() - book.getBookId();
        YYLog.logD("chapter_unlock", String.format("【ecpm模板】%s 章前免费，第 %s 章应该展示解锁样式", (ChapterProcessor.getInstance().getUnlockCount(book.getBookId()) + 1), (ChapterProcessor.getInstance().getUnlockCount(book.getBookId()) + 1)));

        // A chapter with a fresh unlock record never shows the template, whatever the price.
        if (ChapterProcessor.getInstance().isChapterUnlocked(book.getBookId(), txtChapter.getChapterId())) {
            //章节已经解锁，不展示解锁样式
            YYLog.logD("chapter_unlock", "【ecpm模板】第 " + position + " 章已解锁，不展示解锁样式");
            return false;
        }

        // Same position rule as preloadChapter; positions at or below the stored count fall
        // through to the free-chapter return.
        if (ChapterProcessor.getInstance().getUnlockCount(book.getBookId()) >= 0 && ChapterProcessor.getInstance().getUnlockCount(book.getBookId()) < position) {
            // An empty pool enables preloading again, so preloadChapter can post for later
            // chapters.
            if (AdConfigManager.getInstance().getSite667PooledAdCount() <= 0) {
                YYLog.logD("chapter_unlock", "【ecpm模板】广告池数量为0，第 " + position + " 章不展示解锁样式");
                ChapterProcessor.getInstance().enablePreLoad();
                return false;
            }

            //最高价格需要高于后台配置的价格
            int maxEcpmPrice = AdConfigManager.getInstance().getSite667PoolEcpm();
            YYLog.logD("chapter_unlock", "【ecpm模板】广告池最高价格：" + maxEcpmPrice + " 后台配置价格：" + unlockConfig.price);
            // With a top ecpm of 50 and a configured price of 40 this passes, the failure count
            // resets and the chapter is flagged to fill an ad.
            if (maxEcpmPrice >= unlockConfig.price) {
                YYLog.logE("chapter_unlock", "【ecpm模板】满足章节展示条件，第 " + position + " 章需要展示解锁样式");
                resetFailCount();
                BiStoreEngine.getInstance().logEvent("12-11-13", "show", new HashMap<>());
                txtChapter.setFillAd(true);
                return true;
            }
            YYLog.logD("chapter_unlock", "【ecpm模板】价格不满足，第 " + position + " 章不展示解锁样式");
            //需要推送一次，同样的章节只推送一次
            if (isPageAnimFinish && ChapterProcessor.getInstance().isMarkedPreloaded(book.getBookId(), txtChapter.getChapterId())) {
                if (!pushedChapterIds.contains(txtChapter.getChapterId())) {
                    ChapterProcessor.getInstance().enablePreLoad();
                    pushedChapterIds.add(txtChapter.getChapterId());
                    //记录失败次数
                    recordFailure();

                    //bi 上报广告最高价格低于后台配置价格
                    HashMap<String, String> paramsLowPrice = new HashMap<>();
                    //bookId
                    paramsLowPrice.put("bookId", String.valueOf(book.getBookId()));
                    //chapterId 当前章节
                    paramsLowPrice.put("chapterId", String.valueOf(txtChapter.getChapterId()));
                    //最高价格
                    paramsLowPrice.put("maxEcpm", String.valueOf(maxEcpmPrice));
                    //type 1-表示阅读页 2-表示付费页
                    if (isFromRead) {
                        paramsLowPrice.put("type", "1");
                    } else {
                        paramsLowPrice.put("type", "2");
                    }
                    Map<String, Object> biBuilderParam = BiStoreEngine.getInstance().buildParamsWithArgs(0, "", paramsLowPrice);
                    BiStoreEngine.getInstance().logEvent(AppConstants.BI_UNLOCK_LOW_PRICE, "show", biBuilderParam);
                }
            }
            return false;
        }
        //免费章不展示解锁样式
        YYLog.logD("chapter_unlock", "【ecpm模板】第 " + position + " 章是免费章，不展示解锁样式");
        return false;
    }

    public EcpmUnlockHandler setBook(BookShelfItem book) {
        this.book = book;
        return this;
    }

    public EcpmUnlockHandler setPreviousChapter(TxtChapter previous) {
        this.previousChapter = previous;
        return this;
    }

    public EcpmUnlockHandler setNextChapter(TxtChapter nextChapter) {
        this.nextChapter = nextChapter;
        return this;
    }

    public EcpmUnlockHandler setCurrentChapter(TxtChapter currentChapter) {
        this.currentChapter = currentChapter;
        return this;
    }

    /**
     * The optional reset runs first, so the stored daily value can still overwrite failCount after
     * it.
     */
    public void updateUnlockConfig(UnlockChapterBean unlockConfigBean, boolean needResetFailCount) {
        if (unlockConfigBean != null) {
            YYLog.logE("chapter_unlock", "【ecpm模板】解锁配置 ：" + unlockConfigBean.toString());
        } else {
            YYLog.logE("chapter_unlock", "【ecpm模板】解锁配置 ：" + "null");
        }
        unlockConfig = unlockConfigBean;
        if (needResetFailCount) {
            failCount = 0;
        }
        String targetData = YYKv.getStringValueWithID("p_read_data", getFailCountKey(), "");
        //获取失败次数
        String currDate = AppHelper.formatNowDate("yyyy-MM-dd");
        // A stored "yyyy-MM-dd_3" for today gives the suffix "3", which is kept when it equals the
        // fail limit. Any other non-zero value is replaced with "0" in storage and failCount goes
        // to 0, and entries from other days are ignored.
        if (targetData.contains(currDate)) {
            //当前天数一致
            String sumKey = currDate + "_";
            String needSumStr = targetData.substring(sumKey.length());
            if (!TextUtils.isEmpty(needSumStr)) {
                failCount = Integer.parseInt(needSumStr);
                if (failCount != 0 && failCount != getFailLimit()) {
                    //保存一次
                    saveFailCount();
                    failCount = 0;
                }
            }
        }
        YYLog.logD("chapter_unlock", "【ecpm模板】获取到当天错误次数: " + failCount);
    }
}
