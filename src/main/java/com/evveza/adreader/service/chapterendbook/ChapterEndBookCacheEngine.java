/*
 * Keeps an in-memory list of chapter-end cache books that mirrors a BookDatabase table. The list
 * is loaded once at construction, and each change is then written to both the list and the
 * database. Books are found by a linear scan on book ID, so the ID works as the key, and saveBook
 * treats a matching ID as an update. Per-book show counters are read and incremented here, and
 * getFullyShownBooks selects the books whose current count has reached the maximum. reload
 * discards the list and queries the table again.
 */
package com.evveza.adreader.service.chapterendbook;

import android.content.Context;

import com.evveza.adreader.bistore.BookDatabase;
import com.evveza.adreader.model.ChapterEndCacheBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 章末书籍缓存引擎
 */
public class ChapterEndBookCacheEngine {
    private static final String TAG = "ChapterEndBookCacheEngine";

    /**
     * Application context, used to reach the BookDatabase singleton on every load and write.
     */
    private Context context;
    /**
     * In-memory copy of the table. Its order is the database query order followed by any appends
     * from saveBook, and getBookAt indexes into it.
     */
    private List<ChapterEndCacheBook> books;

    public ChapterEndBookCacheEngine(Context context) {
        this.context = context;
        loadBooks();
    }

    /**
     * 查找书籍索引
     * @param bookId 书籍ID
     * @return 索引，未找到返回-1
     */
    private synchronized int indexOfBook(int bookId) {
        // Linear scan where the first match wins. If the table ever holds two books with the same
        // ID, the later one is never found.
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).getBookId() == bookId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 加载章末书籍列表
     */
    private void loadBooks() {
        // This guard makes the query run only once. reload sets the field to null first so that
        // the query runs again.
        if (books != null) {
            return;
        }
        books = new ArrayList<>();
        // queryAll fills the passed list in place rather than returning a new one.
        BookDatabase.getInstance(context).queryAll(books, ChapterEndCacheBook.class);
    }

    /**
     * 保存章末书籍
     * @param book 书籍
     * @return 新增返回true，更新或失败返回false
     */
    public synchronized boolean saveBook(ChapterEndCacheBook book) {
        try {
            int index = indexOfBook(book.getBookId());
            // A new ID is appended and inserted. An existing ID is replaced at the same index and
            // then updated, so its list position is kept.
            if (index < 0) {
                books.add(book);
                BookDatabase.getInstance(context).insert(book);
            } else {
                books.set(index, book);
                BookDatabase.getInstance(context).update(book);
            }
            // For example, saving ID 7 when it is absent returns true, and saving ID 7 a second
            // time returns false.
            return index < 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 获取章末书籍列表
     * @return 书籍列表
     */
    public List<ChapterEndCacheBook> getBooks() {
        // Returns the live list rather than a copy. Callers see later changes, and any edits they
        // make to it do not reach the database.
        return books;
    }

    /**
     * 清空数据库中的章末书籍
     */
    public synchronized void clearAll() {
        // The table is named by the model class's simple name. The database is cleared before the
        // in-memory list.
        BookDatabase.getInstance(context).clearTable(ChapterEndCacheBook.class.getSimpleName());
        books.clear();
    }

    /**
     * 移除书籍
     * @param bookId 书籍ID
     * @return 成功返回true
     */
    public synchronized boolean removeBook(int bookId) {
        int index = indexOfBook(bookId);
        if (index < 0) {
            return false;
        }

        // The object held in the list is passed to delete, then removed from the list.
        BookDatabase.getInstance(context).delete(books.get(index));
        books.remove(index);
        return true;
    }

    /**
     * 根据索引获取书籍
     * @param index 索引
     * @return 书籍，列表为空返回null
     */
    public synchronized ChapterEndCacheBook getBookAt(int index) {
        // An out-of-range index falls back to 0 instead of failing. For example, index 5 on a
        // three-book list returns the first book. An empty list gives null.
        if (index < 0 || index >= books.size()) {
            index = 0;
        }
        return books.isEmpty() ? null : books.get(index);
    }

    /**
     * 根据书籍ID获取书籍
     * @param bookId 书籍ID
     * @return 书籍，未找到返回null
     */
    public synchronized ChapterEndCacheBook getBook(int bookId) {
        int index = indexOfBook(bookId);
        if (index < 0) {
            return null;
        }
        return books.get(index);
    }

    /**
     * 获取当前展示次数
     * @param bookId 书籍ID
     * @return 展示次数
     */
    public synchronized int getCurrentShowCount(int bookId) {
        // A book ID of 0 returns 0 at once, without a lookup; getMaxShowCount does the same.
        if (bookId == 0) {
            return 0;
        }

        ChapterEndCacheBook book = getBook(bookId);
        return book != null ? book.getCurrentShowCount() : 0;
    }

    /**
     * 获取最大展示次数
     * @param bookId 书籍ID
     * @return 最大展示次数
     */
    public synchronized int getMaxShowCount(int bookId) {
        if (bookId == 0) {
            return 0;
        }

        ChapterEndCacheBook book = getBook(bookId);
        return book != null ? book.getMaxShowCount() : 0;
    }

    /**
     * 获取所有已满次数的书籍
     * @return 已满次数的书籍列表
     */
    public List<ChapterEndCacheBook> getFullyShownBooks() {
        List<ChapterEndCacheBook> result = new ArrayList<>();
        if (books == null) {
            return result;
        }

        for (int i = 0; i < books.size(); i++) {
            ChapterEndCacheBook book = books.get(i);
            // A book counts as fully shown when current >= max. This means a book with max 0
            // qualifies immediately, for example with counts 0 and 0.
            if (book.getCurrentShowCount() >= book.getMaxShowCount()) {
                result.add(book);
            }
        }
        return result;
    }

    /**
     * 是否包含书籍
     * @param bookId 书籍ID
     * @return 包含返回true
     */
    public synchronized boolean hasBook(int bookId) {
        try {
            int index = indexOfBook(bookId);
            return index >= 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * 更新书籍信息
     * @param book 书籍
     */
    public synchronized void updateBook(ChapterEndCacheBook book) {
        try {
            // For a known ID only the database row is updated. The list keeps the object it
            // already holds for that ID, whereas saveBook replaces it.
            if (hasBook(book.getBookId())) {
                BookDatabase.getInstance(context).update(book);
            } else {
                saveBook(book);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 增加展示次数
     * @param bookId 书籍ID
     * @return 成功返回true
     */
    public synchronized boolean incrementShowCount(int bookId) {
        int index = indexOfBook(bookId);
        if (index < 0) {
            return false;
        }

        // Changes the object held in the list and then persists it, so anyone holding that same
        // instance from getBook sees the new count. For example, 2 becomes 3.
        int currentShowCount = books.get(index).getCurrentShowCount();
        books.get(index).setCurrentShowCount(currentShowCount + 1);
        BookDatabase.getInstance(context).update(books.get(index));
        return true;
    }

    /**
     * 从数据库重新加载
     */
    public void reload() {
        books.clear();
        // Setting the field to null lets the guard in loadBooks pass, so a fresh list is built.
        books = null;
        loadBooks();
    }

    public int size() {
        // Size of the in-memory list, which the constructor has already loaded.
        return books.size();
    }
}
