/*
 * Builds and drives an ordered list of chapter-end sections for the reader page. The constructor
 * fixes three base processors, and registerProcessor inserts optional ones just before the last
 * base one. renderProcessors goes through the list in order: it gives each processor the shared
 * config, loads its data, and either inflates and shows its view or hides it. Each view is tagged
 * with its list index, so views stay in list order inside the container. setConfig must come
 * first, because rendering reads the config's theme fields. As a LifecycleObserver, the manager
 * forwards pause, resume and destroy to every processor.
 */
package com.evveza.adreader.ui.read.readPage.recommend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.BookRedPacketTask;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.ChapterEndBannerTask;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.ChapterEndRecommend;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.ChapterEndTimeTaskDialog;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.RecommendProcessor;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.RewardChainPresenter;
import com.evveza.adreader.ui.read.readPage.recommend.chapterend.RewardWithdrawSection;
import com.evveza.adreader.util.AppConstants;

import java.util.HashMap;
import java.util.LinkedList;

public class RecommendProcessManager implements LifecycleObserver {
    /**
     * List order is both the render order and the index stored on each view.
     */
    LinkedList<RecommendProcessor> processors = new LinkedList<>();
    /**
     * Holds only the processors added through registerProcessor; focusProcessor looks up
     * processors here.
     */
    public HashMap<Integer, RecommendProcessor> processorsByType = new HashMap<>();
    RecommendConfig config;

    /**
     * One reusable instance per optional type. Registering the same tag again inserts the same
     * instance into the list a second time.
     */
    ChapterEndRecommend bannerProcessor = new ChapterEndRecommend();
    ChapterEndTimeTaskDialog readingTaskProcessor = new ChapterEndTimeTaskDialog();
    ChapterEndBannerTask recommendBookProcessor = new ChapterEndBannerTask();

    public RecommendProcessManager() {
        //任务直接在此修改顺序
        //提现
        processors.add(new RewardWithdrawSection());
        //红包
        processors.add(new BookRedPacketTask());
        //签到
        processors.add(new RewardChainPresenter());
    }

    /**
     * loadData is called and isDataReady is checked right after it. So only data that is ready by
     * the time loadData returns gets a section shown in this pass.
     */
    public void renderProcessors(ViewGroup contentView) {
        int index = 0;
        for (RecommendProcessor processor : processors) {
            processor.setConfig(config);
            processor.loadData();
            if (processor.isDataReady()) {
                // Inflates the view only on the first ready pass; on later passes only showView
                // and the theme run.
                addProcessorView(processor, contentView, index);
                processor.showView();
                processor.applyTheme(config.skin, config.bgColor, config.textColor, config.isNight);
                processor.setShown(true);
                config.rendering = true;
                config.remainHeight = config.remainHeight
                        - processor.getPaddingHeight()
                        - processor.getTopMargin()
                        - processor.getBottomMargin();
            } else {
                // hideView does nothing on a processor that was never inflated.
                processor.hideView();
                processor.setShown(false);
            }
            // index counts hidden sections too. This keeps each view's tag equal to its list
            // position, even when earlier sections are skipped.
            index++;
        }
        config.rendering = false;
    }

    /**
     * 隐藏所有View
     */
    public void hideProcessors() {
        for (RecommendProcessor processor : processors) {
            if (processor.isShown()) {
                processor.hideView();
            }
        }
    }

    public void refreshVisibleProcessors() {
        for (RecommendProcessor processor : processors) {
            if (processor.isShown()) {
                processor.onRefresh();
            }
        }
    }

    /**
     * Reaches every processor, whether or not it is shown.
     */
    public void dispatchOnAttach() {
        for (RecommendProcessor processor : processors) {
            processor.onAttach();
        }
    }

    public void showVisibleProcessors() {
        for (RecommendProcessor processor : processors) {
            if (processor.isShown()) {
                processor.onShown();
            }
        }
    }

    /**
     * Tags that were never registered are ignored.
     */
    public void focusProcessor(int tag) {
        RecommendProcessor processor = processorsByType.get(tag);
        if (processor != null) {
            processor.onFocus();
        }
    }

    /**
     * The new processor goes at size - 1, before the last entry. With the base list [withdraw, red
     * packet, chain], TYPE_BANNER goes to index 2 and a later TYPE_READING_TASK to index 3, both
     * ahead of chain. TYPE_BANNER maps to ChapterEndRecommend, and TYPE_RECOMMEND_BOOK maps to
     * ChapterEndBannerTask. Other tags are ignored.
     */
    public void registerProcessor(int tag) {
        if (tag == AppConstants.TYPE_BANNER) {
            processors.add(processors.size() - 1, bannerProcessor);
            processorsByType.put(tag, bannerProcessor);
            bannerProcessor.setProcessManager(this);
            bannerProcessor.setConfig(config);
        } else if (tag == AppConstants.TYPE_READING_TASK) {
            processors.add(processors.size() - 1, readingTaskProcessor);
            processorsByType.put(tag, readingTaskProcessor);
            readingTaskProcessor.setProcessManager(this);
            readingTaskProcessor.setConfig(config);
        }else if (tag == AppConstants.TYPE_RECOMMEND_BOOK) {
            processors.add(processors.size() - 1, recommendBookProcessor);
            processorsByType.put(tag, recommendBookProcessor);
            recommendBookProcessor.setProcessManager(this);
            recommendBookProcessor.setConfig(config);
        }
    }

    /**
     * Returns the position of the first child whose tag is greater than processorIndex. For
     * example, with children tagged 0 and 3, index 2 gives 1. Every child must carry the
     * processor_index tag, because it is cast to int.
     */
    private int findInsertIndex(ViewGroup contentView, int processorIndex) {
        if (contentView.getChildCount() <= 0) {
            return 0;
        }
        int childCount = contentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = contentView.getChildAt(i);
            int index = (int) child.getTag(R.id.processor_index);
            if (index > processorIndex) {
                return i;
            }
        }
        return childCount;
    }

    private void addProcessorView(RecommendProcessor processor, ViewGroup contentView, int index) {
        if (processor.isInflated()) {
            return;
        }
        // If createView returns null, the processor stays uninflated and is tried again on the
        // next render.
        View view = processor.createView(LayoutInflater.from(contentView.getContext()), contentView);
        processor.view = view;
        if (view != null) {
            view.setTag(R.id.processor_index, index);
            // The view fills the width (-1) and wraps its height (-2). Only the top margin goes on
            // the layout params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = processor.getTopMargin();
            int insertIndex = findInsertIndex(contentView, index);
            contentView.addView(processor.view, insertIndex, params);
            processor.markInflated();
        }
    }

    /**
     * Themes every inflated processor, including ones currently hidden.
     */
    public void applyTheme(int skin, int pageBgColor, int textColor, boolean isNightMode) {
        for (RecommendProcessor processor : processors) {
            if (processor.view != null) {
                processor.applyTheme(skin, pageBgColor, textColor, isNightMode);
            }
        }
    }

    public void setConfig(RecommendConfig config) {
        this.config = config;
    }

    /**
     * These callbacks fire only after the manager is added as an observer of a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onReadActivityDestroy(){
        for (RecommendProcessor processor : processors) {
            processor.onDestroy();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onReadActivityPause(){
        for (RecommendProcessor processor : processors) {
            processor.onPause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onReadActivityResume(){
        for (RecommendProcessor processor : processors) {
            processor.onResume();
        }
    }
}
