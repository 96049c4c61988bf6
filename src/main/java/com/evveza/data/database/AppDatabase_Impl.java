/*
 * Concrete AppDatabase that Room's builder instantiates. It hands out one lazily created DAO per
 * table and defines how the two tables of schema version 3 are created, dropped and validated. It
 * also builds the open helper Room uses to create or migrate the file. On open, a new file gets
 * createAllTables and an older one runs the registered migrations. onValidateSchema then compares
 * the live tables with the expected column lists and fails the open on any difference. Registered
 * callbacks are relayed on create, open and destructive migration.
 */
package com.evveza.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evveza.data.database.dao.BookReadHistoryDao;
import com.evveza.data.database.dao.BookReadHistoryDaoImpl;
import com.evveza.data.database.dao.BookShelfDeleteDao;
import com.evveza.data.database.dao.BookShelfDeleteDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked read in the getter sees a DAO that was fully constructed under the
   * lock.
   */
  private volatile BookReadHistoryDao bookReadHistoryDaoImpl;

  private volatile BookShelfDeleteDao bookShelfDeleteDaoImpl;

  @Override
  protected BookReadHistoryDao bookReadHistoryDao() {
    // Double-checked creation: the fast path skips the lock once the DAO is set, and the re-check
    // inside the lock stops two threads from each building one.
    if (bookReadHistoryDaoImpl != null) {
      return bookReadHistoryDaoImpl;
    } else {
      synchronized(this) {
        if(bookReadHistoryDaoImpl == null) {
          bookReadHistoryDaoImpl = new BookReadHistoryDaoImpl(this);
        }
        return bookReadHistoryDaoImpl;
      }
    }
  }

  @Override
  protected BookShelfDeleteDao bookShelfDeleteDao() {
    // Same double-checked pattern as the history DAO, giving one BookShelfDeleteDao per database
    // object.
    if (bookShelfDeleteDaoImpl != null) {
      return bookShelfDeleteDaoImpl;
    } else {
      synchronized(this) {
        if(bookShelfDeleteDaoImpl == null) {
          bookShelfDeleteDaoImpl = new BookShelfDeleteDao_Impl(this);
        }
        return bookShelfDeleteDaoImpl;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread before touching the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BookReadHistoryItem`");
      _db.execSQL("DELETE FROM `BookShelfDeleteItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, after the transaction ends, even if a delete failed. A full WAL
      // checkpoint comes first, then VACUUM, which SQLite allows only outside a transaction, hence
      // the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views; both entity tables are tracked, so observers of either
    // one hear of writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BookReadHistoryItem","BookShelfDeleteItem");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 3 passed to the delegate is the schema version and must equal the @Database version on
    // AppDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Column names, types and NOT NULL flags must match the entries in onValidateSchema
        // exactly, or the next open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookReadHistoryItem` (`bookId` INTEGER NOT NULL, `bookName` TEXT, `bookCover` TEXT, `chapterCount` INTEGER NOT NULL, `chapterIndex` INTEGER NOT NULL, `displayOffset` INTEGER NOT NULL, `lastReadTime` TEXT, `source` TEXT, `author` TEXT, `copyrightName` TEXT, `tips` TEXT, `readCount` INTEGER NOT NULL, `pushState` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BookShelfDeleteItem` (`bookId` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that RoomOpenHelper compares on later opens with the first
        // hash passed alongside this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41053d1f75f9adcb15da112a3295efe4')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `BookReadHistoryItem`");
        _db.execSQL("DROP TABLE IF EXISTS `BookShelfDeleteItem`");
        // Each registered callback learns of the destructive migration after both tables are
        // dropped; a null callback list skips the notice.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before any registered callback
        // sees the open.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Room's full-text sync triggers are dropped before migrations run; onPostMigrate has
        // nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // 13 columns, each given as name, SQL type, not-null, primary-key position (1 for bookId,
        // 0 otherwise), default and origin. TEXT columns are nullable and INTEGER columns are not.
        final HashMap<String, TableInfo.Column> _columnsBookReadHistoryItem = new HashMap<String, TableInfo.Column>(13);
        _columnsBookReadHistoryItem.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("bookCover", new TableInfo.Column("bookCover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("chapterCount", new TableInfo.Column("chapterCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("chapterIndex", new TableInfo.Column("chapterIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("displayOffset", new TableInfo.Column("displayOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("lastReadTime", new TableInfo.Column("lastReadTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("copyrightName", new TableInfo.Column("copyrightName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("tips", new TableInfo.Column("tips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("readCount", new TableInfo.Column("readCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookReadHistoryItem.put("pushState", new TableInfo.Column("pushState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookReadHistoryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookReadHistoryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookReadHistoryItem = new TableInfo("BookReadHistoryItem", _columnsBookReadHistoryItem, _foreignKeysBookReadHistoryItem, _indicesBookReadHistoryItem);
        // Reads the live schema from the file. Any difference in columns, foreign keys or indices
        // makes equals false, and the open fails with the Expected and Found text.
        final TableInfo _existingBookReadHistoryItem = TableInfo.read(_db, "BookReadHistoryItem");
        if (!_infoBookReadHistoryItem.equals(_existingBookReadHistoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "BookReadHistoryItem(com.evveza.data.database.model.BookReadHistoryItem).\n"
                  + " Expected:\n" + _infoBookReadHistoryItem + "\n"
                  + " Found:\n" + _existingBookReadHistoryItem);
        }
        final HashMap<String, TableInfo.Column> _columnsBookShelfDeleteItem = new HashMap<String, TableInfo.Column>(1);
        // bookId is the single primary-key column, matching MIGRATION_2_3 and createAllTables.
        _columnsBookShelfDeleteItem.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookShelfDeleteItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookShelfDeleteItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookShelfDeleteItem = new TableInfo("BookShelfDeleteItem", _columnsBookShelfDeleteItem, _foreignKeysBookShelfDeleteItem, _indicesBookShelfDeleteItem);
        final TableInfo _existingBookShelfDeleteItem = TableInfo.read(_db, "BookShelfDeleteItem");
        if (!_infoBookShelfDeleteItem.equals(_existingBookShelfDeleteItem)) {
          return new RoomOpenHelper.ValidationResult(false, "BookShelfDeleteItem(com.evveza.data.database.model.BookShelfDeleteItem).\n"
                  + " Expected:\n" + _infoBookShelfDeleteItem + "\n"
                  + " Found:\n" + _existingBookShelfDeleteItem);
        }
        // Valid only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "41053d1f75f9adcb15da112a3295efe4", "4b27cec8d14c7eb22696c2f159afd35a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration builds the SQLite helper with this callback
    // under the configured file name, which getInstance sets to yy_database.db.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so every upgrade goes through the Migration objects added
    // in getInstance.
    return Arrays.<Migration>asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration specs are needed.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps each DAO interface to the converters its implementation lists, which Room checks
    // against converters supplied to the builder.
    _typeConvertersMap.put(BookReadHistoryDao.class, BookReadHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookShelfDeleteDao.class, BookShelfDeleteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
