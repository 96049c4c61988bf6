/*
 * Tracks which chapters of a book are unlocked as a list of chapter-id ranges, each including its
 * start and excluding its end, loaded from BookDatabase when the manager is built. unlockChapters
 * counts forward past chapters that are already unlocked, then either widens an adjacent or
 * overlapping stored range in place or inserts a new range and reloads the list.
 */
package com.evveza.adreader.reader;

import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.model.SuperUnlockRange;

import java.util.ArrayList;
import java.util.List;

public class SuperUnlockManager {
    int bookId;
    List<SuperUnlockRange> ranges;

    public SuperUnlockManager(int bookId) {
        this.bookId = bookId;
        this.ranges = new ArrayList<>();
        loadRanges(bookId);
    }

    private void loadRanges(int bookId) {
        String sql = "bookId=?";
        String[] array = new String[1];
        array[0] = bookId + "";
        // Fills ranges with this book's rows, sorted by startChapterId.
        BookDatabase.getInstance(null).query(ranges, SuperUnlockRange.class, sql, array, "startChapterId");
    }

    /**
     * Ranges are half-open: a range of 5 to 7 unlocks chapters 5 and 6.
     */
    public boolean isChapterUnlocked(int cid) {
        for (SuperUnlockRange range : ranges) {
            if (cid >= range.getStartChapterId() && cid < range.getEndChapterId())
                return true;
        }
        return false;
    }

    /**
     * Skips chapters that are already unlocked while counting. With range [5,7), start 3 and count
     * 4 unlock 3, 4, 7 and 8, leaving rChapterId at 9, one past the last chapter unlocked.
     */
    public synchronized void unlockChapters(int startChapterId, int unLockCount) {
        int rChapterId = startChapterId;
        int count = unLockCount;
        while (count > 0) {
            if (!isChapterUnlocked(rChapterId)) {
                count--;
            }
            rChapterId++;
        }
        SuperUnlockRange updateRangeFirst = null;
        SuperUnlockRange updateRangeLast = null;
        // Bounds are checked inclusively here, so a range ending exactly at startChapterId, or
        // starting exactly at rChapterId, is treated as touching and gets extended.
        for (SuperUnlockRange item : ranges) {
            if (startChapterId >= item.getStartChapterId() && startChapterId <= item.getEndChapterId())
                updateRangeFirst = item;
            if (rChapterId >= item.getStartChapterId() && rChapterId <= item.getEndChapterId())
                updateRangeLast = item;
        }
        boolean rangeUpdated = false;
        if (updateRangeFirst != null && rChapterId > updateRangeFirst.getEndChapterId()) {
            updateRangeFirst.setEndChapterId(rChapterId);
            BookDatabase.getInstance(null).update(updateRangeFirst);
            rangeUpdated = true;
        }
        if (updateRangeLast != null && startChapterId < updateRangeLast.getStartChapterId()) {
            updateRangeLast.setStartChapterId(startChapterId);
            BookDatabase.getInstance(null).update(updateRangeLast);
            rangeUpdated = true;
        }
        // When no stored range was widened, a new range from startChapterId to rChapterId is
        // inserted. The list is then reloaded so it holds the database rows.
        if (!rangeUpdated) {
            SuperUnlockRange superUnlockRange = new SuperUnlockRange(bookId, startChapterId, rChapterId);
            BookDatabase.getInstance(null).insert(superUnlockRange);
            ranges.clear();
            loadRanges(bookId);
        }
    }
}
