/*
 * Adds network fetching to the paged reader's chapter switching. When a switch handled by
 * ReadPageManager fails, the chapter is downloaded in the background and loaded again on the UI
 * thread. When a switch succeeds, the neighbouring chapters are fetched ahead. Three shared fields
 * coordinate this: needRefresh lets only one foreground fetch run, pendingRecommend records that
 * the end page was requested, and pendingLoadState chooses between a retry loop and a single
 * download. Downloads run on the background executor at IMMEDIATE priority, and anything that
 * changes the page goes back through YYHandler's UI runner.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.widget.Toast;

import com.evveza.adreader.bean.chapter.DLChapterPayInfo;
import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.service.event.CloseEvent;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.ui.main.bookshelf.BookStatusChecker;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.util.Util;

import org.greenrobot.eventbus.EventBus;

public class ReadPageLoader extends ReadPageManager {

    /**
     * Passes every argument straight to ReadPageManager; this class adds no state of its own.
     */
    public ReadPageLoader(BookShelfItem bookItem, boolean autoOpenBook, BookReadWordsEngine bookWordsEngine, PagingViewHolder readPageViews) {
        super(bookItem, autoOpenBook, bookWordsEngine, readPageViews);
    }

    /**
     * Skips books that are blocked from downloading. needRefresh works as a single-flight flag and
     * is cleared once the download finishes; non-preload results clear it on the UI thread.
     */
    private void loadChapterAndNeighbors(int toChapterId, int displayOffset, int naturalOffset, boolean byPreload,
                                         boolean isFirstOpen, boolean isSeekBar) {
        if (BookStatusChecker.isDownloadBlocked(bookShelfItem.getBookId())) {
            return;
        }

        // A call made while a fetch is pending is dropped rather than queued, so its chapter and
        // offsets are lost.
        if (needRefresh) {
            return;
        }

        needRefresh = true;
        // Set before the task is submitted, so the field holds the requested id while its content
        // is still downloading.
        shownChapterId = toChapterId;
        // displayOffset 为 -1 表示定位到章节末页
        pendingRecommend = displayOffset == -1;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        ChapterApi chapterApi = ChapterApi.instance();
                        // Blocking network call on the executor thread; byPreload goes to
                        // ChapterApi unchanged and below also decides whether the result is shown
                        // at all.
                        final DLChapterResult result = chapterApi.downloadChapter(context,
                                bookShelfItem.getBookId(), bookShelfItem.getBookName(), toChapterId, byPreload);

                        // Preload results are never displayed; only the flags are cleared, on the
                        // background thread.
                        if (!byPreload) {
                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 0 shows a toast, 1 loads at the requested offsets, and
                                    // 2 and 4 load with the returned pay info; any other code
                                    // loads nothing but still releases the flags.
                                    switch (result.code) {
                                        case 0:
                                            // Without a connection only the toast is shown; with
                                            // one, the failure also posts a CloseEvent on the
                                            // EventBus.
                                            if (!Util.Network.isConnected()) {
                                                ToastUtil.showToast(context, "网络异常，请检查网络", Toast.LENGTH_SHORT);
                                            } else {
                                                ToastUtil.showToast(context, "获取数据失败", Toast.LENGTH_SHORT);
                                                EventBus.getDefault().post(new CloseEvent());
                                            }
                                            break;
                                        case 1:
                                            loadChapterAt(toChapterId, displayOffset, naturalOffset, null, isFirstOpen, isSeekBar);
                                            break;
                                        case 2:
                                        case 4:
                                            // Offsets are reset to 0, so a chapter that comes back
                                            // with pay info opens at its start even when the end
                                            // page was asked for.
                                            loadChapterAt(toChapterId, 0, 0, result.payInfo, isFirstOpen, isSeekBar);
                                            break;
                                    }
                                    // Released on the UI thread only after the result has been
                                    // applied; until then any further call to this method returns
                                    // at the needRefresh guard.
                                    needRefresh = false;
                                    pendingRecommend = false;
                                }
                            });
                        } else {
                            needRefresh = false;
                            pendingRecommend = false;
                        }

                    }
                });

        // The neighbour prefetch is a separate task that runs alongside the main download whatever
        // byPreload is, and needRefresh does not guard it.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {

                        int preloadChapterId = toChapterId - 1;
                        // The previous chapter is fetched only while its id stays above the book
                        // id; with book id 5000, target 5001 gives 5000, which is skipped.
                        if (!isChapterDownloaded(preloadChapterId) && preloadChapterId > bookShelfItem.getBookId()) {
                            ChapterApi api = ChapterApi.instance();
                            api.downloadChapter(context, bookShelfItem.getBookId(), bookShelfItem.getBookName(), preloadChapterId, true);
                        }

                        preloadChapterId = toChapterId + 1;
                        // The next chapter is fetched only up to book id plus chapter count; with
                        // book id 5000 and 120 chapters, ids up to 5120 qualify. Chapters already
                        // stored are not downloaded again.
                        if (!isChapterDownloaded(preloadChapterId) && preloadChapterId <= bookShelfItem.getBookId() + bookShelfItem.getChapterCount()) {
                            ChapterApi api = ChapterApi.instance();
                            final DLChapterResult result = api.downloadChapter(context, bookShelfItem.getBookId(), bookShelfItem.getBookName(), preloadChapterId, true);

                            // Only codes 1, 2 and 4 reach the one-argument preloadNextChapter,
                            // with pay info for 2 and 4; any other code is ignored.
                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    switch (result.code) {
                                        case 1:
                                            preloadNextChapter(null);
                                            break;
                                        case 2:
                                        case 4:
                                            preloadNextChapter(result.payInfo);
                                            break;
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * pendingLoadState is used here as the remaining-attempts counter. It is decremented for each
     * failure, with a 500 ms pause between attempts, and set to 0 on success.
     */
    private void retryLoadChapter(final int fromChapterId, int displayOffset, int naturalOffset) {
        // Shares the needRefresh guard with loadChapterAndNeighbors, so neither starts while the
        // other's fetch is running.
        if (needRefresh) {
            return;
        }

        needRefresh = true;
        shownChapterId = fromChapterId;
        pendingRecommend = displayOffset == -1;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        // 失败时每隔500ms重试，直到次数用完
                        while (pendingLoadState > 0) {
                            // Each attempt is a foreground download (byPreload false) of the same
                            // chapter.
                            final DLChapterResult result = ChapterApi.instance().downloadChapter(context, bookShelfItem.getBookId(), bookShelfItem.getBookName(), fromChapterId, false);
                            // Only code 1 counts as success, so pay-info codes 2 and 4 are retried
                            // like failures. Example: with pendingLoadState 3 and every attempt
                            // failing, three downloads run with about 1.5 s of sleep and the
                            // counter ends at 0, so the next failed switch takes the
                            // single-download path.
                            if (result.code == 1) {
                                pendingLoadState = 0;
                                YYHandler.getInstance().runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Loads the chapter again on the UI thread at the original
                                        // offsets; isFirstOpen and isSeekBar are always false on
                                        // this path.
                                        loadChapterAt(fromChapterId, displayOffset, naturalOffset, null, false, false);
                                    }
                                });
                                break;
                            } else {
                                try {
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                pendingLoadState--;
                            }
                        }
                        // Cleared on the background thread as soon as the loop ends, whether it
                        // succeeded or the attempts ran out.
                        needRefresh = false;
                        pendingRecommend = false;
                    }
                });
    }

    private void preloadNextChapter() {
        // A return value of 0 from getNextChapterId means there is no next chapter to fetch.
        final int preloadChapterId = getNextChapterId(currChapter);
        if (preloadChapterId == 0) {
            return;
        }

        // A chapter that is already stored is skipped, and the one-argument preloadNextChapter is
        // then not called for it.
        if (!isChapterDownloaded(preloadChapterId)) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                        @Override
                        public void run() {
                            ChapterApi chapterApi = ChapterApi.instance();
                            final DLChapterResult result = chapterApi.downloadChapter(context,
                                    bookShelfItem.getBookId(), bookShelfItem.getBookName(), preloadChapterId, true);

                            YYHandler.getInstance().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    switch (result.code) {
                                        case 1:
                                            preloadNextChapter(null);
                                            break;
                                        case 2:
                                        case 4:
                                            preloadNextChapter(result.payInfo);
                                            break;
                                    }
                                }
                            });
                        }
                    });
        }
    }

    private void preloadPreviousChapter() {
        // The previous chapter is only downloaded into storage; unlike the next-chapter preload,
        // no UI callback follows.
        final int preloadChapterId = currChapter.getPreviousChapterIdValue();
        if (preloadChapterId == 0) {
            return;
        }

        if (!isChapterDownloaded(preloadChapterId)) {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                    .submit(new PriorityRunnable(Priority.IMMEDIATE) {
                        @Override
                        public void run() {
                            ChapterApi chapterApi = ChapterApi.instance();
                            chapterApi.downloadChapter(context,
                                    bookShelfItem.getBookId(), bookShelfItem.getBookName(), preloadChapterId, true);
                        }
                    });
        }
    }

    @Override
    ChapterSwitchResult loadChapterResult(boolean isSeekBar, boolean isFirstOpen, int chapterId, int displayOffset, int naturalOffset, DLChapterPayInfo payInfo) {
        // The superclass does the actual switch; this override only adds network work around its
        // outcome.
        ChapterSwitchResult result = super.loadChapterResult(isSeekBar, isFirstOpen, chapterId, displayOffset, naturalOffset, payInfo);
        // On failure only pageLoadState 1 starts a download; any other state returns the failed
        // result unchanged.
        if (result.success) {
            // After a successful switch both neighbours are fetched in the background.
            preloadNextChapter();
            preloadPreviousChapter();
        } else {
            // On failure with state 1, retries are used while pendingLoadState is positive, and a single
            // download otherwise.
            if (pageLoadState == 1) {
                if (pendingLoadState <= 0) {
                    loadChapterAndNeighbors(chapterId, displayOffset, naturalOffset, false, isFirstOpen, isSeekBar);
                } else {
                    retryLoadChapter(chapterId, displayOffset, naturalOffset);
                }
            }
        }
        return result;
    }

    @Override
    ChapterSwitchResult loadNextChapter(boolean isBg) {
        ChapterSwitchResult result = super.loadNextChapter(isBg);
        if (result.success) {
            // After a forward switch only the following chapter is prefetched.
            preloadNextChapter();
        } else {
            // A failed forward switch fetches result.chapterId from its start; with isBg true the
            // fetch is a preload, so the chapter is stored but not displayed.
            loadChapterAndNeighbors(result.chapterId, 0, 0, isBg, false, false);
        }

        return result;
    }

    @Override
    ChapterSwitchResult loadPrevChapter(boolean isBg, boolean gotoEndPage, boolean isNeedSkipCover) {
        ChapterSwitchResult result = super.loadPrevChapter(isBg, gotoEndPage, isNeedSkipCover);
        if (result.success) {
            // A previous chapter that carries pay info starts no further backward prefetch.
            if (!currChapter.hasPayInfo()) {
                preloadPreviousChapter();
            }
        } else {

            // A request for the end page passes -1, which makes loadChapterAndNeighbors set
            // pendingRecommend; isNeedSkipCover is passed in the isSeekBar position.
            int displayOffset = gotoEndPage ? -1 : 0;
            loadChapterAndNeighbors(result.chapterId, displayOffset, 0, isBg, false, isNeedSkipCover);
        }
        return result;
    }

    @Override
    public boolean isChapterDownloaded(int chapterId) {
        // Callers download only when it is false.
        return !BookDao.isChapterMissing(context, bookShelfItem.getBookId(), chapterId);
    }

}
