/*
 * Keeps the reader's model objects in one SQLite database through a single shared helper that
 * opens the writable connection once and holds it in a field. For the object-based calls,
 * EntityMapper turns a model into ContentValues or fills it from a cursor row, and the table is
 * the object's simple class name. Deletes and updates find the row through a key-column name that
 * the mapper puts into the values under PRIMARY_KEY. Opening the connection runs onCreate for a
 * new file or onUpgrade for an older one, and both paths must end at the same version-14 schema.
 */
package com.evveza.adreader.bistore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookReadWords;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.model.ChapterEndCacheBook;
import com.evveza.adreader.model.DLBookTask;
import com.evveza.adreader.model.LocalBookItem;
import com.evveza.adreader.model.SuperUnlockRange;
import com.evveza.data.database.model.BookReadHistoryItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Single open helper for "evveza.db". Each model class maps to a table named after its simple
 * class name, so renaming a model class points it at a different table.
 */
public class BookDatabase extends SQLiteOpenHelper {

    /**
     * Map key, not a column: the mapper's values carry the name of the key column under this
     * entry, and delete and update look up that name, then read the key's value from the same map
     * under it.
     */
    public static final String PRIMARY_KEY = "primaryKeyStr";

    private final static String TAG = SQLiteOpenHelper.class.getSimpleName();
    /**
     * Shared helper for the whole process, created lazily by getInstance and cleared again by
     * closeDatabase.
     */
    private static BookDatabase instance;

    /**
     * Writable connection opened once in getInstance; every query and write in this class goes
     * through it rather than the db parameter used by the open callbacks.
     */
    private SQLiteDatabase database;

    private BookDatabase(Context context) {
        // Raising the version number (14 here) makes the next open call onUpgrade with the stored
        // and new numbers, so each raise needs a matching step at the end of onUpgrade and the
        // same tables in onCreate.
        super(context, "evveza.db",  null, 14);
    }

    /**
     * Synchronized on the class so two threads cannot each build a helper and connection; the
     * first caller pays for opening the file.
     */
    public synchronized static BookDatabase getInstance() {
        if (instance == null) {
            instance = new BookDatabase(EvveZaApplication.getContext());
            // Opening the writable database is what runs onCreate or onUpgrade, so any schema work
            // happens inside this first getInstance call.
            instance.database = instance.getWritableDatabase();
        }
        return instance;
    }

    /**
     * The passed context is not used; like the other overload, it builds the helper from the
     * application context, so the result is the same object either way.
     */
    public synchronized static BookDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new BookDatabase(EvveZaApplication.getContext());
            instance.database = instance.getWritableDatabase();
        }
        return instance;
    }

    /**
     * Closes the shared connection and the helper. The static instance is cleared, so getInstance
     * opens a new one afterwards.
     */
    public void closeDatabase() {
        // After this the field is null, so a caller must fetch a fresh helper from getInstance
        // instead of keeping this reference.
        database.close();

        database = null;
        this.close();
        synchronized (BookDatabase.class) {
            // Only clears the static slot if it still points here, so a helper created by another
            // thread after this one is not dropped.
            if (instance == this) {
                instance = null;
            }
        }
    }


    /**
     * Kept at runtime so the markers on model fields can be read by reflection while the program
     * runs.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface PrimaryKey {}
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Index {}


    /**
     * Not wrapped in a try; Android's insert reports a failed row by returning -1 rather than
     * throwing, and that result is ignored here.
     */
    public void insert(Object object) {
        ContentValues values = EntityMapper.toContentValues(object);
        database.insert(object.getClass().getSimpleName(), null, values);
    }

    /**
     * The table name is concatenated into the SQL, so it must be a known table name, not user
     * text; errors such as a missing table are printed and swallowed.
     */
    public void clearTable(String tableName) {
        try {
            database.execSQL("delete from " + tableName);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes by key only: the other field values in the map do not narrow the match, so every row
     * with the same key value goes.
     */
    public void delete(Object object) {
        try {
            ContentValues map = EntityMapper.buildContentValues(object, true, true);
            // The map returns an Object, so adding an empty string turns the stored column name
            // into a String for the where clause.
            String key = map.get(PRIMARY_KEY) + "";
            String[] keyArray = new String[1];
            // The key value is bound as text through "?", for example key "bookId" with value 12
            // becomes bookId=? bound to "12"; SQLite's column affinity still matches an integer
            // column.
            keyArray[0] = map.get(key) + "";
            database.delete(object.getClass().getSimpleName(), key + "=?", keyArray);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Thin wrapper that lets callers name the table and write their own where clause; a null
     * clause deletes every row.
     */
    public void deleteWhere(String tableName, String whereStr, String[] valueArray) {
        try {
            database.delete(tableName, whereStr, valueArray);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one new object per row to the caller's list without clearing it first; the model
     * class needs an accessible no-argument constructor for newInstance.
     */
    public void queryAll(List<?> list, Class clazz) {
        Cursor cursor = null;
        try {
            cursor = database.query(clazz.getSimpleName(), null, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                Object object = clazz.newInstance();
                EntityMapper.fillFromCursor(cursor, object);
                ((List) list).add(object);
            }
        }catch (Exception e) {
            // A failure mid-read is only printed, so the list may hold the rows read before it;
            // the finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same row-to-object loop as queryAll, but whereStr may use "?" placeholders filled in order
     * from valueArray, and orderBy is raw SQL; null for both returns all rows in storage order.
     */
    public void query(List<?> list, Class clazz, String whereStr, String[] valueArray, String orderBy) {
        Cursor cursor = null;
        try {
            cursor = database.query(clazz.getSimpleName(), null, whereStr, valueArray, null, null, orderBy, null);
            while (cursor.moveToNext()) {
                Object object = clazz.newInstance();
                EntityMapper.fillFromCursor(cursor, object);
                ((List) list).add(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void update(Object object) {
        try {
            // The mapper output here carries the key-column name under PRIMARY_KEY as well as the
            // column values.
            ContentValues map = EntityMapper.toContentValuesWithKey(object, true);
            String key = map.get(PRIMARY_KEY) + "";
            String[] keyArray = new String[1];
            keyArray[0] = map.get(key) + "";
            // Removed before the write because PRIMARY_KEY is not a column, and leaving it in the
            // values would make the update fail on an unknown column.
            map.remove(PRIMARY_KEY);
            // Overwrites every column present in the map for rows whose key matches, including the
            // key column itself with its current value.
            database.update(object.getClass().getSimpleName(), map, key + "=?", keyArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the full current schema in one go for a new install; a table added here also
        // needs its own step in onUpgrade for existing files.
        db.execSQL(EntityMapper.createTableSql(BookShelfItem.class));
        db.execSQL(EntityMapper.createTableSql(DLBookTask.class));

        db.execSQL(EntityMapper.createTableSql(BookReadHistoryItem.class));

        db.execSQL(EntityMapper.createTableSql(SuperUnlockRange.class));
        db.execSQL(EntityMapper.createTableSql(BookReadWords.class));

        // The indexes for SuperUnlockRange are created only after its table exists, as the same
        // pair is in the version 8 upgrade step.
        List<String> indexes = EntityMapper.createIndexSql(SuperUnlockRange.class);
        for (String sql : indexes) {
            db.execSQL(sql);
        }

        db.execSQL(EntityMapper.createTableSql(LocalBookItem.class));
        db.execSQL(EntityMapper.createTableSql(ChapterEndCacheBook.class));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are tested one by one with "new >= N and old < N", so they run in order and skip
        // what the file already has; from version 7 to 14, steps 8 to 14 run. Exceptions are
        // printed, not rethrown, so a failing step also skips every later step.
        try {
            //加copyrightName source tips 3个字段
            if (newVersion >= 3 && oldVersion < 3) {
                // LIMIT 0 returns no rows but still reports the table's column names, which is all
                // the presence check needs.
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasCopyrightName = false;
                boolean hasTips = false;
                boolean hasSource = false;
                if (columnNames.length > 0){
                    for (int i = 0; i < columnNames.length; i++){
                        if ("copyrightName".equals(columnNames[i])){
                            hasCopyrightName = true;
                        } else if ("source".equals(columnNames[i])) {
                            hasSource = true;
                        } else if ("tips".equals(columnNames[i])) {
                            hasTips = true;
                        }
                    }
                }
                // Columns are added only if missing, because SQLite rejects adding a column that
                // already exists and that would abort the rest of the upgrade.
                if (!hasCopyrightName) {
                    db.execSQL("alter table BookShelfItem add column copyrightName text");
                }
                if (!hasSource) {
                    db.execSQL("alter table BookShelfItem add column source text");
                }
                if (!hasTips) {
                    db.execSQL("alter table BookShelfItem add column tips text");
                }
            }

            if (newVersion >= 4 && oldVersion < 4) {
                // Tables that did not exist before their version are created outright, with no
                // column checks.
                db.execSQL(EntityMapper.createTableSql(DLBookTask.class));
            }

            if (newVersion >= 5 && oldVersion < 5) {
                // Same check-then-add pattern as the version 3 step, for the three
                // listening-position columns.
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasListenChapterIndex = false;
                boolean hasListenOffset = false;
                boolean hasOffsetType = false;
                if (columnNames.length > 0){
                    for (int i = 0; i < columnNames.length; i++){
                        if ("listenChapterIndex".equals(columnNames[i])) {
                            hasListenChapterIndex = true;
                        } else if ("listenOffset".equals(columnNames[i])) {
                            hasListenOffset = true;
                        } else if ("offsetType".equals(columnNames[i])) {
                            hasOffsetType = true;
                        }
                    }
                }
                if (!hasListenChapterIndex) {
                    db.execSQL("alter table BookShelfItem add column listenChapterIndex int");
                }
                if (!hasListenOffset) {
                    db.execSQL("alter table BookShelfItem add column listenOffset int");
                }
                if (!hasOffsetType) {
                    db.execSQL("alter table BookShelfItem add column offsetType int");
                }
            }

            if (newVersion >= 6 && oldVersion < 6) {
                db.execSQL(EntityMapper.createTableSql(BookReadHistoryItem.class));
            }

            // Each later column step reads the column names again, so it sees what the earlier
            // steps added.
            if (newVersion >= 7 && oldVersion < 7) {
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasFeeState = false;
                boolean hasReadCount = false;
                if (columnNames.length > 0){
                    for (String columnName : columnNames) {
                        if ("feeState".equals(columnName)) {
                            hasFeeState = true;
                        } else if ("readCount".equals(columnName)) {
                            hasReadCount = true;
                        }
                    }
                }
                if (!hasFeeState) {
                    db.execSQL("alter table BookShelfItem add column feeState int");
                }
                if (!hasReadCount) {
                    db.execSQL("alter table BookShelfItem add column readCount int");
                }
            }

            if (newVersion >= 8 && oldVersion < 8) {
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasChapterName = false;
                boolean hasFullFlag = false;
                if (columnNames.length > 0){
                    for (String columnName : columnNames) {
                        if ("chapterName".equals(columnName)) {
                            hasChapterName = true;
                        } else if ("fullFlag".equals(columnName)) {
                            hasFullFlag = true;
                        }
                    }
                }
                if (!hasChapterName) {
                    db.execSQL("alter table BookShelfItem add column chapterName text");
                }
                if (!hasFullFlag) {
                    db.execSQL("alter table BookShelfItem add column fullFlag int");
                }
                // Version 8 also adds SuperUnlockRange and its indexes, matching the order used in
                // onCreate.
                db.execSQL(EntityMapper.createTableSql(SuperUnlockRange.class));

                List<String> indexes = EntityMapper.createIndexSql(SuperUnlockRange.class);
                for (String sql : indexes) {
                    db.execSQL(sql);
                }
            }
            if (newVersion >= 9 && oldVersion < 9) {
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasSectionId = false;
                if (columnNames.length > 0){
                    for (String columnName : columnNames) {
                        if ("sectionId".equals(columnName)) {
                            hasSectionId = true;
                            // Only one name is wanted here, so the scan stops at the first match.
                            break;
                        }
                    }
                }
                if (!hasSectionId) {
                    db.execSQL("alter table BookShelfItem add column sectionId int");
                }
            }
            if (newVersion >= 10 && oldVersion < 10) {
                // Version 10 touches two tables: eight BookShelfItem columns first, then readCount
                // on BookReadHistoryItem, which the version 6 step created.
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasClassifyTag = false;
                boolean hasScoreReaders = false;
                boolean hasUnit = false;
                boolean hasBottomColour = false;
                boolean hasBottomText = false;
                boolean hasIsread = false;
                boolean hasId = false;
                boolean hasConfId = false;
                if (columnNames.length > 0){
                    for (String columnName : columnNames) {
                        // Names are compared with equals, so a match needs the exact spelling and
                        // case used in the ALTER statements below.
                        if ("classifyTag".equals(columnName)) {
                            hasClassifyTag = true;
                        } else if ("scoreReaders".equals(columnName)) {
                            hasScoreReaders = true;
                        } else if ("unit".equals(columnName)) {
                            hasUnit = true;
                        } else if ("bottomColour".equals(columnName)) {
                            hasBottomColour = true;
                        } else if ("bottomText".equals(columnName)) {
                            hasBottomText = true;
                        } else if ("isRead".equals(columnName)) {
                            hasIsread = true;
                        } else if ("id".equals(columnName)) {
                            hasId = true;
                        } else if ("confId".equals(columnName)) {
                            hasConfId = true;
                        }
                    }
                }
                if (!hasClassifyTag) {
                    db.execSQL("alter table BookShelfItem add column classifyTag text");
                }
                if (!hasScoreReaders) {
                    db.execSQL("alter table BookShelfItem add column scoreReaders text");
                }

                if (!hasUnit) {
                    db.execSQL("alter table BookShelfItem add column unit text");
                }
                if (!hasBottomColour) {
                    db.execSQL("alter table BookShelfItem add column bottomColour int");
                }
                if (!hasBottomText) {
                    db.execSQL("alter table BookShelfItem add column bottomText text");
                }
                if (!hasIsread) {
                    db.execSQL("alter table BookShelfItem add column isRead int");
                }

                if (!hasId) {
                    db.execSQL("alter table BookShelfItem add column id int");
                }
                if (!hasConfId) {
                    db.execSQL("alter table BookShelfItem add column confId int");
                }
                // A separate cursor and name array are used because this check reads
                // BookReadHistoryItem, not BookShelfItem.
                Cursor cursorHistory = db.rawQuery("SELECT * FROM BookReadHistoryItem LIMIT 0", null);
                String[] columnNames1 = cursorHistory.getColumnNames();
                boolean hasReadCount = false;
                if (columnNames1.length > 0){
                    for (String columnName : columnNames1) {
                        if ("readCount".equals(columnName)) {
                            hasReadCount = true;
                            break;
                        }
                    }
                }
                if (!hasReadCount) {
                    db.execSQL("alter table BookReadHistoryItem add column readCount int");
                }
            }

            if (newVersion >= 11 && oldVersion < 11) {
                // Adds addTime as text, so its value is stored as a string and not as a number.
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasAddTime = false;
                if (columnNames.length > 0){
                    for (String columnName : columnNames) {
                        if ("addTime".equals(columnName)) {
                            hasAddTime = true;
                            break;
                        }
                    }
                }
                if (!hasAddTime) {
                    db.execSQL("alter table BookShelfItem add column addTime text");
                }
            }
            if (newVersion >= 12 && oldVersion < 12) {
                // Same single-column pattern as versions 9 and 11, for latestChapterName.
                Cursor cursor = db.rawQuery("SELECT * FROM BookShelfItem LIMIT 0", null);
                String[] columnNames = cursor.getColumnNames();
                boolean hasLatestChapterName = false;
                if (columnNames.length > 0){
                    for (String columnName : columnNames) {
                        if ("latestChapterName".equals(columnName)) {
                            hasLatestChapterName = true;
                            break;
                        }
                    }
                }
                if (!hasLatestChapterName) {
                    db.execSQL("alter table BookShelfItem add column latestChapterName text");
                }
            }
            if (newVersion >= 13 && oldVersion < 13) {
                // Version 13 only creates the BookReadWords table that onCreate also builds.
                db.execSQL(EntityMapper.createTableSql(BookReadWords.class));
            }
            if (newVersion >= 14 && oldVersion < 14) {
                // The last step must match the version passed to the constructor, so a version 15
                // would need its own block after this one.
                db.execSQL(EntityMapper.createTableSql(LocalBookItem.class));
                db.execSQL(EntityMapper.createTableSql(ChapterEndCacheBook.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
