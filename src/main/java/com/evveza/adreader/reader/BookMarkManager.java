/*
 * Keeps a book's bookmarks in memory, grouped by chapter index, and writes the full set back
 * through BookDao after each change. load() fills the cache from the database. Adding a mark sorts
 * that chapter's list on a background executor, then returns to the main thread to store the list
 * and persist it. The removal and clear methods change the cache at once and queue the same
 * background save. The reversed flag controls the sort direction for later sorts.
 */
package com.evveza.adreader.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.evveza.adreader.bistore.BookDao;
import com.evveza.adreader.model.BookMarkItem;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BookMarkManager {
    //章节所有标签
    private SparseArray<List<BookMarkItem>> chapterMarks;
    private int bookId;
    /**
     * Flips sort order to descending chapter and offset; it is read only when a sort runs, so
     * existing lists keep their order until re-sorted.
     */
    private boolean reversed;

    public BookMarkManager(Context context, int bookId) {
        reversed = false;
        load(context, bookId);
    }

    /**
     * A mark counts as inside a range when its display offset lies in the half-open interval
     * [startLocation, endLocation).
     */
    private boolean containsMark(int chapterId, int startLocation, int endLocation) {
        if (chapterMarks == null)
            return false;
        List<BookMarkItem> cms = chapterMarks.get(chapterId);
        if (cms != null && cms.size() > 0) {
            for (BookMarkItem mk : cms) {
                if (mk.getDisplayOffset() >= startLocation && mk.getDisplayOffset() < endLocation) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs on the main thread after the sort, stores the sorted list under the mark's chapter, and
     * then saves.
     */
    private void onChapterMarksLoaded(BookMarkItem markItem, List<BookMarkItem> marks, Context context) {
        chapterMarks.put(markItem.getChapterIndex(), marks);
        saveMarks(context);
    }

    /**
     * Appends each mark to its chapter's list in the order given, so the sorted order from load()
     * carries into each chapter.
     */
    private void addMarksToCache(List<BookMarkItem> marks) {
        for (BookMarkItem bm : marks) {
            List<BookMarkItem> cms = chapterMarks.get(bm.getChapterIndex());
            if (cms == null)
                cms = new ArrayList<>();
            cms.add(bm);
            chapterMarks.put(bm.getChapterIndex(), cms);
        }
    }

    /**
     * getAllMarks() is evaluated when the task runs, not when it is queued, so the save writes
     * whatever the cache holds at that moment.
     */
    private void saveMarks(Context context) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(
                new PriorityRunnable(Priority.IMMEDIATE) {
                    @Override
                    public void run() {
                        BookDao.saveBookMarks(context, bookId, getAllMarks());
                    }
                });
    }

    /**
     * Sorts in place by chapter index, then by display offset. With reversed false, marks (chapter
     * 3, offset 10) and (chapter 2, offset 50) end up with chapter 2 first; with reversed true,
     * chapter 3 comes first. The callback runs on the background thread.
     */
    private void sortAsync(List<BookMarkItem> marks, final FinishCallback finished) {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(
                new PriorityRunnable(Priority.HIGH) {
                    @Override
                    public void run() {
                        if (marks != null && marks.size() > 0) {
                            Collections.sort(marks, new Comparator<BookMarkItem>() {
                                @Override
                                public int compare(BookMarkItem o1, BookMarkItem o2) {
                                    if (o1.getChapterIndex() != o2.getChapterIndex())
                                        return reversed ? o2.getChapterIndex() - o1.getChapterIndex() : o1.getChapterIndex() - o2.getChapterIndex();
                                    else
                                        return reversed ? o2.getDisplayOffset() - o1.getDisplayOffset() : o1.getDisplayOffset() - o2.getDisplayOffset();
                                }
                            });
                        }
                        if (finished != null)
                            finished.onFinish();
                    }
                });
    }

    public void addMark(final Context context, String chapterName, String displayText,
                        final int chapterId, int index, int start, int end, int markStart) {
        // A mark whose offset already falls in [start, end) of this chapter blocks a new one, so
        // one page holds at most one added mark. A cache that was never created makes the call a
        // no-op.
        if (containsMark(chapterId, start, end))
            return;
        if (chapterMarks == null)
            return;
        final BookMarkItem bookMark = new BookMarkItem();
        bookMark.setChapterName(chapterName);
        bookMark.setMarkName(displayText);
        bookMark.setChapterIndex(chapterId);
        bookMark.setProgress(index);
        // markStart, not start or end, is the offset later range checks compare against.
        bookMark.setDisplayOffset(markStart);
        bookMark.setCreateTime(new Date());

        List<BookMarkItem> chapterMarks = this.chapterMarks.get(chapterId);
        if (chapterMarks == null) {
            chapterMarks = new ArrayList<>();
            this.chapterMarks.put(chapterId, chapterMarks);
        }
        // The new mark is added to the cached list right away, and a new chapter's list goes into
        // the cache at once as well.
        chapterMarks.add(bookMark);
        // The list is captured in a final local so both lambdas can use it.
        final List<BookMarkItem> finalMarks = chapterMarks;
        sortAsync(chapterMarks, () -> new Handler(Looper.getMainLooper()).post(() -> onChapterMarksLoaded(bookMark, finalMarks, context)));
    }

    /**
     * Clearing the cache and then saving replaces the stored bookmarks with an empty set.
     */
    public void clearMarks(Context context) {
        if (chapterMarks != null) {
            chapterMarks.clear();
        }
        saveMarks(context);
    }

    /**
     * Keeps only the marks outside [start, end], both ends inclusive. With start 100 and end 200,
     * offsets 50, 150 and 250 leave 50 and 250. A chapter with nothing left is removed from the
     * cache.
     */
    public void removeMarksInRange(Context context, int chapterId, int start, int end) {
        if (chapterMarks == null)
            return;
        List<BookMarkItem> chapterMarks = this.chapterMarks.get(chapterId);
        List<BookMarkItem> removeItems = new ArrayList<>();
        if (chapterMarks != null && chapterMarks.size() > 0) {
            for (BookMarkItem bm : chapterMarks) {
                if (bm.getDisplayOffset() < start || bm.getDisplayOffset() > end)
                    removeItems.add(bm);
            }
        }
        if (removeItems.size() > 0)
            this.chapterMarks.put(chapterId, removeItems);
        else
            this.chapterMarks.remove(chapterId);
        saveMarks(context);
    }

    /**
     * The mark is removed from the list with List.remove, which matches by equals. An emptied
     * chapter list is removed so it does not linger as an empty entry.
     */
    public void removeMark(Context context, BookMarkItem mark) {
        if (chapterMarks == null)
            return;
        List<BookMarkItem> chapterMarks = this.chapterMarks.get(mark.getChapterIndex());
        if (chapterMarks != null) {
            if (chapterMarks.size() > 0)
                chapterMarks.remove(mark);
            if (chapterMarks.size() <= 0)
                this.chapterMarks.remove(mark.getChapterIndex());
        }
        saveMarks(context);
    }

    public SparseArray<List<BookMarkItem>> getChapterMarks() {
        return chapterMarks;
    }

    /**
     * Flattens the cache in ascending chapter-key order, as SparseArray keeps keys sorted, and
     * keeps each chapter's own list order. Returns null only before the cache exists.
     */
    public List<BookMarkItem> getAllMarks() {
        if (chapterMarks == null)
            return null;
        List<BookMarkItem> allMarks = new ArrayList<>();
        for (int i = 0; i < chapterMarks.size(); i++) {
            allMarks.addAll(chapterMarks.valueAt(i));
        }
        return allMarks;
    }

    public boolean isReversed() {
        return reversed;
    }

    public boolean hasMark(int chapterIndex, int start, int end) {
        return containsMark(chapterIndex, start, end);
    }

    /**
     * Clears the cache first, so switching books never mixes marks. The database read happens on
     * the calling thread; the cache is filled later on the main thread after the background sort,
     * and stays empty when the book has no marks.
     */
    public synchronized void load(final Context context, int bid) {
        this.bookId = bid;
        if (chapterMarks == null)
            chapterMarks = new SparseArray<>();
        chapterMarks.clear();
        final List<BookMarkItem> cms = BookDao.getBookMarks(context, bookId);

        if (cms != null && cms.size() > 0) {
            //第一次要先排序
            sortAsync(cms, () -> new Handler(Looper.getMainLooper()).post(() -> addMarksToCache(cms)));
        }
    }

    public void toggleReversed() {
        this.reversed = !this.reversed;
    }

    private interface FinishCallback {
        void onFinish();
    }
}
