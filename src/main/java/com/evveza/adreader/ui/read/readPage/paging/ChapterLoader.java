/*
 * Loads the chapters of one book for listening and keeps the current chapter plus one cached
 * chapter ahead and one behind, so that moving next or back can reuse them. Opening a chapter goes
 * through loadAndStore. It loads synchronously through loadChapterSafely, records a status code,
 * and starts a background prefetch of the following chapter when the loaded chapter has no pay
 * info. Next and previous moves shift the book item's listen chapter index and report the new
 * chapter to the ChapterLoadListener. saveProgress writes the listen position to the read-history
 * database, and also to the cloud shelf when running inside a qualifying ReadActivity. Subclasses
 * decide through isChapterDownloaded which chapters can be read from local storage.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.download.BookShelfManager;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.reader.SuperUnlockManager;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

public abstract class ChapterLoader {
    /**
     * Codes kept in loadStatus. loadChapterSafely only ever sets NOT_LOADED, LOADED, EMPTY or
     * ERROR.
     */
    static final int STATUS_NOT_LOADED = 1;
    static final int STATUS_LOADED = 2;
    static final int STATUS_ERROR = 3;
    static final int STATUS_EMPTY = 4;
    static final int STATUS_LOADING = 5;
    static final int STATUS_PENDING = 6;
    static final int STATUS_CANCELLED = 7;

    /**
     * Listen chapter index as it was before the latest next or previous move. switchToPrevChapter
     * reuses it as the id of the chapter it keeps cached as next.
     */
    protected int previousListenIndex = 0;
    /**
     * Starts as STATUS_NOT_LOADED.
     */
    protected int loadStatus = 1;
    protected boolean reloadRequired;
    protected int loadReason;
    /**
     * Chapter id that reloadCurrentChapter reopens. It is set by setCurrentChapterId, or by the
     * first recordProgress call while it is still 0.
     */
    protected int currentChapterId;
    protected Context context;
    protected BookShelfItem bookItem;
    protected TxtChapter currentChapter;
    ChapterLoadListener listener;

    SuperUnlockManager progressTracker;

    /**
     * The chapter left behind by the last forward move, kept so a backward move can skip
     * reloading.
     */
    private TxtChapter prefetchPrev;
    /**
     * Filled either by a backward move or by the background prefetch, and possibly from another
     * thread. That is why prefetchNextId is compared before this is reused.
     */
    private TxtChapter prefetchNext;
    private int prefetchNextId;

    /**
     * Builds a SuperUnlockManager keyed on the book id and seeds previousListenIndex from the
     * book's saved listen chapter.
     */
    ChapterLoader(Context context, BookShelfItem bookItem, ChapterLoadListener listener) {
        this.context = context;
        this.bookItem = bookItem;
        this.listener = listener;
        progressTracker = new SuperUnlockManager(bookItem.getBookId());
        initListenIndex();
    }

    /**
     * A next chapter exists only when the current chapter reports a positive next id; 0 means
     * none.
     */
    private boolean hasNextChapter() {
        return currentChapter != null && currentChapter.getNextChapterIdValue() > 0;
    }

    private boolean hasPreviousChapter(TxtChapter chapter) {
        return chapter != null && chapter.getPreviousChapterIdValue() > 0;
    }

    /**
     * Synchronized so that background prefetches and foreground loads on this loader run one at a
     * time. Returns null when the chapter is neither downloaded nor backed by pay info, or when
     * TxtChapter.loadContent reports failure.
     */
    private synchronized TxtChapter loadChapter(int chapterId, DLChapterPayInfo payInfo) {
        if (!isChapterDownloaded(chapterId) && payInfo == null) {
            return null;
        }
        TxtChapter newChapter = new TxtChapter();
        if (!newChapter.loadContent(context, bookItem.getBookId(), chapterId, payInfo, ReadPageManager.getSuperUnlockConfig(), progressTracker)) {
            return null;
        }
        return newChapter;
    }

    private void initListenIndex() {
        previousListenIndex = bookItem.getListenChapterIndex();
    }

    /**
     * Maps the outcome onto loadStatus. Null gives NOT_LOADED. A chapter with empty content gives
     * EMPTY but is still returned. An exception gives ERROR and returns null.
     */
    private TxtChapter loadChapterSafely(int chapterId, DLChapterPayInfo payInfo) {
        TxtChapter newChapter = null;
        try {
            newChapter = loadChapter(chapterId, payInfo);
            loadStatus = (newChapter != null)
                    ? (TextUtils.isEmpty(newChapter.getContent()) ? STATUS_EMPTY : STATUS_LOADED)
                    : STATUS_NOT_LOADED;
        } catch (Exception e) {
            e.printStackTrace();
            loadStatus = STATUS_ERROR;
        }
        return newChapter;
    }

    /**
     * Reopens currentChapterId, which can differ from the id of the chapter object held in
     * currentChapter. Both caches are dropped along the way.
     */
    public void reloadCurrentChapter() {
        loadReason = 6;
        openChapter(currentChapterId, null);
    }

    /**
     * The current chapter and both caches are cleared before loading, so a failed load leaves
     * nothing stale behind. The listen index only moves, and the listener is only told (with
     * startFrom 0), on success.
     */
    protected void openChapter(int chapterId, DLChapterPayInfo payInfo) {
        currentChapter = null;
        prefetchPrev = null;
        prefetchNext = null;
        LoadResult result = loadAndStore(chapterId, payInfo);
        if (result.success) {
            bookItem.setListenChapterIndex(chapterId);
            if (this.listener != null) {
                this.listener.onChapterLoaded(currentChapter, 0);
            }
        }
    }

    public boolean jumpToChapter(int chapterId) {
        // Refuses only when the chapter is not downloaded and there is no network, so a downloaded
        // chapter still opens offline.
        if (!isChapterDownloaded(chapterId) && !Util.Network.isConnected()) {
            ToastUtil.showToast(context, "网络异常，请检查网络", 0);
            return false;
        }
        openChapter(chapterId, null);
        return true;
    }

    /**
     * onNoNextChapter is reported both when no next id exists and when the switch itself fails.
     */
    public boolean nextChapter() {
        if (!hasNextChapter()) {
            if (listener != null) {
                listener.onNoNextChapter(currentChapter, 0);
            }
            return false;
        }

        LoadResult result = switchToNextChapter(false);
        if (result.success) {
            if (listener != null) {
                listener.onChapterLoaded(currentChapter, 0);
            }
            return true;
        }
        if (listener != null) {
            listener.onNoNextChapter(currentChapter, 0);
        }
        return false;
    }

    /**
     * Returns true whenever a previous id exists, even if the switch failed; the listener hears
     * only about a successful switch.
     */
    public boolean previousChapter() {
        if (!hasPreviousChapter(currentChapter)) {
            return false;
        }

        LoadResult result = switchToPrevChapter();
        if (result.success && listener != null) {
            listener.onChapterLoaded(currentChapter, 0);
        }
        return true;
    }

    public boolean isCurrentChapterVip() {
        return currentChapter != null && currentChapter.isVip();
    }

    /**
     * Opens the book item's chapterIndex and copies it into the listen index whether or not the
     * load succeeds. startType is passed through to the listener.
     */
    public boolean openFromStart(int startType) {
        LoadResult result = loadAndStore(bookItem.getChapterIndex(), null);
        bookItem.setListenChapterIndex(bookItem.getChapterIndex());
        if (result.success) {
            if (listener != null) {
                listener.onChapterLoaded(currentChapter, startType);
            }
            return true;
        }
        return false;
    }

    /**
     * A prefetch is started only for a chapter without pay info. Success simply means
     * currentChapter ended up non-null.
     */
    protected LoadResult loadAndStore(int chapterId, DLChapterPayInfo payInfo) {
        currentChapter = loadChapterSafely(chapterId, payInfo);
        if (currentChapter != null && !currentChapter.hasPayInfo()) {
            prefetchChapter(null);
        }
        return new LoadResult(currentChapter != null, chapterId);
    }

    /**
     * The move is allowed when the next chapter is downloaded, or when the cached next chapter
     * matches its id and has pay info. For example, next id 12 is not downloaded but prefetchNext
     * holds chapter 12 with pay info: the move goes ahead and the cache is reused. The listen
     * index moves before the load result is known, and the chapter being left becomes
     * prefetchPrev.
     */
    protected LoadResult switchToNextChapter(boolean isBg) {
        int nextChapterId = currentChapter.getNextChapterIdValue();
        if ((prefetchNext == null || prefetchNextId != nextChapterId || !prefetchNext.hasPayInfo()) && !isChapterDownloaded(nextChapterId)) {
            prefetchNext = null;
            return new LoadResult(false, nextChapterId);
        }

        boolean success = false;
        previousListenIndex = bookItem.getListenChapterIndex();
        bookItem.setListenChapterIndex(nextChapterId);
        prefetchPrev = currentChapter;

        if (prefetchNext != null && prefetchNextId == nextChapterId) {
            currentChapter = prefetchNext;
            prefetchNext = null;
        } else {
            currentChapter = loadChapterSafely(nextChapterId, null);
        }

        success = (currentChapter != null);
        if (currentChapter != null && !currentChapter.hasPayInfo()) {
            prefetchChapter(null);
        }

        return new LoadResult(success, nextChapterId);
    }

    /**
     * Mirrors switchToNextChapter, but the cached previous chapter is not checked against an id.
     * The chapter being left is cached as next under previousListenIndex, which is the listen
     * index just before this move. No prefetch follows, and the result carries 0 as its id.
     */
    protected LoadResult switchToPrevChapter() {
        int prevId = currentChapter.getPreviousChapterIdValue();
        if ((prefetchPrev == null || !prefetchPrev.hasPayInfo()) && !isChapterDownloaded(prevId)) {
            prefetchPrev = null;
            return new LoadResult(false, prevId);
        }

        boolean success = false;
        previousListenIndex = bookItem.getListenChapterIndex();
        bookItem.setListenChapterIndex(prevId);
        prefetchNext = currentChapter;
        prefetchNextId = previousListenIndex;

        if (prefetchPrev != null) {
            currentChapter = prefetchPrev;
            prefetchPrev = null;
        } else {
            currentChapter = loadChapterSafely(prevId, null);
        }

        success = (currentChapter != null);
        return new LoadResult(success, 0);
    }

    /**
     * With null payInfo, this targets the current chapter's next id, and only if that chapter is
     * downloaded. With payInfo, it targets payInfo's chapter id. In both cases nothing happens
     * while prefetchNext is already filled.
     */
    protected void prefetchChapter(DLChapterPayInfo payInfo) {
        final int chapterId;
        if (payInfo == null) {
            TxtChapter chapter = currentChapter;
            if (chapter == null) {
                return;
            }
            chapterId = chapter.getNextChapterIdValue();
            if (!hasNextChapter() || !isChapterDownloaded(chapterId)) {
                return;
            }
        } else {
            chapterId = payInfo.getChapterId();
        }
        if (prefetchNext != null) {
            return;
        }

        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                TxtChapter newChapter = loadChapter(chapterId, payInfo);
                // A loaded chapter that reports no next id (0) is downloaded again through
                // ChapterApi and then loaded once more.
                if (newChapter != null && newChapter.getNextChapterIdValue() == 0) {
                    ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), "", chapterId, true, true);
                    newChapter = loadChapter(chapterId, payInfo);
                }
                // With an Activity context, the cache fields are written on the UI thread through
                // YYHandler. Otherwise they are written directly from the background thread.
                if (context instanceof Activity) {
                    TxtChapter loadedChapter = newChapter;
                    YYHandler.getInstance().runOnUi(() -> updatePrefetch(loadedChapter));
                    return;
                }
                prefetchNextId = chapterId;
                prefetchNext = newChapter;
            }

            private void updatePrefetch(TxtChapter chapter) {
                prefetchNextId = chapterId;
                prefetchNext = chapter;
            }
        });
    }

    public void setCurrentChapterId(int chapterId) {
        currentChapterId = chapterId;
    }

    /**
     * Stores the offset as a listen offset (offset type 2), updates the shelf read time, and
     * builds a history record from the book item. The record is inserted on a HIGH-priority
     * background task, so this returns before the database write. The cloud shelf update runs only
     * for a ReadActivity that either has isCloudyBookProgress set or reports a valid chapter
     * number above 4. Only a response code of 0 removes the stored cloud report for this book;
     * failures are ignored.
     */
    public void saveProgress(int offset) {
        bookItem.setListenOffset(offset);
        bookItem.setOffsetType(2);
        BookShelfManager.getInstance().updateReadTime(bookItem);
        final BookReadHistoryItem h = new BookReadHistoryItem();
        h.bookId = bookItem.getBookId();
        h.bookName = bookItem.getBookName();
        h.chapterCount = bookItem.getChapterCount();
        h.bookCover = bookItem.getBookCover();
        h.source = bookItem.getSource();
        h.chapterIndex = bookItem.getChapterIndex();
        h.displayOffset = bookItem.getDisplayOffset();
        // Epoch milliseconds, stored as a decimal string.
        h.lastReadTime = System.currentTimeMillis() + "";
        h.author = bookItem.getAuthor();
        h.copyrightName = bookItem.getCopyrightName();
        h.tips = bookItem.getTips();
        h.readCount = bookItem.getReadCount();
        h.pushState = ReadDataManager.getInstance().extraCount;
        YYLog.logE("pushState", "听书loader 保存听书进度 pushState== " + ReadDataManager.getInstance().extraCount);
        // The record's position is passed through these setters from the listen chapter and listen
        // offset, after the reading-position fields were copied above.
        h.setChapterIndex(bookItem.getListenChapterIndex());
        h.setDisplayOffset(bookItem.getListenOffset());
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.HIGH) {
            @Override
            public void run() {
                AppDatabase.getInstance().getBookReadHistoryDao().insert(h);
            }
        });
        ReadActivity readActivity = null;
        if (context instanceof ReadActivity) {
            readActivity = (ReadActivity) context;
        }
        if (readActivity == null) {
            return;
        }
        if (readActivity.isCloudyBookProgress || readActivity.getThisValidChapterNo() > 4) {
            final CloudyBookReportBean report = new CloudyBookReportBean(bookItem);
            CloudyBookShelfApi.instance().updateCloudyShelf(context, report,  bookItem.getBookId(), bookItem.getListenChapterIndex(), bookItem.getListenOffset(), Util.Time.millis2String(System.currentTimeMillis()), bookItem.getSource(), new ApiListener() {
                @Override
                public void onFailure(int errCode, String message) {

                }

                @Override
                public void onResponse(ApiResponse response) {
                    if (response.getCode() == 0) {
                        SettingsStore.removeCloudyBookReport(report.getBookId());
                    }
                }
            });
        }
    }

    /**
     * Only the first call seeds currentChapterId (while it is 0). Every call passes the chapter
     * and count to progressTracker.unlockChapters.
     */
    public void recordProgress(int chapterId, int chapterCount){
        if (currentChapterId == 0) {
            currentChapterId = chapterId;
        }
        progressTracker.unlockChapters(chapterId, chapterCount);
    }

    /**
     * Consulted before every non-cached move, by jumpToChapter's offline check, and by prefetches
     * without pay info.
     */
    protected abstract boolean isChapterDownloaded(int chapterId);

    /**
     * Outcome of a load or move. chapterId is the target id, except after a backward move, where
     * it is 0.
     */
    static class LoadResult {
        boolean success;
        int chapterId;

        LoadResult(boolean success, int chapterId) {
            this.success = success;
            this.chapterId = chapterId;
        }
    }

    /**
     * onChapterLoaded gets 0 as startFrom for every path except openFromStart, which passes its
     * startType.
     */
    public interface ChapterLoadListener {
        void onChapterLoaded(TxtChapter chapter, int startFrom);

        void onNoNextChapter(TxtChapter chapter, int startFrom);
    }
}
