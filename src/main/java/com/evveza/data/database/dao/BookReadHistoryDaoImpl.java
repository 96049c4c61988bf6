/*
 * Moves reading-history records between BookReadHistoryItem objects and their table in a
 * RoomDatabase. The constructor builds one insert, one delete and one update adapter and two
 * shared statements; each binds item fields, or just the bookId, at fixed positions. Every write
 * method asserts it is off the main thread and runs in a transaction that is marked successful
 * only after the statement finishes; the transaction always ends in finally. Every read method
 * binds its arguments into a pooled query and copies each cursor row into a new item by column
 * name. It then closes the cursor and returns the query to the pool in finally.
 */
package com.evveza.data.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BookReadHistoryDaoImpl implements BookReadHistoryDao {
  /**
   * The database behind every adapter and statement below. It also supplies the main-thread check
   * and the begin, success and end transaction calls each method uses.
   */
  private final RoomDatabase __db;

  /**
   * Runs INSERT OR REPLACE, so an item that collides with an existing row's unique key replaces
   * that row instead of failing.
   */
  private final EntityInsertionAdapter<BookReadHistoryItem> __insertionAdapterOfBookReadHistoryItem;

  /**
   * Deletes one row per item and matches on bookId alone; the other fields of the passed item play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __deletionAdapterOfBookReadHistoryItem;

  /**
   * Rewrites all thirteen columns of the row whose bookId matches the item. OR ABORT makes a
   * constraint violation fail the statement.
   */
  private final EntityDeletionOrUpdateAdapter<BookReadHistoryItem> __updateAdapterOfBookReadHistoryItem;

  /**
   * Reused by every deleteById call. Each acquire must be paired with a release so the statement
   * stays available to later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Reused by updatePushState. The first placeholder is the new pushState and the second is the
   * bookId, so the bind order must follow that.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePushState;

  /**
   * Every adapter and shared statement is built once here and reused by all calls on this
   * instance.
   */
  public BookReadHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookReadHistoryItem = new EntityInsertionAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder positions that bind fills, from 1 for bookId to
        // 13 for pushState. Adding or moving a column means changing the SQL and bind together.
        return "INSERT OR REPLACE INTO `BookReadHistoryItem` (`bookId`,`bookName`,`bookCover`,`chapterCount`,`chapterIndex`,`displayOffset`,`lastReadTime`,`source`,`author`,`copyrightName`,`tips`,`readCount`,`pushState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        // Int fields are bound directly. Each String field is checked first so that a null field
        // is stored as SQL NULL instead of reaching bindString.
        stmt.bindLong(1, value.bookId);
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.bookCover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookCover);
        }
        stmt.bindLong(4, value.chapterCount);
        stmt.bindLong(5, value.chapterIndex);
        stmt.bindLong(6, value.displayOffset);
        if (value.lastReadTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastReadTime);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.author == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.author);
        }
        if (value.copyrightName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.copyrightName);
        }
        if (value.tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tips);
        }
        // readCount and pushState take the last two positions, 12 and 13, matching the end of the
        // column list.
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.pushState);
      }
    };
    this.__deletionAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BookReadHistoryItem` WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        // Only the bookId is bound, so two items with the same bookId delete the same row.
        stmt.bindLong(1, value.bookId);
      }
    };
    this.__updateAdapterOfBookReadHistoryItem = new EntityDeletionOrUpdateAdapter<BookReadHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // bookId is both set, at position 1, and tested in the WHERE clause, at position 14, so
        // the key is written back with its own value. An item whose bookId has no row changes
        // nothing.
        return "UPDATE OR ABORT `BookReadHistoryItem` SET `bookId` = ?,`bookName` = ?,`bookCover` = ?,`chapterCount` = ?,`chapterIndex` = ?,`displayOffset` = ?,`lastReadTime` = ?,`source` = ?,`author` = ?,`copyrightName` = ?,`tips` = ?,`readCount` = ?,`pushState` = ? WHERE `bookId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookReadHistoryItem value) {
        stmt.bindLong(1, value.bookId);
        if (value.bookName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookName);
        }
        if (value.bookCover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bookCover);
        }
        stmt.bindLong(4, value.chapterCount);
        stmt.bindLong(5, value.chapterIndex);
        stmt.bindLong(6, value.displayOffset);
        if (value.lastReadTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.lastReadTime);
        }
        if (value.source == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.source);
        }
        if (value.author == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.author);
        }
        if (value.copyrightName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.copyrightName);
        }
        if (value.tips == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.tips);
        }
        stmt.bindLong(12, value.readCount);
        stmt.bindLong(13, value.pushState);
        // Position 14 fills the WHERE clause. An unbound parameter would be NULL, which matches no
        // row.
        stmt.bindLong(14, value.bookId);
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BookReadHistoryItem WHERE bookId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePushState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BookReadHistoryItem SET pushState=? WHERE bookId =?";
        return _query;
      }
    };
  }

  /**
   * All mapped fields are ints or Strings, so no type converter class is needed and the list is
   * empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteById(final int id) {
    // Throws when called on the main thread, before the shared statement is taken.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id fills the only placeholder of the shared DELETE.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction commits the delete. If executeUpdateDelete throws,
      // endTransaction runs without that mark and rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on both the normal and the exception path, so the
      // shared statement is not left held by a finished call.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public BookReadHistoryItem getById(final int id) {
    final String _sql = "SELECT * FROM BookReadHistoryItem WHERE bookId = ?";
    // Takes a pooled query sized for one argument; it must be released, which finally does after
    // the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotMainThread();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once. A column missing from the result throws here
      // instead of reading the wrong field.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final BookReadHistoryItem _result;
      // Only the first row is read and any further rows are ignored. An empty result makes the
      // method return null.
      if(_cursor.moveToFirst()) {
        _result = new BookReadHistoryItem();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        // Each String column is tested for NULL so a stored NULL comes back as a Java null. The
        // int columns are read with getInt directly.
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _result.bookName = null;
        } else {
          _result.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _result.bookCover = null;
        } else {
          _result.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _result.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _result.lastReadTime = null;
        } else {
          _result.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _result.copyrightName = null;
        } else {
          _result.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.tips = null;
        } else {
          _result.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _result.pushState = _cursor.getInt(_cursorIndexOfPushState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the query goes back to the pool, whether the method returns or
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final BookReadHistoryItem... histories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per item inside this single transaction, so an
      // exception on any item rolls back the deletes already done.
      __deletionAdapterOfBookReadHistoryItem.handleMultiple(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIds(final ArrayList<Integer> ids) {
    __db.assertNotMainThread();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BookReadHistoryItem WHERE bookId in (");
    // ids must not be null, since size is called on it. Its size sets how many placeholders the IN
    // list gets.
    final int _inputSize = ids.size();
    // For ids [4, 7, 9] this appends ?,?,? and the SQL becomes DELETE FROM BookReadHistoryItem
    // WHERE bookId in (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled anew on each call because the placeholder count follows the list size, so no shared
    // statement fits.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. A comparison with NULL is never true, so that element
      // deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Placeholders are numbered from 1 in list order, so the nth id lands in the nth ?.
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final BookReadHistoryItem... paths) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Each item updates the row with its bookId inside one transaction. An exception on any
      // item, such as an OR ABORT constraint failure, rolls back the rows already updated.
      __updateAdapterOfBookReadHistoryItem.handleMultiple(paths);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePushState(final int bookId, final int value) {
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePushState.acquire();
    int _argIndex = 1;
    // Positions follow the SQL text rather than the parameter list: 1 is the new pushState value
    // and 2 is the bookId.
    _stmt.bindLong(_argIndex, value);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookId);
    __db.beginTransaction();
    try {
      // Only pushState changes. A bookId with no row makes this a no-op that still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released only after endTransaction, as in deleteById.
      __preparedStmtOfUpdatePushState.release(_stmt);
    }
  }

  @Override
  public BookReadHistoryItem getLatestAfterChapter(final int chapter) {
    // readCount > ? is strict: with chapter 3, a row with readCount 3 is skipped and one with
    // readCount 4 qualifies. Among qualifying rows, the one sorting highest by lastReadTime is
    // returned.
    final String _sql = "SELECT * FROM BookReadHistoryItem where readCount > ? order by lastReadTime desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The chapter is bound as a long into the single placeholder.
    _statement.bindLong(_argIndex, chapter);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      final BookReadHistoryItem _result;
      // limit 1 yields at most one row; none qualifying gives null.
      if(_cursor.moveToFirst()) {
        _result = new BookReadHistoryItem();
        _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _result.bookName = null;
        } else {
          _result.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _result.bookCover = null;
        } else {
          _result.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _result.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _result.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _result.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _result.lastReadTime = null;
        } else {
          _result.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _result.source = null;
        } else {
          _result.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _result.author = null;
        } else {
          _result.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _result.copyrightName = null;
        } else {
          _result.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _result.tips = null;
        } else {
          _result.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _result.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _result.pushState = _cursor.getInt(_cursorIndexOfPushState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookReadHistoryItem> getAll() {
    final String _sql = "SELECT * FROM BookReadHistoryItem order by lastReadTime desc";
    // Zero arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      // Presized to the row count. An empty table gives an empty list, never null.
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      // moveToNext starts before the first row, so every row is visited in the query's descending
      // lastReadTime order, and the list keeps that order.
      while(_cursor.moveToNext()) {
        final BookReadHistoryItem _item;
        _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _item.bookCover = null;
        } else {
          _item.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _item.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _item.lastReadTime = null;
        } else {
          _item.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _item.copyrightName = null;
        } else {
          _item.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _item.tips = null;
        } else {
          _item.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _item.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _item.pushState = _cursor.getInt(_cursorIndexOfPushState);
        // Items are appended in cursor order, so the list index matches the row's rank by
        // lastReadTime.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookReadHistoryItem> getRecent(final int size) {
    final String _sql = "SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // size fills the LIMIT placeholder. Size 5 with three stored rows returns three items, size 0
    // returns an empty list, and SQLite treats a negative limit as no limit.
    _statement.bindLong(_argIndex, size);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
      final int _cursorIndexOfBookCover = CursorUtil.getColumnIndexOrThrow(_cursor, "bookCover");
      final int _cursorIndexOfChapterCount = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterCount");
      final int _cursorIndexOfChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterIndex");
      final int _cursorIndexOfDisplayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOffset");
      final int _cursorIndexOfLastReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfCopyrightName = CursorUtil.getColumnIndexOrThrow(_cursor, "copyrightName");
      final int _cursorIndexOfTips = CursorUtil.getColumnIndexOrThrow(_cursor, "tips");
      final int _cursorIndexOfReadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "readCount");
      final int _cursorIndexOfPushState = CursorUtil.getColumnIndexOrThrow(_cursor, "pushState");
      // Presized from the cursor count, which is already capped by the limit.
      final List<BookReadHistoryItem> _result = new ArrayList<BookReadHistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookReadHistoryItem _item;
        _item = new BookReadHistoryItem();
        _item.bookId = _cursor.getInt(_cursorIndexOfBookId);
        if (_cursor.isNull(_cursorIndexOfBookName)) {
          _item.bookName = null;
        } else {
          _item.bookName = _cursor.getString(_cursorIndexOfBookName);
        }
        if (_cursor.isNull(_cursorIndexOfBookCover)) {
          _item.bookCover = null;
        } else {
          _item.bookCover = _cursor.getString(_cursorIndexOfBookCover);
        }
        _item.chapterCount = _cursor.getInt(_cursorIndexOfChapterCount);
        _item.chapterIndex = _cursor.getInt(_cursorIndexOfChapterIndex);
        _item.displayOffset = _cursor.getInt(_cursorIndexOfDisplayOffset);
        if (_cursor.isNull(_cursorIndexOfLastReadTime)) {
          _item.lastReadTime = null;
        } else {
          _item.lastReadTime = _cursor.getString(_cursorIndexOfLastReadTime);
        }
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _item.source = null;
        } else {
          _item.source = _cursor.getString(_cursorIndexOfSource);
        }
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _item.author = null;
        } else {
          _item.author = _cursor.getString(_cursorIndexOfAuthor);
        }
        if (_cursor.isNull(_cursorIndexOfCopyrightName)) {
          _item.copyrightName = null;
        } else {
          _item.copyrightName = _cursor.getString(_cursorIndexOfCopyrightName);
        }
        if (_cursor.isNull(_cursorIndexOfTips)) {
          _item.tips = null;
        } else {
          _item.tips = _cursor.getString(_cursorIndexOfTips);
        }
        _item.readCount = _cursor.getInt(_cursorIndexOfReadCount);
        _item.pushState = _cursor.getInt(_cursorIndexOfPushState);
        _result.add(_item);
      }
      // Holds at most size items, sorted like getAll.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final BookReadHistoryItem... histories) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // Every item is inserted inside this one transaction, so an exception on any item leaves
      // none of this call's items stored.
      __insertionAdapterOfBookReadHistoryItem.insert(histories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
