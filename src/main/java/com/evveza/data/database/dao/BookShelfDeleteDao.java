/*
 * Declares storage access for BookShelfDeleteItem rows: a replacing insert, plus delete and update
 * by key. getAll sorts by bookId with the highest first, and getAllBookIds returns only the bookId
 * column of every row as an array.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfDeleteItem;

import java.util.List;

@Dao
public interface BookShelfDeleteDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookShelfDeleteItem... path);

    @Delete
    void delete(BookShelfDeleteItem... path);

    @Update
    void update(BookShelfDeleteItem... paths);

    @Query("SELECT * FROM BookShelfDeleteItem order by bookId desc")
    List<BookShelfDeleteItem> getAll();

    @Query("SELECT bookId FROM BookShelfDeleteItem")
    Integer[] getAllBookIds();
}
