/*
 * Keeps an in-memory list of read-history items mirrored in BookDatabase, loaded once in the
 * constructor and sorted newest-read first. Lookups scan the list by book id; adds and removals
 * change both the list and the matching database row. Most methods synchronize on the engine,
 * sharing one lock with sortByLastRead, while getItems returns the live list itself.
 */
package com.evveza.adreader.service.readHistory;

import android.content.Context;

import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 历史记录
 * 当前运行的Context,在整个运行的进程中，此引用不释放
 */
public class BookReadHistoryEngine
{
    private static final String TAG = "BookReadHistoryEngine";
    private Context context;
    /**
     * Null only inside reload; re-sorted by lastReadTime, descending, after loading and after each
     * save.
     */
    private List<BookReadHistoryItem> items;
    public BookReadHistoryEngine(Context context) {
        this.context = context;
        loadHistory();
    }


    /**
     * Linear scan returning the first match or -1; callers treat any negative as absent.
     */
    private synchronized int indexOfBook(int bookId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getBookId() == bookId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The null guard makes this a no-op once loaded, which is why reload nulls items first.
     */
    private void loadHistory() {
        if (items != null) {
            return;
        }

        items = new ArrayList<>();
        BookDatabase.getInstance(context).queryAll(items, BookReadHistoryItem.class);
        sortByLastRead();
    }

    /**
     * Returns true only for a new book; for a known one only the stored entry's lastReadTime
     * changes, set to the current millis as a string, and the passed item is not used. Any
     * exception returns false.
     */
    public synchronized boolean saveItem(BookReadHistoryItem bookShelfItem) {
        // 确保是是新添加一本书为True
        try {
            int index = indexOfBook(bookShelfItem.getBookId());
            if (index < 0) {
                items.add(bookShelfItem);
                //将实体类对象持久化到数据库中
                BookDatabase.getInstance(context).insert(bookShelfItem);
            }else {
                items.get(index).setLastReadTime(""+System.currentTimeMillis());
                //将实体类对象持久化到数据库中
                BookDatabase.getInstance(context).update(items.get(index));
            }
            // Moves the new or touched entry to the front by time.
            sortByLastRead();

            return index < 0;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public List<BookReadHistoryItem> getItems() {
        return items;
    }

    public synchronized void clearAll() {
        //将实体类对象持久化到数据库中
        BookDatabase.getInstance(context).clearTable(BookReadHistoryItem.class.getSimpleName());
    }

    public synchronized boolean removeByBookId(int bookId) {
        int index = indexOfBook(bookId);
        if (index < 0) {
            return false;
        }
        //从数据库中删除实体类对应的持久化数据
        BookDatabase.getInstance(context).delete(items.get(index));
        items.remove(index);
        return true;
    }

    /**
     * Out-of-range indexes fall back to 0, so -1 or size() returns the newest item; an empty list
     * still throws from get(0).
     */
    public synchronized BookReadHistoryItem getItemAt(int index) {
        if (index < 0 || index >= items.size()) {
            index = 0;
        }
        return items.get(index);

    }

    public synchronized BookReadHistoryItem getItemByBookId(int bookId) {
        int index = indexOfBook(bookId);
        if (index < 0) {
            return null;
        }
        return items.get(index);
    }

    /**
     * Returns the first item in list order where chapterIndex exceeds bookId by more than 1 or
     * displayOffset is positive; with bookId 100, chapterIndex 102 qualifies and 101 does not.
     */
    public BookReadHistoryItem findProgressItem() {
        if (this.items == null || this.items.size() == 0) {
            return null;
        }
        BookReadHistoryItem item;
        for (int i = 0; i < this.items.size(); i++) {
            item = this.items.get(i);
            if (item != null) {
                if (item.getChapterIndex() - item.getBookId() > 1 || item.getDisplayOffset() > 0) {
                    return item;
                }
            }
        }
        return null;
    }

    public synchronized boolean hasBook(int bookId) {
        int index;
        try {
            index = indexOfBook(bookId);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
        return index >= 0;
    }

    /**
     * Rejects a count below the stored one, so counts only grow; an equal count still rewrites the
     * row and returns true.
     */
    public synchronized boolean updateChapterCount(int bookId, int count) {
        int index = indexOfBook(bookId);
        if (index < 0) {
            return false;
        }
        if (count < items.get(index).getChapterCount()) {
            return false;
        }
        items.get(index).setChapterCount(count);
        //将实体类对象持久化到数据库中
        BookDatabase.getInstance(context).update(items.get(index));
        return true;
    }

    /**
     * For a known book the passed object itself gets the new time and is written, so the list
     * entry changes only if it is that same object; the sort is skipped when that object already
     * heads the list.
     */
    public synchronized void saveReadProgress(BookReadHistoryItem book) {
        try{
            // 保存阅读进度
            if (hasBook(book.getBookId())) {
                book.setLastReadTime(""+System.currentTimeMillis());
                //将实体类对象持久化到数据库中
                BookDatabase.getInstance(context).update(book);
            } else {
                saveItem(book);
            }
            if (items.get(0) != book) {
                sortByLastRead();
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Drops the cached list and re-queries the database.
     */
    public void reload() {
        items.clear();
        items = null;
        loadHistory();
    }

    public int size() {
        return items.size();
    }

    /**
     * Sorts descending by lastReadTime parsed as a long, e.g. "1800" before "1700"; a null or
     * non-numeric time throws, and the exception is printed and swallowed.
     */
    public synchronized void sortByLastRead() {
        try {
            for (BookReadHistoryItem item:items) {
            }
            Collections.sort(items, (item1, item2) -> Long.compare(Long.parseLong(item2.getLastReadTime()),Long.parseLong(item1.getLastReadTime())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
