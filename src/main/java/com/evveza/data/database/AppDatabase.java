/*
 * Room database holding the read-history and removed-bookshelf tables, opened lazily as one shared
 * instance and closed again 30 seconds after the last getInstance call. getInstance refuses the
 * main thread, builds the instance under the class lock, cancels any pending close and schedules a
 * new one. scheduleClose uses a generation counter and the instance hash so that a stale delayed
 * task does nothing. Each DAO getter first runs a one-time move of older data into its table: a
 * reflectively loaded history store, or a '|'-joined key-value string.
 */
package com.evveza.data.database;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.gallatec.coroutine.Dispatcher;
import com.gallatec.coroutine.handler.Job;
import com.gallatec.coroutine.handler.TaskScheduler;
import com.gallatec.multi.DataStore;
import com.evveza.common.YYLog;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.DatabaseUpConf;
import com.evveza.data.database.dao.BookReadHistoryDao;
import com.evveza.data.database.dao.BookShelfDeleteDao;
import com.evveza.data.database.exception.WrongThreadException;
import com.evveza.data.database.model.BookReadHistoryItem;
import com.evveza.data.database.model.BookShelfDeleteItem;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Schema version 3 is reached from older files through MIGRATION_1_2 then MIGRATION_2_3; raising
 * the version needs another Migration added in getInstance, or Room cannot open an older file.
 */
@Database(entities = {BookReadHistoryItem.class, BookShelfDeleteItem.class},
        version = 3, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private final static String TAG = "Database";

    private static volatile AppDatabase instance;
    // Hash of the most recently built instance, read and written only under the class lock.
    private static int instanceHash;
    // Pending delayed close, or null; each getInstance cancels it and schedules a fresh one.
    private static volatile Job closeTask;
    // Bumped on every schedule, guarded by the class lock; only the latest close task may run.
    private static int closeGeneration;
    private final static int CLOSE_DELAY_MS = 30000;

    private final static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Existing rows get pushState 1; SQLite accepts a NOT NULL column added by ALTER TABLE
            // only when it has a non-null default.
            database.execSQL("ALTER TABLE `BookReadHistoryItem` ADD COLUMN `pushState` INTEGER NOT NULL DEFAULT 1");
        }
    };

    private final static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Its columns must match what onValidateSchema expects for BookShelfDeleteItem, or
            // opening a migrated file fails validation.
            database.execSQL("CREATE TABLE `BookShelfDeleteItem` (`bookId` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        }
    };

    protected abstract BookReadHistoryDao bookReadHistoryDao();

    // One-time copy of the read history kept by the legacy store, loaded via reflection
    @SuppressWarnings("rawtypes")
    private void moveReadHistoryFromOldStore() {
        // Runs only while the readHistory flag is false. The flag is set even when no rows came
        // back, so a successful run happens once. Any exception, including a missing class, is
        // logged and leaves the flag false, so the next DAO request tries again.
        try {
            DataStore dataStore = DataStore.INSTANCE;
            if (!dataStore.getConf(DatabaseUpConf.class).getReadHistory()) {
                Class clazz = Class.forName("com.evveza.adreader.h.d.c");
                Method getInstance = clazz.getMethod("getInstance");
                Object store = getInstance.invoke(null);
                Method loadData = clazz.getMethod("loadData", List.class, Class.class);
                List<BookReadHistoryItem> result = new ArrayList<>();
                // The empty list is handed to loadData and only read afterwards, so any rows must
                // be added to it by that call.
                loadData.invoke(store, result, BookReadHistoryItem.class);
                if (result.size() > 0) {
                    bookReadHistoryDao().insert(result.toArray(new BookReadHistoryItem[0]));
                    YYLog.logD(TAG, "move up table 'BookReadHistoryItem' success!");
                }
                dataStore.getConf(DatabaseUpConf.class).setReadHistory(true);
            }

        } catch (Exception e) {
            YYLog.logE(TAG, "move BookReadHistoryItem table error");
        }
    }

    protected abstract BookShelfDeleteDao bookShelfDeleteDao();

    // Moves the '|'-separated removed book ids from the key-value store into the table
    private void moveRemovedBookIds() {
        // Each part that is non-empty and all digits is inserted, and other parts are skipped; for
        // example "12|x|7" inserts 12 and 7.
        String rs = DefaultKV.getInstance(Util.getApp()).getValue("removed_bookid", "");
        if (TextUtils.isEmpty(rs))
            return;
        String[] arr = rs.split("\\|");
        // A value of only separators, such as "||", splits to an empty array and returns here with
        // the key left as it is.
        if (arr.length <= 0)
            return;
        for (String idStr : arr) {
            if (TextUtils.isEmpty(idStr) || !TextUtils.isDigitsOnly(idStr))
                continue;
            BookShelfDeleteItem item = new BookShelfDeleteItem();
            item.bookId = Integer.parseInt(idStr);
            bookShelfDeleteDao().insert(item);
        }
        // Cleared only after the loop, so an exception partway through leaves the string for the
        // next call.
        DefaultKV.getInstance(Util.getApp()).putValue("removed_bookid", "");
    }

    // Closes the database after a period without access
    static synchronized void scheduleClose(int hash) {
        // Each call takes a new generation number. A task whose number no longer matches does
        // nothing when it fires, so only the task from the last call can close.
        final int generation = ++closeGeneration;
        closeTask = TaskScheduler.executeDelay(Dispatcher.IO, () -> {
            synchronized (AppDatabase.class) {
                if (hash ==  instanceHash && generation == closeGeneration) {
                    if (null != instance && instance.isOpen()) {
                        instance.close();
                        instance = null;
                        YYLog.logE(TAG, "closed");
                    }
                }
                // Only the latest task clears closeTask, so an older task cannot drop the
                // reference to a newer pending one.
                if (generation == closeGeneration) {
                    closeTask = null;
                }
            }
        }, CLOSE_DELAY_MS);
    }

    public static AppDatabase getInstance() {
        // Throws WrongThreadException on the main looper's thread; any other thread may call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            throw new WrongThreadException("AppDatabase can not called in main thread！");
        }
        synchronized (AppDatabase.class) {
            if (null == instance) {
                instance = Room.databaseBuilder(Util.getApp(), AppDatabase.class, "yy_database.db")
                        .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                        .build();
                instanceHash = instance.hashCode();
                YYLog.logE(TAG, "open");
            }

            // Each access pushes the close back by a full 30 s, so the database stays open while
            // calls keep coming.
            if (null != closeTask) {
                closeTask.cancel();
                closeTask = null;
            }
            // scheduleClose takes the same class lock, which this thread already holds, so the
            // call re-enters it.
            scheduleClose(instanceHash);
        }
        return instance;
    }

    public BookReadHistoryDao getBookReadHistoryDao() {
        BookReadHistoryDao dao = bookReadHistoryDao();
        // Locking the DAO keeps two threads from running the move at once; later calls still enter
        // it, and it returns early once its flag is set.
        synchronized (dao) {
            moveReadHistoryFromOldStore();
            return dao;
        }

    }

    public BookShelfDeleteDao getBookShelfDeleteDao() {
        BookShelfDeleteDao dao = bookShelfDeleteDao();
        synchronized (dao) {
            moveRemovedBookIds();
            return dao;
        }

    }
}
