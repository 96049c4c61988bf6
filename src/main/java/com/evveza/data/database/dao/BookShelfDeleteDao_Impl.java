package com.evveza.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.n1;
import androidx.room.o1;
import androidx.room.s2;

import c.m.a.j;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the BookShelfDeleteItem table, whose only column is bookId; every statement binds
 * that one integer.
 */
public final class BookShelfDeleteDao_Impl implements BookShelfDeleteDao {
  private final RoomDatabase __db;

  private final o1<BookShelfDeleteItem> __insertionAdapterOfBookShelfDeleteItem;

  private final n1<BookShelfDeleteItem> __deletionAdapterOfBookShelfDeleteItem;

  private final n1<BookShelfDeleteItem> __updateAdapterOfBookShelfDeleteItem;

  public BookShelfDeleteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookShelfDeleteItem = new o1<BookShelfDeleteItem>(__db) {
      @Override
      public void g(j statement, BookShelfDeleteItem entity) {
        statement.H0(1, entity.bookId);
      }

      @Override
      public String d() {
        // OR REPLACE makes inserting an existing bookId overwrite the row rather than fail, so
        // duplicate inserts are harmless.
        return "INSERT OR REPLACE INTO `BookShelfDeleteItem` (`bookId`) VALUES (?)";
      }
    };
    this.__deletionAdapterOfBookShelfDeleteItem = new n1<BookShelfDeleteItem>(__db) {
      @Override
      public void g(j statement, BookShelfDeleteItem entity) {
        statement.H0(1, entity.bookId);
      }

      @Override
      public String d() {
        return "DELETE FROM `BookShelfDeleteItem` WHERE `bookId` = ?";
      }
    };
    this.__updateAdapterOfBookShelfDeleteItem = new n1<BookShelfDeleteItem>(__db) {
      @Override
      public void g(j statement, BookShelfDeleteItem entity) {
        statement.H0(1, entity.bookId);
        // Both placeholders get the same bookId, so the SET leaves the key unchanged; an update
        // can only touch a row that already has that id.
        statement.H0(2, entity.bookId);
      }

      @Override
      public String d() {
        // OR ABORT rolls back the current statement on a constraint conflict.
        return "UPDATE OR ABORT `BookShelfDeleteItem` SET `bookId` = ? WHERE `bookId` = ?";
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  /**
   * 根据删除书架list，返回删除书籍ID
   */
  @Override
  public Integer[] getAllBookIds() {
    final String _sql = "SELECT bookId FROM BookShelfDeleteItem";
    final s2 _statement = s2.a(_sql, 0);
    __db.b();
    // The two false/null arguments run the query without a cancellation signal and without copying
    // the cursor.
    final Cursor _cursor = androidx.room.g3.c_2.f(__db, _statement, false, null);
    try {
      // The array is sized from getCount before iterating, so every slot is filled; an empty table
      // yields a zero-length array, never null.
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final Integer _item;
        // The null check mirrors a nullable Integer result, although the primary key is a non-null
        // int column.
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
      // Closing the cursor and releasing the pooled statement in finally keeps them from leaking
      // when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final BookShelfDeleteItem... item) {
    // The access check runs before the transaction opens; all items are written in one transaction
    // and committed only if every row succeeds.
    __db.b();
    __db.c();
    try {
      __updateAdapterOfBookShelfDeleteItem.j(item);
      __db.K();
    } finally {
      // Ending without the success mark set rolls back any rows already written.
      __db.i();
    }
  }

  @Override
  public void delete(final BookShelfDeleteItem... item) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfBookShelfDeleteItem.j(item);
      __db.K();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insert(final BookShelfDeleteItem... item) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfBookShelfDeleteItem.j(item);
      __db.K();
    } finally {
      __db.i();
    }
  }

  /**
   * 全部查询
   */
  @Override
  public List<BookShelfDeleteItem> getAll() {
    final String _sql = "SELECT * FROM BookShelfDeleteItem order by bookId desc";
    final s2 _statement = s2.a(_sql, 0);
    __db.b();
    final Cursor _cursor = androidx.room.g3.c_2.f(__db, _statement, false, null);
    try {
      // The column index is looked up by name because SELECT * does not fix column order.
      final int _cursorIndexOfBookId = androidx.room.g3.b_2.e(_cursor, "bookId");
      final List<BookShelfDeleteItem> _result = new ArrayList<BookShelfDeleteItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookShelfDeleteItem _item;
        _item = new BookShelfDeleteItem();
        // bookId is read with getInt, so the result list follows the descending order from the
        // query.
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
