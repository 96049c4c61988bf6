/*
 * Declares the reads and writes on the BookReadHistoryItem table, with rows addressed by bookId.
 * It covers lookups by id, lists sorted by lastReadTime descending, inserts that replace a
 * conflicting row, deletes by item or id, whole-row updates and a pushState-only update.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BookReadHistoryDao {

    @Query("SELECT * FROM BookReadHistoryItem WHERE bookId = :id")
    BookReadHistoryItem getById(int id);

    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc")
    List<BookReadHistoryItem> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookReadHistoryItem... histories);

    @Delete
    void delete(BookReadHistoryItem... histories);

    @Query("DELETE FROM BookReadHistoryItem WHERE bookId=:id")
    void deleteById(int id);

    /**
     * Every id in the list becomes one placeholder of the IN clause.
     */
    @Query("DELETE FROM BookReadHistoryItem WHERE bookId in (:ids)")
    void deleteByIds(ArrayList<Integer> ids);

    @Update
    void update(BookReadHistoryItem... paths);

    @Query("UPDATE BookReadHistoryItem SET pushState=:value WHERE bookId =:bookId")
    void updatePushState(int bookId, int value);

    /**
     * Same ordering as getAll, but the row count is capped at size.
     */
    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit :size")
    List<BookReadHistoryItem> getRecent(int size);

    /**
     * The filter is strictly greater than. Of the rows that pass, only the one with the highest
     * lastReadTime comes back, or null when none pass.
     */
    @Query("SELECT * FROM BookReadHistoryItem where readCount > :chapter order by lastReadTime desc limit 1")
    BookReadHistoryItem getLatestAfterChapter(int chapter);
}
