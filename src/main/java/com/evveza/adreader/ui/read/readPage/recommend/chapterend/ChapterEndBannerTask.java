/*
 * Decides whether a chapter-end banner is shown, and moves the shared task rotation on when the
 * banner's exposure quota is used up. isDataReady checks ad settings, config, page mode, start
 * chapter, free height, the current task type, the exposure count and the chapter gap. onViewShown
 * passes the config to the view, and reportExposure then records the chapter, raises exposeCount,
 * logs a BI event and sets an expiry on the first exposure. onFocus and loadData reset exposeCount
 * when the configured cacheDay changes or the saved expiry has passed. switchToNextTask changes
 * config.taskTypes and config.currentTaskType, which the other processors read, and calls onFocus
 * on the next processor. exposeCount, expireTime and cacheDays are saved in ChapterEndBannerPrefs.
 */
package com.evveza.adreader.ui.read.readPage.recommend.chapterend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.adreader.R;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.ui.read.readPage.recommend.reward.ChapterEndBannerPrefs;
import com.evveza.adreader.ui.read.readPage.recommend.view.ChapterEndBannerView;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.common.YYLog;
import com.evveza.common.util.ScreenUtils;
import com.evveza.sea.ad.AdManager;

import java.util.HashMap;

/**
 * 章末 banner 任务
 */
public class ChapterEndBannerTask extends RecommendProcessor {

    ChapterEndBannerView bannerView;
    final int marginTop = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int marginBottom = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    final int bannerHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 160);
    // 任务结束时间
    int expireTime;
    // 已经触发过曝光的章节
    HashMap<Integer, Integer> exposedChapters = new HashMap<>();
    // 因为没有达到曝光条件而跳过的章节
    HashMap<Integer, Integer> skippedChapters = new HashMap<>();
    // 上次触发曝光的章节
    int lastExposedChapter = 0;
    // 内部状态 是否已经展示过
    boolean loaded = false;
    // 上次检查任务的时间
    int lastCheckTime;
    // 已经曝光的累计次数
    int exposeCount;
    // 最后预加载的数据的缓存天数，可以用来检测天数的变化
    int cacheDays;

    /**
     * Restores the saved cache-day value, expiry time and exposure count, so limits carry across
     * restarts.
     */
    public ChapterEndBannerTask() {
        cacheDays = ChapterEndBannerPrefs.getCacheDateCount();
        expireTime = ChapterEndBannerPrefs.getCacheTime();
        exposeCount = ChapterEndBannerPrefs.getShowCount();
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup viewGroup) {
        View root = inflater.inflate(R.layout.read_chapter_end_banner_view, null);
        bannerView = root.findViewById(R.id.read_chapter_end_banner);
        // Trace and book id reach the view only if config is already set when the view is
        // inflated.
        if (config != null) {
            bannerView.setTrace(config.trace);
            bannerView.setBookId(config.bookId);
        }
        return root;
    }

    @Override
    public int getTopMargin() {
        return marginTop;
    }

    @Override
    public int getPaddingHeight() {
        return bannerHeight;
    }

    @Override
    public int getBottomMargin() {
        return marginBottom;
    }

    @Override
    public boolean isDataReady() {
        // Computed before the null check on config; a null config yields 0 here and returns
        // false below.
        int validCh = config == null ? 0 : config.chapterId - config.bookId;
        // 1.关闭广告判断
        if (AppConfigManager.getInstance().isAdClosed()) {
            if (AdManager.AdDebugConfig.enabled)
                YYLog.logD("chapterEndTask", "banner  全局广告屏蔽打开,不满足展示条件，返回");
            return false;
        }
        if (config == null || config.bannerCfg == null) {
            YYLog.logD("chapterEndTask", "banner  param或bannerCfg为空,不满足展示条件，返回");
            return false;
        }
        // 翻页模式判断
        if (config.pageMode == 4) {
            YYLog.logD("Recommend", "翻页模式为上下翻页，返回");
            return false;
        }
        // 2.其他任务占用
        if (config.rendering) {
            YYLog.logD("chapterEndTask", "banner  有其他任务展示，返回");
            return false;
        }
        YYLog.logD("chapterEndTask", "banner  当前有效章节数：" + validCh);
        // 3.起始章节
        if (config.bannerCfg.recStartChapter > validCh) {
            YYLog.logD("chapterEndTask", String.format("阅读时长任务   起始章节不满足展示条件,当前章节：%s 配置章节：%s", validCh, config.bannerCfg.recStartChapter));
            return false;
        }
        // 4.剩余高度
        if (config.remainHeight < getTopMargin() + getPaddingHeight() + getBottomMargin()) {
            YYLog.logD("chapterEndTask", "banner  剩余高度不满足展示，剩余高度：" + config.remainHeight + "  需要高度：" + (getTopMargin() + getPaddingHeight() + getBottomMargin()));
            return false;
        }
        // 5.曝光章节判断
        if (exposedChapters.containsKey(config.chapterId)) {
            // An exposed chapter returns true before the type, quota and gap checks, so revisiting
            // it keeps the banner.
            YYLog.logD("chapterEndTask", "banner  当前章节已曝光过,认为之前满足条件");
            return true;
        }
        // 已经确定不满足条件的章节
        if (skippedChapters.containsKey(config.chapterId)) {
            YYLog.logD("chapterEndTask", "banner  之前章节不满足条件，再滑到此章节认为仍然不满足条件");
            return false;
        }
        // 6.任务类型是否一致
        if (config.currentTaskType != config.bannerCfg.type) {
            YYLog.logD("chapterEndTask", "banner  任务类型不符合当前任务类型  当前任务类型 ：" + config.currentTaskType + "    " + "banner任务类型:" + config.bannerCfg.type);
            return false;
        }


        // 7.总次数判断
        if (config.bannerCfg.recShowCount < 0) {
            // A negative recShowCount disables the banner and moves the rotation on; 0 means no
            // limit, because the next check needs a positive value.
            YYLog.logD("chapterEndTask", "banner  配置没有次数：" + config.bannerCfg.recShowCount);
            switchToNextTask();
            return false;
        }
        YYLog.logD("chapterEndTask", String.format("banner  今日已曝光次数：%s 配置最大曝光次数：%s", exposeCount, config.bannerCfg.recShowCount));
        if (config.bannerCfg.recShowCount > 0 && exposeCount >= config.bannerCfg.recShowCount) {
            YYLog.logD("chapterEndTask", "banner  今日已曝光次数达到配置次数：" + config.bannerCfg.recShowCount);
            switchToNextTask();
            return false;
        }
        // 8.间隔章节判断
        if (loaded) {
            // The gap applies only after a banner has been shown. It is measured in chapterId:
            // with lastExposedChapter 20 and a step of 3, chapter 23 is skipped for good and 24
            // passes.
            if (config.chapterId - lastExposedChapter <= config.bannerCfg.recChapterStep) {
                YYLog.logD("chapterEndTask", String.format("banner  间隔章不满足展示条件,已看有效章节：%s 配置间隔：%s", config.chapterId - lastExposedChapter, config.bannerCfg.recChapterStep));
                skippedChapters.put(config.chapterId, config.chapterId);
                return false;
            }
        }
        YYLog.logD("chapterEndTask", "banner  满足展示条件,去展示");
        return true;
    }

    @Override
    public void loadData() {
        // 加载前 检测一下数据是否一致 已经更新 或者 是否过期之类的
        if (config != null && config.bannerCfg != null && config.currentTaskType == config.bannerCfg.type && cacheDays == config.bannerCfg.cacheDay) {
            YYLog.logE("chapterEndTask", "banner  缓存天数一致  上次缓存天数 == " + cacheDays + "   本次配置缓存天数 == " + config.bannerCfg.cacheDay);
            // 缓存天数一致时 检测时间是否过期
            lastCheckTime = (int) (System.currentTimeMillis() / 1000);
            if (expireTime <= lastCheckTime && exposeCount != 0) {
                //  过期后 重置曝光次数
                exposeCount = 0;
                ChapterEndBannerPrefs.setShowCount(0);
                YYLog.logE("chapterEndTask", "banner  缓存时间已过 重置曝光次数");
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        YYLog.logD("chapterEndTask", "banner  read activity 暂停，去保存下数据!!");
        // Only the count is saved here; the expiry and cache days are saved when they change.
        ChapterEndBannerPrefs.setShowCount(exposeCount);
    }


    @Override
    protected void onViewShown() {
        // view 显示时调用
        if (exposedChapters.containsKey(config.chapterId)) {
            YYLog.logD("chapterEndTask", "banner  当前章节已曝光过,不更新");
            return;
        }
        // Setting loaded turns on the chapter-gap check in isDataReady.
        loaded = true;
        bannerView.setBannerCfg(config.bannerCfg);
        reportExposure();
    }


    @Override
    public void onFocus() {
        super.onFocus();
        YYLog.logE("chapterEndTask", "banner  preloadData 预加载 检测banner任务状态 == ");
        if (config == null || config.bannerCfg == null) {
            return;
        }
        if (config.currentTaskType != config.bannerCfg.type) {
            YYLog.logE("chapterEndTask", "banner  预加载数据 当前任务权重不符合banner权重  当前任务类型 == " + config.currentTaskType + "   banner类型 == " + config.bannerCfg.type);
            return;
        }
        // 预加载前 检测一下数据是否一致 已经更新 或者 是否过期之类的
        if (cacheDays != config.bannerCfg.cacheDay) {
            YYLog.logE("chapterEndTask", "banner  缓存天数不一致 上次缓存天数 == " + cacheDays + "   本次配置缓存天数 == " + config.bannerCfg.cacheDay);
            exposeCount = 0;
            cacheDays = config.bannerCfg.cacheDay;
            ChapterEndBannerPrefs.setShowCount(0);
            ChapterEndBannerPrefs.setCacheDateCount(config.bannerCfg.cacheDay);
            return;
        }
        YYLog.logE("chapterEndTask", "banner  缓存天数一致  上次缓存天数 == " + cacheDays + "   本次配置缓存天数 == " + config.bannerCfg.cacheDay);
        // 缓存天数一致时 检测时间是否过期
        lastCheckTime = (int) (System.currentTimeMillis() / 1000);
        // expireTime is not cleared here; it is set again only when the next first exposure
        // happens.
        if (expireTime <= lastCheckTime) {
            //  过期后 重置曝光次数
            exposeCount = 0;
            ChapterEndBannerPrefs.setShowCount(0);
            YYLog.logE("chapterEndTask", "banner  缓存时间已过 重置曝光次数");
            return;
        }
        // Checks the quota without waiting for an exposure, so a limit that is already used up
        // moves the rotation on as soon as focus arrives.
        if (config.bannerCfg.recShowCount > 0 && exposeCount >= config.bannerCfg.recShowCount) {
            YYLog.logD("chapterEndTask", "banner  已曝光次数达到配置次数：" + config.bannerCfg.recShowCount);
            switchToNextTask();
        }
    }

    /**
     * 检测task是否结束 并去预加载下一个task的数据
     */
    private void switchToNextTask() {
        YYLog.logD("chapterEndTask", "banner  章末任务轮训检测 切换任务 ： ");
        // With no task list, currentTaskType becomes -1, which matches no processor type checked
        // here.
        if (config.taskTypes == null || config.taskTypes.size() == 0) {
            config.currentTaskType = -1;
            YYLog.logD("chapterEndTask", "banner  没有下一个任务1");
            return;
        }
        if (config.currentTaskType == config.bannerCfg.type) {
            // The next index is computed before the removal. With taskTypes [1,2,3] and current 2:
            // indexOf 1, next 2, current becomes 3, and the list becomes [1,3]. With [1,2] and
            // current 2: next wraps to 0, current becomes 1, and the list becomes [1].
            int indexOf = config.taskTypes.indexOf(config.currentTaskType);
            int next = (indexOf + 1) % config.taskTypes.size();
            YYLog.logD("chapterEndTask", "banner  下一任务下标 ： " + next);
            config.currentTaskType = config.taskTypes.get(next);
            YYLog.logD("chapterEndTask", "banner  新任务类型 ： " + config.currentTaskType);
            config.taskTypes.remove(indexOf);
            if (config.taskTypes.size() == 0) {
                config.currentTaskType = -1;
                YYLog.logD("chapterEndTask", "banner  没有下一个任务2");
                return;
            }
            if (indexOf == next) return;
        }
        YYLog.logE("chapterEndTask", "banner  预加载下一任务数据 == " + config.currentTaskType);
        // The new current processor gets onFocus, so it can reset or check its own limits before
        // its next isDataReady.
        RecommendProcessor processor = processManager.processorsByType.get(config.currentTaskType);
        if (processor != null) {
            processor.onFocus();
        }

    }

    // 曝光上报
    private void reportExposure() {
        if (config == null || config.bannerCfg == null) {
            return;
        }
        // Each chapter is counted at most once, so re-showing it does not use up the quota.
        if (exposedChapters.containsKey(config.chapterId)) return;
        exposedChapters.put(config.chapterId, config.chapterId);
        lastExposedChapter = config.chapterId;
        exposeCount++;
        YYLog.logD("chapterEndTask", "banner  曝光次数+1，当前已曝光次数：" + exposeCount);
        // Bi上报
        YYLog.logE("chapterEndTask", "banner  上报banner曝光 BI----");
        BiStoreEngine.getInstance().logEvent("12-50-1", "show", BiStoreEngine.getInstance().buildParamsWithArgs(config.bannerCfg.id, config.trace, new HashMap<>()));
        // 首次曝光 记录task的过期时间
        if (exposeCount == 1) {
            // 首次曝光时计算task的过期时间
            long cacheTime = config.bannerCfg.cacheDay * 24 * 60 * 60L;
            // The expiry is the current epoch seconds plus cacheDay days; for example, cacheDay 3
            // adds 259200 seconds. It is saved at once.
            expireTime = (int) ((System.currentTimeMillis() / 1000) + cacheTime);
            ChapterEndBannerPrefs.setCacheTime(expireTime);
            YYLog.logE("chapterEndTask", "banner  首次曝光 记录过期时间----" + expireTime);
        }
        // 检测是否达到最大次数了
        if (config.bannerCfg.recShowCount > 0 && exposeCount >= config.bannerCfg.recShowCount) {
            // Reaching the quota on this exposure rotates at once, so the next chapter checks a
            // different currentTaskType.
            YYLog.logD("chapterEndTask", "banner  检查并上报曝光 任务到达最大次数 切换任务：");
            // 切换到下一个任务
            switchToNextTask();
        }

    }


    @Override
    protected void onHide() {
    }

    @Override
    public void applyTheme(int theme, int infoColor, int parColor, boolean transitionForeground) {
        // Forwards theme and paragraph color only after createView has run; infoColor is not
        // passed on.
        if (bannerView != null) {
            bannerView.applyTheme(theme, parColor, transitionForeground);
        }
    }
}
