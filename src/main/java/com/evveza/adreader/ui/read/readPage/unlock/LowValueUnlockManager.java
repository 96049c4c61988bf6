/*
 * Decides per chapter whether to show the low-value unlock style, and starts a preload once
 * consecutive ad failures reach the configured limit. The caller injects the book, the preload
 * chapter and the config through setters. shouldShowUnlockStyle combines ChapterProcessor's
 * free-chapter count and unlock records with showUnlockChapterIds. That set is filled by
 * shouldShowUnlockStyle itself and by onAdRequestFailed. onAdShown and onAdRequestFailed share
 * failCount, so only failures with no successful show in between reach the limit. The book must be
 * set before shouldShowUnlockStyle or the preload path runs, since both read its id unguarded.
 */
package com.evveza.adreader.ui.read.readPage.unlock;

import com.evveza.adreader.bean.read.LowValueUnlockChapterBean;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.event.ChapterSiteEvent;
import com.evveza.adreader.ui.read.readPage.ad.PageRangeInfo;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.interval.gate.AdConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.HashSet;

public class LowValueUnlockManager {

    private BookShelfItem book;
    private LowValueUnlockChapterBean lowValueConfig;
    private TxtChapter currentChapter;
    private TxtChapter nextChapter;
    private TxtChapter preloadChapter;
    /**
     * Consecutive ad request failures; reset on a successful show and whenever the limit triggers.
     */
    private int failCount = 0;

    /**
     * Chapter ids marked to show the unlock style; isShowUnlockChapter reads this set.
     */
    private final HashSet<Integer> showUnlockChapterIds = new HashSet<>();

    /**
     * 判断章节是否是需要展示解锁样式的章节
     *
     * @param chapterInfo chapterInfo
     * @return true--需要展示解锁 false--不需要展示解锁
     */
    public boolean shouldShowUnlockStyle(TxtChapter chapterInfo) {
        // A missing config or a noAdCount of 0 switches the low-value style off for every chapter.
        if (lowValueConfig == null || lowValueConfig.noAdCount == 0) {
            YYLog.logD("chapter_unlock_low", "【低价值模板】没有获取到解锁配置，不处理章节解锁信息");
            return false;
        }

        // Chapter position is derived as chapterId minus bookId. Example: book 1000 and chapter
        // 1005 give 5.
        int diffIndex = chapterInfo.getChapterId() - book.getBookId();
        int unlockCount = ChapterProcessor.getInstance().getUnlockCount(book.getBookId());
        YYLog.logD("chapter_unlock_low", String.format("【低价值模板】%s 章前免费，第 %s 章应该展示解锁样式", unlockCount + 1, unlockCount + 1));
        // An unlocked chapter never shows the style, even beyond the free range, so this check
        // must precede the range test.
        if (ChapterProcessor.getInstance().isChapterUnlocked(book.getBookId(), chapterInfo.getChapterId())) {
            YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + (diffIndex) + " 章已解锁，不展示解锁样式");
            return false;
        }
        // Only chapters past the free count qualify, and a count of 0 or less means no limit.
        // Example: unlockCount 3 and diffIndex 5 qualify; diffIndex 3 is free.
        if (unlockCount > 0 && unlockCount < diffIndex) {
            // When ChapterProcessor reports no preload needed, the chapter is marked and shown
            // directly, so later isShowUnlockChapter calls also see it.
            if (!ChapterProcessor.getInstance().isNeedPreLoad()) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】当前轮次没有解锁成功，仍需展示解锁样式");
                showUnlockChapterIds.add(chapterInfo.getChapterId());
                return true;
            }
            // Otherwise the chapter must already be in the set, normally put there by
            // onAdRequestFailed.
            if (!isShowUnlockChapter(chapterInfo.getChapterId())) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】用户不是低价值用户，不展示解锁样式");
                return false;
            }
            // The chapter is flagged to fill an ad before the unlock style is reported.
            chapterInfo.setFillAd(true);
            return true;
        }
        YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + (diffIndex) + " 章是免费章，不展示解锁样式");
        return false;
    }


    /**
     * 是否是低价值
     */
    public boolean isShowUnlockChapter(int chapterId) {
        return showUnlockChapterIds.contains(chapterId);
    }

    public PageRangeInfo getUnlockConfig() {
        // Requires lowValueConfig to be set, since its fields are read without a null check.
        return new PageRangeInfo(2, lowValueConfig.unLockCount, lowValueConfig.showAd);
    }

    private void preloadIfNeeded(TxtChapter preloadChapter) {
        // 预加载条件：低价值需要提前预加载
        if (this.preloadChapter != null && preloadChapter == this.preloadChapter) {
            YYLog.logE("chapter_unlock_low", "【低价值模板】判断是否需要预加载。。。。。。");
            if (lowValueConfig == null || lowValueConfig.noAdCount == 0) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】没有获取到解锁配置，不预加载");
                return;
            }
            // Preloading also needs ad site 61 enabled in AdConfigManager; that site id is the one
            // posted in the event below.
            if (!AdConfigManager.getInstance().isSiteEnabled(61)) {
                YYLog.logD("chapter_unlock_low", "【低价值模板】没有激励视频配置，不预加载");
                return;
            }
            // The preload targets the chapter after the given one. Example: preload chapter 1004
            // in book 1000 gives next 1005 and diffIndex 5.
            int nextChapterId = preloadChapter.getChapterId() + 1;
            int bookId = book.getBookId();
            int diffIndex = nextChapterId - book.getBookId();
            int unlockCount = ChapterProcessor.getInstance().getUnlockCount(book.getBookId());
            // 只有当前解锁范围外的章节才需要预加载
            if (unlockCount >= 0 && unlockCount < diffIndex) {
                if (ChapterProcessor.getInstance().isChapterUnlocked(book.getBookId(), nextChapterId)) {
                    YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + diffIndex + " 章已解锁，不预加载");
                    return;
                }
                if (ChapterProcessor.getInstance().isMarkedPreloaded(bookId, nextChapterId)) {
                    YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + diffIndex + " 章已预加载过，不预加载");
                    return;
                }
                // Marked before posting, so a repeat call for the same book and chapter stops at
                // the check above.
                ChapterProcessor.getInstance().markPreloadedChapter(bookId, nextChapterId);
                YYLog.logD("chapter_unlock_low", "【低价值模板】翻到第 " + (diffIndex - 1) + " 章,满足预加载条件，开始预加载。。。。。。");
                // The event carries the preload chapter's own id, not nextChapterId.
                EventBus.getDefault().post(new ChapterSiteEvent(book.getBookId(), preloadChapter.getChapterId(), 61));
            } else {
                YYLog.logD("chapter_unlock_low", "【低价值模板】第 " + diffIndex + " 章节是免费章节，不预加载");
            }
        }
    }

    public void onAdShown() {
        YYLog.logE("chapter_unlock_low", "666广告展示成功，重置失败次数为0，重置用户标记");
        // A successful show breaks the run of failures, so the limit counts only consecutive
        // failures.
        failCount = 0;
    }

    public void onAdRequestFailed() {
        // Without a config, failures are not counted at all.
        if (lowValueConfig == null) {
            return;
        }
        failCount += 1;
        YYLog.logD("chapter_unlock_low", "【低价值模板】666广告池请求连续失败次数，已失败" + failCount + "次，后台配置最大连续失败次数" + lowValueConfig.noAdCount);
        // Example: with noAdCount 3, the third consecutive failure triggers. With noAdCount 0,
        // every failure meets the test, but preloadIfNeeded returns early for that config.
        if (failCount >= lowValueConfig.noAdCount) {
            // With no preload chapter, failCount is not reset and keeps growing, so the next
            // failure after one is set triggers at once.
            if (preloadChapter != null) {
                BiStoreEngine.getInstance().logEvent("12-11-15", "show", new HashMap<>());
                // Marks the chapter after the preload chapter, which shouldShowUnlockStyle then
                // shows when preload is needed.
                showUnlockChapterIds.add(preloadChapter.getChapterId() + 1);
                failCount = 0;
                YYLog.logE("chapter_unlock_low", "【低价值模板】666广告池请求连续失败次数大于后台配置次数，下一章节需要展示解锁样式,重置失败次数为0，并发起667预请求");
                preloadIfNeeded(this.preloadChapter);
            }
        }
    }

    public void setUserId(String buildSuperReadUserId) {
    }

    public LowValueUnlockManager setBook(BookShelfItem book) {
        this.book = book;
        return this;
    }

    public LowValueUnlockManager setCurrentChapter(TxtChapter chapterInfo) {
        this.currentChapter = chapterInfo;
        return this;
    }

    public LowValueUnlockManager setNextChapter(TxtChapter chapterInfo) {
        this.nextChapter = chapterInfo;
        return this;
    }

    public LowValueUnlockManager setPreloadChapter(TxtChapter preLoadChapter) {
        this.preloadChapter = preLoadChapter;
        return this;
    }

    /**
     * Null is accepted; it turns off shouldShowUnlockStyle and makes onAdRequestFailed a no-op.
     */
    public void setLowValueConfig(LowValueUnlockChapterBean lowValueUserCfg) {
        if (lowValueUserCfg != null) {
            YYLog.logE("chapter_unlock_low", "【低价值模板】解锁配置 ：" + lowValueUserCfg.toString());
        } else {
            YYLog.logE("chapter_unlock_low", "【低价值模板】解锁配置 ：null");
        }
        this.lowValueConfig = lowValueUserCfg;
    }
}
