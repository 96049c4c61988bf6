/*
 * Keeps a one-column Room table of book IDs. The constructor builds three statement adapters once
 * around the same database, and the insert, delete and update methods each run one adapter inside
 * their own transaction. The two read methods each run a plain SELECT through a pooled query
 * object, and a finally block closes the cursor and releases that object. Every method first calls
 * assertNotSuspendingTransaction, so callers must not invoke these blocking methods from inside a
 * suspending transaction.
 */
package com.evveza.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookShelfDeleteDao_Impl implements BookShelfDeleteDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means inserting a bookId that already exists replaces that row instead of
   * failing on the primary key.
   */
  private final EntityInsertionAdapter<BookShelfDeleteItem> __insertionAdapterOfBookShelfDeleteItem;

  private final EntityDeletionOrUpdateAdapter<BookShelfDeleteItem> __deletionAdapterOfBookShelfDeleteItem;

  private final EntityDeletionOrUpdateAdapter<BookShelfDeleteItem> __updateAdapterOfBookShelfDeleteItem;

  public BookShelfDeleteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookShelfDeleteItem = new EntityInsertionAdapter<BookShelfDeleteItem>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BookShelfDeleteItem entity) {
        statement.bindLong(1, entity.bookId);
      }

      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BookShelfDeleteItem` (`bookId`) VALUES (?)";
      }
    };
    this.__deletionAdapterOfBookShelfDeleteItem = new EntityDeletionOrUpdateAdapter<BookShelfDeleteItem>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BookShelfDeleteItem entity) {
        statement.bindLong(1, entity.bookId);
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `BookShelfDeleteItem` WHERE `bookId` = ?";
      }
    };
    this.__updateAdapterOfBookShelfDeleteItem = new EntityDeletionOrUpdateAdapter<BookShelfDeleteItem>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, BookShelfDeleteItem entity) {
        statement.bindLong(1, entity.bookId);
        // The same bookId fills both placeholders, so each matching row is set to the key it
        // already holds; UPDATE OR ABORT stops the statement if a constraint fails.
        statement.bindLong(2, entity.bookId);
      }

      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BookShelfDeleteItem` SET `bookId` = ? WHERE `bookId` = ?";
      }
    };
  }

  /**
   * The only column is an int, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * 根据删除书架list，返回删除书籍ID
   */
  @Override
  public Integer[] getAllBookIds() {
    final String _sql = "SELECT bookId FROM BookShelfDeleteItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion once started.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the row count before iteration, and _index advances once per row,
      // so each row fills exactly one slot.
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL bookId becomes a null array element rather than being read as a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, so it must not be used after
      // this.
      _statement.release();
    }
  }

  @Override
  public void update(final BookShelfDeleteItem... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the statement once per item; if any item throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
      __updateAdapterOfBookShelfDeleteItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BookShelfDeleteItem... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBookShelfDeleteItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final BookShelfDeleteItem... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in the one transaction, so a failure part way leaves none of them
      // stored.
      __insertionAdapterOfBookShelfDeleteItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * 全部查询
   */
  @Override
  public List<BookShelfDeleteItem> getAll() {
    // Rows come back newest key first; stored IDs 3, 7 and 5 are returned as 7, 5, 3.
    final String _sql = "SELECT * FROM BookShelfDeleteItem order by bookId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // The column is looked up by name, and this throws if the result has no bookId column.
      final int _cursorIndexOfBookId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final List<BookShelfDeleteItem> _result = new ArrayList<BookShelfDeleteItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookShelfDeleteItem _item;
        _item = new BookShelfDeleteItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
