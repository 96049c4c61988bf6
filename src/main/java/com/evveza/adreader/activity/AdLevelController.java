/*
 * Maps the user's daily reading time to ad levels for two tiered configs: tactic 666 builds the
 * pool ranges and tactic 999 the full-screen ranges. setReadTimeLevelConfig rebuilds both range
 * lists from server config, fills gaps and the open tail with level -1, stores the delay factor,
 * and immediately sets the full-screen level. Afterwards, onScreenChanged and selectPoolLevel
 * convert the current reading seconds to minutes and apply the level of the first range containing
 * that minute. Each list is guarded by synchronizing on the list object itself, and delayFactor is
 * shared by the flip and full-screen calls.
 */
package com.evveza.adreader.activity;

import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.fullscreen.FullScreenManager;
import com.evveza.sea.ad.manager.BaseAdManager;
import com.evveza.sea.ad.reader.bean.ReaderAdBean;
import com.evveza.sea.ad.reader.view.page.ReaderPageAdController;

import java.util.ArrayList;
import java.util.List;

public class AdLevelController {
    /**
     * Pool (666) ranges, in minutes and half-open as [start, end), kept in config order with gap
     * entries inserted between them. Lookups take the first range that matches, so if ranges
     * overlap the earlier one wins. The list object also serves as its own lock.
     */
    protected final List<ReaderAdBean.RtlConfig.RtlLevel> poolLevels = new ArrayList<>();
    /**
     * Full-screen (999) ranges, built and guarded the same way as poolLevels.
     */
    protected final List<ReaderAdBean.RtlConfig.RtlLevel> fullScreenLevels = new ArrayList<>();

    /**
     * Delay value from the last setReadTimeLevelConfig call, passed on to configureFlip and
     * scheduleConfigFetch. It stays 0 until the first config arrives.
     */
    int delayFactor;

    /**
     * 处理广告池666分层逻辑
     */
    private void applyPoolLevel(ReaderPageAdController screen, int seq) {
        // A null screen skips only the pool step; onScreenChanged still runs the full-screen
        // lookup with the same time.
        if (screen == null) return;
        if (AdManager.AdDebugConfig.enabled) {
            String s = "处理广告池666分层逻辑 config: " + Util.Gson.toJson(poolLevels);
        }

        synchronized (poolLevels) {
            if (poolLevels.size() > 0) {
                // 阅读时长以秒计，区间配置以分钟计
                int minute = seq / 60;
                // Example: seq 725 gives minute 12, which falls in [10, 15) and not in [0, 10) or
                // [15, 30). If no range matches, or the list is empty, configureFlip is not called
                // at all.
                for (ReaderAdBean.RtlConfig.RtlLevel level : poolLevels) {
                    if (minute >= level.start && minute < level.end) {
                        if (AdManager.AdDebugConfig.enabled) {
                            String s = "处理广告池666分层逻辑匹配上，使用配置 level: " + level.level + " start: " + level.start + " end: " + level.end + " readTime: " + seq + " secTime: " + minute;
                        }
                        screen.configureFlip(false, level.level, delayFactor);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the daily time itself rather than taking it as a parameter, then runs the same
     * first-match lookup and pushes the level into the given ad manager. If no range matches, the
     * manager is not touched.
     */
    public void selectPoolLevel(BaseAdManager<?> manager) {
        synchronized (poolLevels) {
            if (poolLevels.size() > 0) {
                int seq = ReadDataManager.getInstance().refreshDailyTime();
                int minute = seq / 60;
                for (ReaderAdBean.RtlConfig.RtlLevel level : poolLevels) {
                    if (minute >= level.start && minute < level.end) {
                        if (AdManager.AdDebugConfig.enabled) {
                            String s = "处理广告池666分层逻辑匹配上，获取广告池分层 level: " + level.level + " start: " + level.start + " end: " + level.end + " readTime: " + seq + " secTime: " + minute;
                        }
                        manager.setLevel(level.level);
                        break;
                    }
                }
            }
        }
    }

    public void onScreenChanged(ReaderPageAdController screen) {
        // The time is read once and shared, so the pool and full-screen lookups agree on the same
        // minute.
        int seq = ReadDataManager.getInstance().refreshDailyTime();
        applyPoolLevel(screen, seq);
        applyFullScreenLevel(seq);
    }

    /**
     * 处理全屏分层逻辑
     */
    private void applyFullScreenLevel(int seq) {
        if (AdManager.AdDebugConfig.enabled) {
            String s = "检测全屏逻辑，处理全屏分层逻辑 config: " + Util.Gson.toJson(fullScreenLevels);
        }

        // Same lookup as the pool path, but the result goes to FullScreenManager through a delayed
        // config fetch that carries delayFactor.
        synchronized (fullScreenLevels) {
            if (fullScreenLevels.size() > 0) {
                int minute = seq / 60;
                for (ReaderAdBean.RtlConfig.RtlLevel level : fullScreenLevels) {
                    if (minute >= level.start && minute < level.end) {
                        if (AdManager.AdDebugConfig.enabled) {
                            String s = "检测全屏逻辑，处理全屏分层逻辑，使用配置 level: " + level.level + " start: " + level.start + " end: " + level.end + " readTime: " + seq + " secTime: " + minute;
                        }
                        FullScreenManager.getInstance().scheduleConfigFetch(level.level, delayFactor);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 根据阅读时长层级配置生成广告池(666)与全屏(999)的分层区间，
     * 区间之间的空隙及最后一个区间之后补上 level 为 -1 的区间
     *
     * @param readTimeLevelCfg 阅读时长层级配置
     * @param delayTimeFactor  服务器返回的延迟时间
     */
    public void setReadTimeLevelConfig(List<ReaderAdBean.RtlConfig> readTimeLevelCfg, int delayTimeFactor) {
        // Stored first, so any lookup running after this call uses the new delay, even if the
        // config turns out to be null.
        this.delayFactor = delayTimeFactor;

        synchronized (poolLevels) {
            // Both lists are emptied before the null check. A null config therefore leaves no
            // ranges, and later lookups apply nothing.
            poolLevels.clear();
        }
        synchronized (fullScreenLevels) {
            fullScreenLevels.clear();
        }

        // A null config also skips the initial full-screen level at the end of this method.
        if (readTimeLevelCfg == null) {
            return;
        }
        for (ReaderAdBean.RtlConfig config : readTimeLevelCfg) {
            // Only tactic types 666 and 999 are used; other configs are ignored. If several
            // configs share a type, their ranges are appended to the same list, and lastEnd
            // restarts at -1 for each one.
            if (config.tacticType == 666) {
                synchronized (poolLevels) {
                    // -1 marks "no range seen yet", so the first rule never gets a leading gap.
                    // Minutes before its start match no range.
                    int lastEnd = -1;
                    for (ReaderAdBean.RtlConfig.RtlLevel level : config.levelRules) {
                        // A gap entry is added only when this rule starts after the previous end.
                        // Example: rules [0,10)→1 and [15,30)→2 become [0,10)→1, [10,15)→-1,
                        // [15,30)→2. A rule that starts at or before the previous end is added as
                        // is.
                        if (-1 == lastEnd || level.start <= lastEnd) {
                            // 与上一区间相接，无需补齐
                        } else {
                            ReaderAdBean.RtlConfig.RtlLevel nullLevel = new ReaderAdBean.RtlConfig.RtlLevel();
                            nullLevel.start = lastEnd;
                            nullLevel.end = level.start;
                            nullLevel.level = -1;
                            poolLevels.add(nullLevel);
                        }
                        poolLevels.add(level);
                        lastEnd = level.end;
                    }
                    // Adds an open tail up to Integer.MAX_VALUE, so any time past the last rule
                    // matches level -1; the example above gains [30, MAX)→-1. Empty levelRules
                    // leave lastEnd at -1 and add nothing, and a last end of MAX_VALUE needs no
                    // tail.
                    if (-1 != lastEnd && lastEnd < Integer.MAX_VALUE) {
                        ReaderAdBean.RtlConfig.RtlLevel nullLevel = new ReaderAdBean.RtlConfig.RtlLevel();
                        nullLevel.start = lastEnd;
                        nullLevel.end = Integer.MAX_VALUE;
                        nullLevel.level = -1;
                        poolLevels.add(nullLevel);
                    }
                }
            } else if (config.tacticType == 999) {
                // Mirrors the 666 branch exactly, writing into fullScreenLevels.
                synchronized (fullScreenLevels) {
                    int lastEnd = -1;
                    for (ReaderAdBean.RtlConfig.RtlLevel level : config.levelRules) {
                        if (-1 == lastEnd || level.start <= lastEnd) {
                            // 与上一区间相接，无需补齐
                        } else {
                            ReaderAdBean.RtlConfig.RtlLevel nullLevel = new ReaderAdBean.RtlConfig.RtlLevel();
                            nullLevel.start = lastEnd;
                            nullLevel.end = level.start;
                            nullLevel.level = -1;
                            fullScreenLevels.add(nullLevel);
                        }
                        fullScreenLevels.add(level);
                        lastEnd = level.end;
                    }
                    if (-1 != lastEnd && lastEnd < Integer.MAX_VALUE) {
                        ReaderAdBean.RtlConfig.RtlLevel nullLevel = new ReaderAdBean.RtlConfig.RtlLevel();
                        nullLevel.start = lastEnd;
                        nullLevel.end = Integer.MAX_VALUE;
                        nullLevel.level = -1;
                        fullScreenLevels.add(nullLevel);
                    }
                }
            }
        }

        if (AdManager.AdDebugConfig.enabled) {
            String s = "阅读层级返回配置 config: " + Util.Gson.toJson(readTimeLevelCfg) + " 服务器返回延迟时间: " + delayTimeFactor;
            String s1 = "阅读层级返回配置 poolLevelList: " + Util.Gson.toJson(poolLevels);
            String s2 = "阅读层级返回配置 fullScreenLevelList: " + Util.Gson.toJson(fullScreenLevels);
        }

        // Seeds the full-screen level right after the rebuild, so it reflects the new ranges
        // before the next screen change.
        int sec = ReadDataManager.getInstance().refreshDailyTime();
        initFullScreenLevel(sec);
    }

    /**
     * 初始化全屏层级
     * @param seq 阅读时长（秒）
     */
    private void initFullScreenLevel(int seq) {
        if (AdManager.AdDebugConfig.enabled) {
            String s = "检测全屏逻辑，初始化全屏层级Level config: " + Util.Gson.toJson(fullScreenLevels);
        }

        // Unlike applyFullScreenLevel, this sets the level directly on FullScreenManager without
        // the delay factor.
        synchronized (fullScreenLevels) {
            if (fullScreenLevels.size() > 0) {
                int minute = seq / 60;
                for (ReaderAdBean.RtlConfig.RtlLevel level : fullScreenLevels) {
                    if (minute >= level.start && minute < level.end) {
                        if (AdManager.AdDebugConfig.enabled) {
                            String s = "检测全屏逻辑，初始化全屏层级Level，使用配置 level: " + level.level + " start: " + level.start + " end: " + level.end + " readTime: " + seq + " secTime: " + minute;
                        }
                        FullScreenManager.getInstance().setLevel(level.level);
                        break;
                    }
                }
            }
        }
    }
}
