/*
 * Bound service that downloads the chapters of queued books one task at a time. Callers use
 * DownloadBinder to add, toggle, pause or delete tasks and to register listeners; task records
 * live in DLBookEngine, pendingTasks holds the queue, and the running flag marks an active worker.
 * The worker runs on a single-thread executor, marks its task working, fetches chapter batches
 * through ChapterApi until done, paused, cancelled or offline, then stores the final status and
 * posts to the main thread to start the next queued task. Listener callbacks are always posted to
 * the main-looper handler.
 */
package com.evveza.adreader.service.download.book;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.evveza.adreader.bean.chapter.DLChapterResult;
import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.bistore.BiStoreEngine;
import com.evveza.adreader.bistore.BookDao;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DLBookService extends Service {
    private static final String TAG = "DLBookService";

    /**
     * Result codes returned by the ChapterDownloadCallback hooks and read from
     * DLChapterResult.loadResult; runDownload maps them onto task statuses.
     */
    public static final int RESULT_NO_NETWORK = -1;
    public static final int RESULT_CONTINUE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_PAUSED = 2;
    public static final int RESULT_CACHED = 3;
    public static final int RESULT_CANCELLED = 4;

    /**
     * A single thread, so chapter downloads never run in parallel.
     */
    private final ExecutorService executor;
    private final List<DLBookTask> pendingTasks;
    /**
     * Set by addAndStart before a worker starts and cleared at the end of runDownload, so a second
     * worker is not started while one runs.
     */
    private boolean running;
    /**
     * Volatile because binder calls set it while the worker's callbacks read and reset it on the
     * executor thread.
     */
    private volatile boolean pauseRequested;
    private Handler handler;
    private DLBookEngine engine = null;
    private List<ListenerEntry> listeners;

    public DLBookService() {
        executor = Executors.newSingleThreadExecutor();
        pendingTasks = Collections.synchronizedList(new ArrayList<DLBookTask>());
        running = false;
        pauseRequested = false;
    }

    /**
     * A bookId of 0 subscribes to every book; removeListener matches entries by context identity.
     */
    public class ListenerEntry {
        public DownloadListener2 listener;
        public int bookId;
        public Context context;

        public ListenerEntry(Context context, int bookId, DownloadListener2 listener) {
            this.context = context;
            this.bookId = bookId;
            this.listener = listener;
        }
    }

    public interface DownloadListener2 {
        void onDownloadChange(int bookId, int bookTotalChapterCount, int bookCurrentChapterId, int status);

        void onDownloadResponse(int bookId, int bookTotalChapterCount, int bookCurrentChapterId, int status, String msg);
    }

    public interface DownloadServiceApi {
        int getCurrentChapterId(int bookId);

        int getLatestChapterId(int bookId);

        int getChapterCount(int bookId);

        void toggleDownload(int bookId, String bookName, int chapterCount, int fromType);

        void addListener(Context context, int bookId, DownloadListener2 listener);

        void removeListener(Context context);

        boolean deleteTask(int bookId);

        String getStatusText(int bookId, int chapterCount);

        List<DLBookTask> getTasks();

        int getStatus(int bookId);

        void updateStatus(int bookId, int status, int chapterCount);

        boolean hasPendingChapters(int bookId, int chapterCount);

        void addTask(DLBookTask task);

        void clearTasks();
    }

    /**
     * Each lookup scans the engine's list; a book without a task reads as status 0, id 0, count 0
     * or false.
     */
    class DownloadBinder extends Binder implements DownloadServiceApi {
        DownloadBinder() {
        }

        private DLBookTask findTask(int bookId) {
            List<DLBookTask> tasks = DLBookService.this.engine.getTasks();

            for (DLBookTask task : tasks ) {
                if (task.getBookId() == bookId) {
                    return task;
                }
            }
            return null;
        }

        @Override
        public int getCurrentChapterId(int bookId) {
            DLBookTask task = this.findTask(bookId);
            if (task != null) {
                return task.getCurrentChapterId();
            }
            return 0;
        }

        @Override
        public int getLatestChapterId(int bookId) {
            DLBookTask task = this.findTask(bookId);
            if (task != null) {
                return task.getLatestChapterId();
            }
            return 0;
        }

        @Override
        public int getChapterCount(int bookId) {
            DLBookTask task = this.findTask(bookId);
            if (task != null) {
                return task.getChapterCount();
            }
            return 0;
        }

        @Override
        public void toggleDownload(int bookId, String bookName, int swidth, int fromType) {
            int bookDownState = this.getStatus(bookId);
            if(bookDownState == 0) {
                // 创建新任务并加入任务列表
                DLBookTask task = new DLBookTask(bookId, bookName, swidth, bookId + swidth, fromType);

                this.addTask(task);
                DLBookService.this.notifyResponse(bookId, swidth, bookId + 1, 1, "下载已启动");
            } else if(bookDownState == 4 || bookDownState == 3) {
                // 失败或暂停
                this.updateStatus(bookId, 1, swidth);
            } else if(bookDownState == 2 || bookDownState == 1) {
                // 下载中或等待中
                this.updateStatus(bookId, 3, swidth);
            } else if (bookDownState == 5) {
                // 判断是否有章节未下载
                if(this.hasPendingChapters(bookId, swidth)) {
                    this.updateStatus(bookId, 1, swidth);
                }
            }
        }

        @Override
        public void addListener(android.content.Context context, int bookId, DownloadListener2 listener) {
            DLBookService.this.listeners.add(new ListenerEntry(context, bookId, listener));
        }

        @Override
        public void removeListener(Context context) {
            // Removes only the first entry registered with this exact context object.
            int index = -1;
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i).context == context) {
                    index = i;
                    break;
                }
            }
            if (index >= 0)
                listeners.remove(index);
        }

        @Override
        public boolean deleteTask(int bookId) {
            // Dequeued first so a waiting task is not started; the engine then marks it 6 and
            // drops it, and a running worker's callbacks return RESULT_CANCELLED on seeing status
            // 6.
            DLBookTask task = this.findTask(bookId);
            if (task != null) {
                DLBookService.this.pendingTasks.remove(task);
            }
            return DLBookService.this.engine.removeTask(bookId);
        }

        @Override
        public String getStatusText(int bookId, int swidth) {
            DLBookTask task = this.findTask(bookId);
            if (task == null) {
                return "离线缓存";
            } else {
                int status = task.getStatus();
                String toast = "离线缓存";
                if (status == 0) {
                    toast = "离线下载";
                } else if (status == 1) {
                    toast = "等待中";
                } else if (status == 2) {
                    int currentChapterId = task.getCurrentChapterId();
                    // Percentage from the chapter id offset, e.g. bookId 5000, current 5010 and
                    // swidth 20 give 10 * 100 / 20 = 50%.
                    toast = (int) (1.0F * (float) (currentChapterId - bookId) * 100.0F / (float) swidth) + "%";
                } else if (status != 3 && status != 4) {
                    if (status == 5) {
                        toast = this.hasPendingChapters(bookId, swidth) ? "继续下载" : "已下载";
                    }
                } else {
                    toast = "继续下载";
                }

                return toast;
            }
        }

        @Override
        public int getStatus(int bookId) {
            DLBookTask task = this.findTask(bookId);
            if (task != null) {
                return task.getStatus();
            }
            return 0;
        }

        @Override
        public void updateStatus(int bookId, int status, int chapterCount) {
            DLBookTask task = this.findTask(bookId);
            if (task == null) {
                return;
            }
            switch(status) {
                case 1: // 开始下载
                    task.setStatus(1);
                    task.setChapterCount(chapterCount);
                    DLBookService.this.notifyResponse(bookId, task.getChapterCount(), task.getCurrentChapterId(), 1, "下载已启动");
                    DLBookService.this.addAndStart(task);
                    break;
                case 3: // 暂停下载
                    // A working task is paused by the worker the next time it consults its
                    // callbacks; any other task is paused here and dequeued.
                    if (task.getStatus() == 2) { // 正在下载，由下载线程处理暂停
                        DLBookService.this.pauseRequested = true;
                    } else {
                        task.setStatus(3);
                        DLBookService.this.pendingTasks.remove(task);
                    }

                    DLBookService.this.notifyResponse(bookId, task.getChapterCount(), task.getCurrentChapterId(), 3, "下载已暂停");
                default:
                    break;
            }
        }

        @Override
        public boolean hasPendingChapters(int bookId, int chapterCount) {
            DLBookTask task = this.findTask(bookId);
            if (task == null) {
                return false;
            }

            int current = task.getCurrentChapterId();
            int latest = task.getLatestChapterId();

            // True when the caller's count exceeds the stored one or the current chapter trails
            // the latest, e.g. current 5010 and latest 5020.
            return task.getChapterCount() < chapterCount || current < latest;
        }

        @Override
        public void addTask(DLBookTask task) {
            DLBookService.this.enqueue(task);
        }

        @Override
        public void clearTasks() {
            // Only the in-memory list is cleared; the database table is emptied by
            // DLBookEngine.clearTasks.
            if (DLBookService.this.engine != null && DLBookService.this.engine.tasks != null)
                DLBookService.this.engine.tasks.clear();
        }

        @Override
        public List<DLBookTask> getTasks() {
            return Collections.unmodifiableList(DLBookService.this.engine.getTasks());
        }
    }

    /**
     * Skips a finished task with no newer chapters (result 1); an existing or new task (2 or 3) is
     * saved and queued.
     */
    private void enqueue(DLBookTask task) {
        // 检查是否可以开始新任务
        int compareResult = this.compareWithExisting(task);

        if (compareResult != 1) {
            this.addAndStart(task);
        }
    }

    private void addAndStart(DLBookTask newTask) {
        // A task with bookId 0 is neither saved nor queued; the call then only runs the start
        // check.
        if (newTask.getBookId() != 0) {
            engine.saveTask(newTask);
            pendingTasks.add(newTask);
        }

        // 若无活动任务，直接执行
        if (pendingTasks.size() > 0 && !running) {
            running = true;
            startWorker(pendingTasks.get(0));
        }
    }

    // 1: 已完成且无新章节, 2: 任务已存在, 3: 新任务
    private int compareWithExisting(DLBookTask newTask) {
        // Only the first task with the same book id is compared.
        List<DLBookTask> tasks = engine.getTasks();

        for (DLBookTask task : tasks ) {
            if (task.getBookId() != newTask.getBookId()) {
                continue;
            }

            // 任务已完成且没有更新的章节
            if (task.getStatus() == 5
                    && task.getLatestChapterId() >= newTask.getLatestChapterId()) {
                return 1;
            }

            return 2;
        }

        return 3;
    }

    private void startWorker(DLBookTask task) {
        Runnable worker = () -> {
            runDownload(task);
        };

        executor.execute(worker);
    }

    /**
     * Runs on the executor thread. A failed chapter list fetch is printed and the download goes
     * on.
     */
    private void runDownload(DLBookTask task) {
        try {
            ChapterApi.instance().downloadChapterList(this, task.getBookId(), false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        task.setStatus(2); // STATUS_WORKING
        engine.saveTask(task);

        // 解析书籍ID与起始章节
        int startChapterId = task.getCurrentChapterId();
        // 0 means the task never started, so it begins at the book's first chapter id, bookId + 1.
        if (startChapterId == 0) {
            startChapterId = task.getBookId() + 1;
            task.setCurrentChapterId(startChapterId);
        }

        // Chapter ids run bookId + 1 .. bookId + count; e.g. bookId 5000 and count 20 give
        // 5001..5020 and totalChapterCount 19.
        task.setLatestChapterId(task.getBookId() + task.getChapterCount());
        int totalChapterCount = task.getLatestChapterId() - startChapterId;
        // Stays RESULT_CONTINUE if every chapter is already stored, which counts as finished
        // below.
        int result = 0;

        // 遍历章节下载
        int key = startChapterId;
        while (key <= task.getLatestChapterId()) {
            // This branch skips a chapter that is already downloaded.
            if (isChapterStored(task.getBookId(), key)) {
                // 跳过下载，直接更新进度
                task.setCurrentChapterId(key);
                notifyProgress(task, totalChapterCount);
                key++;
            } else {
                // Checked before each batch; no network ends the run with -1, which becomes
                // failed.
                if (!Util.Network.isConnected()) {
                    result = -1;
                    break;
                }
                // 执行网络下载
                DLChapterResult response = ChapterApi.instance().downloadBatchChapterGZip(this, task.getBookId(), task.getBookName(), key, false, new ChapterDownloadCallback() {

                    @Override
                    public void onChapterDownloaded(int bookId, int chapterId) {
                        task.setCurrentChapterId(chapterId);
                        notifyProgress(task, totalChapterCount);
                    }

                    @Override
                    public int onChapterCheck(int bookId, int chapterId) {
                        // Cancellation wins over the other checks; pause is checked last and the
                        // flag is reset once consumed so the next run does not pause at once.
                        if (task.getStatus() == 6) {
                            return RESULT_CANCELLED;
                        } else if (isChapterStored(bookId, chapterId)) {
                            task.setCurrentChapterId(chapterId);
                            notifyProgress(task, totalChapterCount);
                            return RESULT_CACHED;
                        } else if (!Util.Network.isConnected()) {
                            return RESULT_NO_NETWORK;
                        } else if (pauseRequested) {
                            pauseRequested = false; // 重置标志
                            return RESULT_PAUSED;
                        } else {
                            return RESULT_CONTINUE;
                        }
                    }

                    @Override
                    public int onBookCheck(int bookId) {
                        if (task.getStatus() == 6) {
                            return RESULT_CANCELLED;
                        } else if (!Util.Network.isConnected()) {
                            return RESULT_NO_NETWORK;
                        } else if (pauseRequested) {
                            pauseRequested = false; // 重置标志
                            return RESULT_PAUSED;
                        } else {
                            return RESULT_CONTINUE;
                        }
                    }
                });

                // A non-success code stops the loop with the batch's loadResult as the final
                // result.
                if (response.code != 1) {
                    result = response.loadResult;
                    break;
                }

                // 更新任务状态
                result = response.loadResult;
                // Stops when the batch reports no chapters remaining.
                if (response.remains <= 0) {
                    break;
                }
                key = task.getCurrentChapterId() + 1;
            }
        }

        // 处理最终结果
        if (result == RESULT_CONTINUE) { // STATUS_FINISHED
            task.setStatus(5);
            HashMap<String, String> data = new HashMap<>();
            data.put("bookId", String.valueOf(task.getBookId()));
            data.put("pageType", String.valueOf(task.getFromType()));
            BiStoreEngine.getInstance().logEvent("55-1-1", "show",
                    BiStoreEngine.getInstance().buildParamsWithArgs(0, "", data));
        } else if (result == RESULT_SUCCESS) { // STATUS_FINISHED
            task.setStatus(5);
        } else if (result == RESULT_PAUSED) { // STATUS_PAUSED
            task.setStatus(3);
        } else if (result == RESULT_CANCELLED) { // STATUS_DELETED
            task.setStatus(6);
        } else { // STATUS_FAILED
            task.setStatus(4);
        }

        // 更新数据库和状态
        notifyProgress(task, totalChapterCount);
        if (task.getStatus() == 6) {
            engine.removeTask(task.getBookId());
        } else {
            engine.saveTask(task);
        }

        // 清理并执行下一个任务
        pendingTasks.remove(task);
        running = false;
        postNextTask(new DLBookTask());
    }

    private void startTask(DLBookTask task) {
        this.addAndStart(task);
    }

    /**
     * While working, saves and notifies only on chapter ids that are multiples of interval, which
     * is count / 100 but at least 10: 3000 chapters give 30, 500 give 10. Once the status is not
     * 2, listeners hear every call. currentChapter is captured before posting so listeners get the
     * value at call time.
     */
    private void notifyProgress(DLBookTask task, int count) {
        int interval = count / 100;
        if (interval < 10) {
            interval = 10;
        }

        int currentChapter = task.getCurrentChapterId();
        int remainder = currentChapter % interval;
        if (remainder == 0) {
            engine.saveTask(task);
        }

        if (task.getStatus() != 2 || remainder == 0) {
            if (listeners != null) {
                for (ListenerEntry entry : listeners ) {
                    if (entry.bookId == 0 || entry.bookId == task.getBookId()) {
                        handler.post(() -> {
                            entry.listener.onDownloadChange(
                                    task.getBookId(),
                                    task.getChapterCount(),
                                    currentChapter,
                                    task.getStatus());
                        });
                    }
                }
            }
        }
    }

    private void notifyResponse(int bookId, int chapterCount, int currentChapterNo, int status, String msg) {
        if (listeners != null) {
            for (ListenerEntry entry : listeners ) {
                if (entry.bookId == 0 || entry.bookId == bookId) {
                    handler.post(() -> {
                        entry.listener.onDownloadResponse(
                                bookId,
                                chapterCount,
                                currentChapterNo,
                                status,
                                msg);
                    });
                }
            }
        }
    }

    private void postNextTask(DLBookTask task) {
        handler.post(() -> {
            startTask(task);
        });
    }

    /**
     * Stored means BookDao does not report the chapter as missing.
     */
    protected boolean isChapterStored(int bookId, int chapterId) {
        return !BookDao.isChapterMissing(this, bookId, chapterId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Listener callbacks and the next-task start are posted here to run on the main thread.
        handler = new Handler(getMainLooper());

        // 初始化引擎并加载任务列表
        engine = new DLBookEngine(this);
        List<DLBookTask> tasks = engine.getTasks();

        // 初始化所有任务的状态
        for (DLBookTask task : tasks ) {
            if (task.getStatus() != 5) {
                task.setStatus(3);
                engine.saveTask(task);
            }
        }

        // Copy-on-write so notify loops can iterate while binder calls add or remove entries.
        listeners = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        List<DLBookTask> tasks = engine.getTasks();
        for (DLBookTask task : tasks ) {
            if (task.getStatus() != 5) {
                task.setStatus(3);
                engine.saveTask(task);
            }
        }

        // 清理资源
        listeners.clear();
        // Clears only the engine's in-memory list; the records saved above stay in the database.
        engine.getTasks().clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
