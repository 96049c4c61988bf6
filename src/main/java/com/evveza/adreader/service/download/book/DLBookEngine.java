/*
 * Keeps book download tasks in an in-memory list mirrored to BookDatabase, looked up by book id.
 * The list is loaded once in the constructor; each change method edits the list entry and then
 * writes it to the database. Lookups and changes are synchronized on the engine, but getTasks and
 * getTaskCount are not, and getTasks returns the live list, which DLBookService reads and clears
 * directly.
 */
package com.evveza.adreader.service.download.book;

import android.content.Context;

import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.bistore.BookDatabase;

import java.util.ArrayList;
import java.util.List;

public class DLBookEngine {
    private static final String TAG = "DLBookEngine";

    private Context context;
    List<DLBookTask> tasks;

    public DLBookEngine(Context context) {
        this.context = context;
        loadTasks();
    }

    private synchronized DLBookTask findTask(int bookId) {
        int i = indexOfTask(bookId);
        if (i >= 0) {
            return tasks.get(i);
        }
        return null;
    }

    /**
     * Linear scan returning the first match, or -1 when no task has this book id.
     */
    private synchronized int indexOfTask(int bookId) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getBookId() == bookId) {
                return i;
            }
        }
        return -1;
    }

    private void loadTasks() {
        // Loads only once; later calls keep the existing list.
        if (tasks != null) {
            return;
        }
        tasks = new ArrayList<>();
        BookDatabase.getInstance(context).queryAll(tasks, DLBookTask.class);
    }

    /**
     * Empties the database table named after DLBookTask; the in-memory list is left as it is.
     */
    public synchronized void clearTasks() {
        BookDatabase.getInstance(context).clearTable(DLBookTask.class.getSimpleName());
    }

    public synchronized boolean removeTask(int bookId) {
        int i = indexOfTask(bookId);
        if (i < 0) {
            return false;
        }
        // Status 6 is set on the list's object before it is dropped, so a worker still holding
        // that object sees the deletion through its status checks.
        tasks.get(i).setStatus(6);//删除状态
        BookDatabase.getInstance(context).delete(tasks.get(i));
        tasks.remove(i);
        return true;
    }

    public List<DLBookTask> getTasks() {
        return tasks;
    }

    /**
     * Inserts when the book id is new; otherwise copies counts, chapter ids and status onto the
     * existing entry and issues a database update. Returns false if either step throws.
     */
    public synchronized boolean saveTask(DLBookTask task) {
        try {
            DLBookTask current = findTask(task.getBookId());

            if (current == null) {
                tasks.add(task);
                BookDatabase.getInstance(context).insert(task);
            } else {
                current.setChapterCount(task.getChapterCount());
                current.setLatestChapterId(task.getLatestChapterId());
                current.setCurrentChapterId(task.getCurrentChapterId());
                current.setStatus(task.getStatus());
                BookDatabase.getInstance(context).update(task);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public int getTaskCount() {
        return tasks.size();
    }

    /**
     * Returns false without writing when the book has no task.
     */
    public synchronized boolean updateChapterInfo(int bookId, int chapterCount, int latestChapterId) {
        DLBookTask task = findTask(bookId);

        if (task == null) {
            return false;
        }
        task.setChapterCount(chapterCount);
        task.setLatestChapterId(latestChapterId);
        BookDatabase.getInstance(context).update(task);
        return true;
    }

    public synchronized boolean updateCurrentChapter(int bookId, int currentChapterId) {
        DLBookTask task = findTask(bookId);
        if (task == null) {
            return false;
        }
        task.setCurrentChapterId(currentChapterId);
        BookDatabase.getInstance(context).update(task);
        return true;
    }

}
