/*
 * Hosts the end-of-chapter recommendation area on a reading page. It fetches end-of-chapter task
 * configs from the server and collects them, along with page geometry, theme and ad settings, in
 * one shared RecommendConfig. Each task setter registers a processor for its type with the
 * RecommendProcessManager, and showRecommend later positions the inflated container and asks the
 * manager to render into it. Touch interception follows the same drag rule as ScreenAdView, taking
 * drags along the scroll axis away from children. The manager also receives the host's lifecycle
 * events when the context is a LifecycleOwner.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.read.ChapterEndTaskCfg;
import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.ChapterEndCacheBook;
import com.evveza.adreader.service.api.ReadApi;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendConfig;
import com.evveza.adreader.ui.read.readPage.recommend.RecommendProcessManager;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.ScreenUtils;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.config.reward.SiteChapterLimit;
import com.evveza.sea.ad.reader.bean.ChapterAdConfig;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;

import java.util.ArrayList;
import java.util.List;

public class RecomView extends RelativeLayout {
    /**
     * Ten dp in pixels, the gap added below the title bar when the container is positioned.
     */
    private final int margin = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 10);
    /**
     * Screen height in pixels, read once at construction; showRecommend subtracts the bottom bar
     * and the top offset from it.
     */
    private final int screenHeight = ScreenUtils.getScreenHeight(AdManager.getAppContext());
    private final LinearLayout containerLayout;
    /**
     * Kept so that every showRecommend call pushes the last delay set through setChapterDelayTime
     * again, along with the other page fields.
     */
    private long chapterDelayTime = 0;

    /**
     * Shared state for the processors: every setter writes into this one object and hands it to
     * processManager.
     */
    RecommendConfig recomData = new RecommendConfig();

    ScreenAdView.TouchEventListener touchListener;
    ScreenAdView.ConfigListener configListener;
    RecommendProcessManager processManager = new RecommendProcessManager();

    public RecomView(Context context) {
        this(context, null);
    }

    public RecomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.chapter_recom, this);

        // The manager gets the host's lifecycle callbacks only this way; with any other kind of
        // context it receives none.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(processManager);
        }
        containerLayout = findViewById(R.id.ll_recommend_container);
    }

    public interface RecomViewListener {
        void onChange();
    }

    public void loadChapterEndTaskConfig(Context context, int bookId) {
        String bookIds = BookShelfManager.getInstance().getBookIdsString();
        YYLog.logE("chapterEndTask", "书架书籍id集合 == " + bookIds);
        // Unix seconds; rows whose cacheTime is at or before this are deleted next, so cacheTime
        // has to be stored in the same unit.
        long now = System.currentTimeMillis() / 1000L;
        YYLog.logE("chapterEndTask", "当前时间戳 == " + now);
        // 清除已过缓存时间的书籍
        BookDatabase.getInstance().deleteWhere(ChapterEndCacheBook.class.getSimpleName(), "cacheTime<=?", new String[]{String.valueOf(now)});
        // Exposure cap read from key-value storage, defaulting to 2 when nothing is stored.
        int maxShowCount = DefaultKV.getInstance(EvveZaApplication.getContext())
                .getValue("key_chapter_end_recommend_book_cache_date", 2).intValue();
        List<ChapterEndCacheBook> cachedBooks = new ArrayList<>();
        // Cached books shown at least maxShowCount times are appended to the exclusion list, e.g.
        // shelf ids "12,34" plus one such book 56 give "12,34,56"; ids already on the shelf are
        // not de-duplicated.
        BookDatabase.getInstance().query(cachedBooks, ChapterEndCacheBook.class, "currentShowCount>=?", new String[]{String.valueOf(maxShowCount)}, "");
        YYLog.logE("chapterEndTask", "未过缓存时间并已达到最大曝光数的书籍个数 == " + cachedBooks.size());
        // 已达到最大曝光数的缓存书籍也加入过滤集合
        for (int i = 0; i < cachedBooks.size(); i++) {
            bookIds = bookIds + "," + cachedBooks.get(i).getBookId();
        }
        YYLog.logE("chapterEndTask", "添加缓存表里待过滤后的集合 == " + bookIds);
        // The server gets the current book and the comma-separated ids to exclude; a failed call
        // is ignored and leaves any earlier configs in place.
        ReadApi.instance().getChapterEndTaskConfig(context, bookId, bookIds, new ApiListener() {
            // Routes a config to its setter by type; a type matching none of the three constants
            // is not applied, though it was still added to the weight list.
            private void applyConfig(ChapterEndTaskCfg.DataBean bean) {
                int type = bean.type;
                if (type == AppConstants.TASK_TYPE_RECOMMEND_BOOK) {
                    RecomView.this.setRecommendBookCfg(bean);
                } else if (type == AppConstants.TASK_TYPE_READING) {
                    RecomView.this.setReadingTaskCfg(bean);
                } else if (type == AppConstants.TASK_TYPE_RECOMMEND_BANNER) {
                    RecomView.this.setRecommendBannerCfg(bean);
                }
            }

            @Override
            public void onResponse(ApiResponse response) {
                // Any non-zero code means nothing is applied.
                if (response.getCode() != 0) {
                    return;
                }
                YYLog.logE("chapterEndTask", "readActivity 接口返回 配置 == " + response.getData());
                List<ChapterEndTaskCfg.DataBean> configs = (List<ChapterEndTaskCfg.DataBean>) AppHelper.fromJsonGeneric(response.getData(),
                        new TypeToken<List<ChapterEndTaskCfg.DataBean>>() {}.getType());
                // Types are collected in response order and null entries are skipped.
                // setCurrentType keeps only the first type while currentTaskType is still -1. Each
                // bean is applied on the UI thread because applying it feeds the manager that
                // renders into this view's container.
                if (configs != null && configs.size() > 0) {
                    List<Integer> weightList = new ArrayList<>();
                    for (int i = 0; i < configs.size(); i++) {
                        ChapterEndTaskCfg.DataBean bean = configs.get(i);
                        if (bean == null) {
                            YYLog.logE("chapterEndTask", "readActivity 接口返回 配置为null == ");
                        } else {
                            weightList.add(bean.type);
                            RecomView.this.setCurrentType(bean.type);
                            YYHandler.getInstance().runOnUi(() -> applyConfig(bean));
                        }
                    }
                    // Stored as the task type list; an empty or unparseable response leaves the
                    // previous list untouched.
                    RecomView.this.setWeightList(weightList);
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Position of the last down event, used as the origin for the move threshold.
     */
    private float downX, downY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (configListener == null) {
            return false;
        }

        float curX = event.getX();
        float curY = event.getY();
        boolean isMove = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                touchListener.onTouch(event, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(curX - downX);
                float dy = Math.abs(curY - downY);
                if (configListener.isVerticalScroll()) {
                    isMove = dy > 30;
                } else {
                    isMove = dx > 30;
                }
                break;
        }
        if (isMove) {
            return true;
        }
        return false;
    }

    /**
     * Stores the config, registers a processor for its type and focuses that processor when its
     * type equals the current task type; setRecommendBannerCfg and setRecommendBookCfg follow the
     * same steps.
     */
    public void setReadingTaskCfg(ChapterEndTaskCfg.DataBean readingTaskCfg) {
        if (recomData != null) {
            recomData.setReadingTaskCfg(readingTaskCfg);
            processManager.setConfig(recomData);
            processManager.registerProcessor(readingTaskCfg.type);
            if (readingTaskCfg.type == recomData.currentTaskType) {
                processManager.focusProcessor(readingTaskCfg.type);
            }
            YYLog.logE("chapterEndTask", "后台配置的章末阅读时长任务配置：" + new Gson().toJson(readingTaskCfg));
        }
    }

    public void setRecommendBannerCfg(ChapterEndTaskCfg.DataBean bannerCfg) {
        if (recomData != null) {
            recomData.setBannerCfg(bannerCfg);
            processManager.setConfig(recomData);
            processManager.registerProcessor(bannerCfg.type);
            if (bannerCfg.type == recomData.currentTaskType) {
                processManager.focusProcessor(bannerCfg.type);
            }
            YYLog.logE("chapterEndTask", "后台配置的章末banner推荐配置：" + new Gson().toJson(bannerCfg));
        }
    }

    public void setRecommendBookCfg(ChapterEndTaskCfg.DataBean recommendBookCfg) {
        if (recomData != null) {
            recomData.setRecommendBookCfg(recommendBookCfg);
            processManager.setConfig(recomData);
            processManager.registerProcessor(recommendBookCfg.type);
            if (recommendBookCfg.type == recomData.currentTaskType) {
                processManager.focusProcessor(recommendBookCfg.type);
            }
            YYLog.logE("chapterEndTask", "后台配置的章末推书配置：" + new Gson().toJson(recommendBookCfg));
        }
    }

    public void setChapterDelayTime(long delay) {
        this.chapterDelayTime = delay;
        recomData.setDelayChapterAdLoadTime(chapterDelayTime);
    }

    /**
     * Only stored; unlike the task setters it registers no processor. Logging happens only with ad
     * debugging on, and a null config is logged as the text null.
     */
    public void setWithdrawCfg(ChapterAdConfig cfg) {
        if (recomData != null) {
            recomData.setRewardWithDrawCfg(cfg);
            if (AdManager.AdDebugConfig.enabled) {
                if (cfg != null) {
                    YYLog.logE("reward_withdraw", "后台配置的激励视频提现配置：" + new Gson().toJson(cfg));
                } else {
                    YYLog.logE("reward_withdraw", "后台配置的激励视频提现配置：" + cfg);
                }
            }
        }
    }

    /**
     * Same pattern as setWithdrawCfg: stored for the processors and logged only in ad debug mode.
     */
    public void setRedPacket(AppBasicInfo.BookRedPacketBean redPacketCfg) {
        if (recomData != null) {
            recomData.setBookRedPacketCfg(redPacketCfg);
            if (AdManager.AdDebugConfig.enabled) {
                YYLog.logE("chapterEndTask", "后台配置的红包图书配置：" + (redPacketCfg == null ? "null" : redPacketCfg.toString()));
            }
        }
    }

    /**
     * Passes the reading screen's pause to the manager; resumeProcess is the matching resume.
     */
    public void pauseProcess() {
        if (processManager != null) {
            processManager.onReadActivityPause();
        }
    }

    public boolean isViewVisible() {
        return getVisibility() == VISIBLE;
    }

    public void resumeProcess() {
        if (processManager != null) {
            processManager.onReadActivityResume();
        }
    }

    /**
     * startProcess shows the processors the manager treats as visible, and stopProcess hides them.
     */
    public void startProcess() {
        if (processManager != null) {
            processManager.showVisibleProcessors();
        }
    }

    public void stopProcess() {
        if (processManager != null) {
            processManager.hideProcessors();
        }
    }

    public void updateTheme(int type, int bgColor, int barBgColor, int textColor, boolean isNightTheme) {
        // The theme is stored in recomData so later renders use it, and it is applied at once to
        // existing processors; any exception is printed and swallowed.
        try {
            if (recomData != null) {
                recomData.setSkin(type).setBgColor(bgColor).setTextColor(textColor).setNight(isNightTheme);
            }
            if (processManager != null) {
                processManager.applyTheme(type, bgColor, textColor, isNightTheme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless the app channel is 1. Reserves a bottom bar of 34 dp, or 74 dp when the
     * title bar is shown, moves the container down by the title bar height plus margin and gives
     * the processors the height that is left. Example at density 3 on a 2000 px screen with a 150
     * px title bar: top is 150+30=180, the bar is 102, and the remaining height is
     * 2000-102-180=1718. Ads count as visible when no ConfigListener is set.
     */
    @SuppressLint({"SetTextI18n", "CutPasteId"})
    public void showRecommend(int bookId, int chapterId, final int titleBarHeight, int batteryHeight, boolean isPayBook, boolean PayBookTemp8TO10, ChapterAdsConfig chapterAdsCfg
            , SiteChapterLimit readEndRecomCfg, int flipType, boolean isRefreshRec) {

        try {
            if (AppState.AppChannel.getChannel() != 1) {
                return;
            }
            int bottomBarHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 34);

            if (configListener != null && configListener.isTitleBarShown()) {
                bottomBarHeight = (int) ScreenUtils.dpToPx(AdManager.getAppContext(), 74);
            }

            int realHeightWithoutBottomBar = screenHeight - bottomBarHeight;
            int top = titleBarHeight + margin;
            containerLayout.setTranslationY(top);

            // The host context has to be a ReadActivity; otherwise this cast throws and the catch
            // block ends the call before anything is rendered.
            recomData.setBookId(bookId).setValidChapterNo(((ReadActivity) getContext()).getThisValidChapterNo()).setChapterId(chapterId)
                    .setRemainHeight(realHeightWithoutBottomBar - top).setFlipMode(flipType).setAdVip(isPayBook).setVipChapter(PayBookTemp8TO10)
                    .setAdVisible(configListener == null || configListener.isAdVisible()).setDelayChapterAdLoadTime(chapterDelayTime).setChapterAdsConfig(chapterAdsCfg);
            processManager.setConfig(recomData);
            processManager.renderProcessors(containerLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setConfigListener(ScreenAdView.ConfigListener mConfigListener) {
        this.configListener = mConfigListener;
    }

    public void setTouchEventListener(ScreenAdView.TouchEventListener listener) {
        touchListener = listener;
    }

    /**
     * Only takes effect while currentTaskType is -1, so the first type reported is kept and later
     * calls are ignored.
     */
    public void setCurrentType(int type) {
        if (recomData != null && recomData.currentTaskType == -1) {
            recomData.currentTaskType = type;
            YYLog.logE("chapterEndTask", "设置当前任务类型 ：" + recomData.currentTaskType);
        }
    }

    public void setWeightList(List<Integer> weightList) {
        if (recomData != null) {
            recomData.setTaskTypeList(weightList);
        }
    }

    /**
     * Stored as dailyReadAge on the shared config.
     */
    public void setReadTime(int readTime) {
        if (recomData != null) {
            recomData.dailyReadAge = readTime;
        }
    }

    public void setTrace(String trace) {
        recomData.setTrace(trace);
    }
}
