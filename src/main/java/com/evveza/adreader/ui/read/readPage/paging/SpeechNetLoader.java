/*
 * Adds network fetching to ChapterLoader. A failed load, next-chapter switch or previous-chapter
 * switch triggers a background download followed by openChapter. A successful one starts
 * background downloads of the neighbouring chapters. reloadRequired lets only one main fetch run,
 * currentChapterId records its target, and loadReason holds the retries left for the retry loop.
 * Results go through YYHandler to the UI thread only when the context is an Activity; with any
 * other context, openChapter and prefetchChapter are called directly on the executor thread.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

public class SpeechNetLoader extends ChapterLoader {

    private static final String TAG = "SpeechNetLoader";

    public SpeechNetLoader(Context context, BookShelfItem bookItem,
                           ChapterLoadListener listener) {
        // Passes all arguments to ChapterLoader; no extra state is set here.
        super(context, bookItem, listener);
    }

    private void loadChapterWithRetry(final int toChapterId) {
        // A call made while a fetch is pending is dropped, so that chapter is not loaded.
        if (reloadRequired) {
            return;
        }

        reloadRequired = true;
        currentChapterId = toChapterId;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        // 失败时每隔500ms重试，直到次数用完
                        while (loadReason > 0) {
                            // Each attempt is a foreground download of the same chapter, and only
                            // code 1 ends the loop, so pay-info codes are retried until loadReason
                            // runs out. With loadReason 2 and two failures, the loop sleeps about
                            // 1 s in total and exits with loadReason 0.
                            final DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), toChapterId, false);
                            if (result.code == 1) {
                                loadReason = 0;
                                // With an Activity the chapter is opened on the UI thread; with
                                // any other context openChapter runs on this executor thread.
                                if (SpeechNetLoader.this.context instanceof Activity) {
                                    YYHandler.getInstance().runOnUi(new Runnable() {
                                        @Override
                                        public void run() {
                                            openChapter(toChapterId, null);
                                        }
                                    });
                                } else {
                                    openChapter(toChapterId, null);
                                }
                                break;
                            } else {
                                try {
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                loadReason--;
                            }
                        }
                        // Released on the executor thread once the loop ends, whether it succeeded
                        // or the attempts were used up.
                        reloadRequired = false;
                    }
                });
    }

    /**
     * Downloads the chapter and then opens it, shows a toast, or opens it with pay info. A second
     * task runs in parallel and preloads the chapters on either side. reloadRequired is reset
     * once the download returns, for preload calls too.
     */
    private void preloadChapterAndNeighbors(final int fromChapterId, final boolean byPreload) {
        // Shares reloadRequired and currentChapterId with loadChapterWithRetry, so only one of the
        // two fetches runs at a time.
        if (reloadRequired) {
            return;
        }

        reloadRequired = true;
        currentChapterId = fromChapterId;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        ChapterApi chapterApi = ChapterApi.instance();
                        // byPreload goes to ChapterApi unchanged and below also decides whether
                        // the result is opened.
                        final DLChapterResult result = chapterApi.downloadChapter(context,
                                bookItem.getBookId(), bookItem.getBookName(), fromChapterId, byPreload);

                        if (byPreload) {
                            reloadRequired = false;
                        }
                        if (!byPreload) {
                            if (SpeechNetLoader.this.context instanceof Activity) {
                                YYHandler.getInstance().runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Code 0 only shows a toast chosen by connection state, 1
                                        // opens the chapter without pay info, 2 and 4 open it with
                                        // the returned pay info, and any other code opens nothing.
                                        switch (result.code) {
                                            case 0:
                                                if (!Util.Network.isConnected()) {
                                                    ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                                                } else {
                                                    ToastUtil.showToast(context, "获取数据失败", Toast.LENGTH_SHORT);
                                                }
                                                break;
                                            case 1:
                                                openChapter(fromChapterId, null);
                                                break;
                                            case 2:
                                            case 4:
                                                openChapter(fromChapterId, result.payInfo);
                                                break;
                                        }
                                        // With an Activity the flag is released on the UI thread,
                                        // after the result has been applied.
                                        reloadRequired = false;
                                    }
                                });
                            } else {
                                // Without an Activity the same handling runs directly on the
                                // executor thread, and the flag is released there.
                                switch (result.code) {
                                    case 0:
                                        if (!Util.Network.isConnected()) {
                                            ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                                        } else {
                                            ToastUtil.showToast(context, "获取数据失败", Toast.LENGTH_SHORT);
                                        }
                                        break;
                                    case 1:
                                        openChapter(fromChapterId, null);
                                        break;
                                    case 2:
                                    case 4:
                                        openChapter(fromChapterId, result.payInfo);
                                        break;
                                }
                                reloadRequired = false;
                            }
                        }
                    }
                });

        // The neighbour prefetch runs alongside the main download, and reloadRequired does not
        // guard it.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {

                        int preloadChapterId = fromChapterId - 1;
                        // The previous chapter is fetched only while its id stays above the book
                        // id; book id 800 and target 801 give 800, which is skipped.
                        if (!isChapterDownloaded(preloadChapterId) && preloadChapterId > bookItem.getBookId()) {
                            ChapterApi api = ChapterApi.instance();
                            api.downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), preloadChapterId, true);
                        }

                        preloadChapterId = fromChapterId + 1;
                        // The next chapter is fetched only up to book id plus chapter count; book
                        // id 800 with 50 chapters allows ids up to 850. Chapters already stored
                        // are not fetched.
                        if (!isChapterDownloaded(preloadChapterId) && preloadChapterId <= bookItem.getBookId() + bookItem.getChapterCount()) {
                            ChapterApi api = ChapterApi.instance();
                            final DLChapterResult result = api.downloadChapter(context, bookItem.getBookId(), bookItem.getBookName(), preloadChapterId, true);
                            // Codes 1, 2 and 4 go to prefetchChapter, with pay info only for 2 and
                            // 4; any other code is dropped.
                            if (SpeechNetLoader.this.context instanceof Activity) {
                                YYHandler.getInstance().runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (result.code) {
                                            case 1:
                                                prefetchChapter(null);
                                                break;
                                            case 2:
                                            case 4:
                                                prefetchChapter(result.payInfo);
                                                break;
                                        }
                                    }
                                });
                            } else {
                                switch (result.code) {
                                    case 1:
                                        prefetchChapter(null);
                                        break;
                                    case 2:
                                    case 4:
                                        prefetchChapter(result.payInfo);
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    private void preloadNextChapter() {
        // A value of 0 means the current chapter has no next chapter.
        final int preloadChapterId = currentChapter.getNextChapterIdValue();
        if (preloadChapterId == 0) {
            return;
        }

        // A stored chapter is skipped entirely, so prefetchChapter is not called from here for it.
        if (!isChapterDownloaded(preloadChapterId)) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                        @Override
                        public void run() {
                            ChapterApi chapterApi = ChapterApi.instance();
                            final DLChapterResult result = chapterApi.downloadChapter(context,
                                    bookItem.getBookId(), bookItem.getBookName(), preloadChapterId, true);
                            if (SpeechNetLoader.this.context instanceof Activity) {
                                YYHandler.getInstance().runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        switch (result.code) {
                                            case 1:
                                                prefetchChapter(null);
                                                break;
                                            case 2:
                                            case 4:
                                                prefetchChapter(result.payInfo);
                                                break;
                                        }
                                    }
                                });
                            } else {
                                switch (result.code) {
                                    case 1:
                                        prefetchChapter(null);
                                        break;
                                    case 2:
                                    case 4:
                                        prefetchChapter(result.payInfo);
                                        break;
                                }
                            }
                        }
                    });
        }
    }

    private void preloadPreviousChapter() {
        // Returns when no chapter has been loaded yet.
        if (currentChapter == null) {
            return;
        }
        final int preloadChapterId = currentChapter.getPreviousChapterIdValue();
        if (preloadChapterId == 0) {
            return;
        }

        // Downloads only; the stored chapter is not passed to prefetchChapter.
        if (!isChapterDownloaded(preloadChapterId)) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                        @Override
                        public void run() {
                            ChapterApi chapterApi = ChapterApi.instance();
                            chapterApi.downloadChapter(context,
                                    bookItem.getBookId(), bookItem.getBookName(), preloadChapterId, true);
                        }
                    });
        }
    }

    @Override
    protected boolean isChapterDownloaded(int chapterId) {
        // Callers download when this is false.
        return !BookDao.isChapterMissing(context, bookItem.getBookId(), chapterId);
    }

    @Override
    protected LoadResult loadAndStore(int chapterId, DLChapterPayInfo payInfo) {
        // The superclass does the load; this override only adds downloads around its result.
        LoadResult result = super.loadAndStore(chapterId, payInfo);
        if (result.success) {
            // After a successful load both neighbours are prefetched.
            preloadNextChapter();
            preloadPreviousChapter();
        } else {
            // On failure only loadStatus 1 leads to a download: with retries left the retry loop
            // runs, otherwise a single foreground fetch with neighbour prefetch.
            if (loadStatus == 1) {
                if (loadReason <= 0) {
                    preloadChapterAndNeighbors(chapterId, false);
                } else {
                    loadChapterWithRetry(chapterId);
                }
            }
        }

        return result;
    }

    @Override
    protected LoadResult switchToNextChapter(boolean isBg) {
        LoadResult result = super.switchToNextChapter(isBg);
        if (result.success) {
            preloadNextChapter();
        } else {
            // A failed forward switch fetches result.chapterId; with isBg true it is only stored,
            // not opened.
            preloadChapterAndNeighbors(result.chapterId, isBg);
        }

        return result;
    }

    @Override
    protected LoadResult switchToPrevChapter() {
        LoadResult result = super.switchToPrevChapter();
        if (result.success) {
            // A previous chapter with pay info stops the backward prefetch.
            if (!currentChapter.hasPayInfo()) {
                preloadPreviousChapter();
            }
        } else {
            // A failed backward switch always fetches in the foreground, so the downloaded chapter
            // is opened.
            preloadChapterAndNeighbors(result.chapterId, false);
        }

        return result;
    }
}
