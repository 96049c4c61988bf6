/*
 * Declares storage access for BookShelfItem rows. Insert replaces a row whose key conflicts, and
 * delete and update match the passed items by key. getAll returns rows in no set order, and
 * single-row lookup and delete go by bookId.
 */
package com.evveza.data.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookShelfItem;

import java.util.List;

@Dao
public interface BookShelfDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookShelfItem... path);

    @Delete
    void delete(BookShelfItem... path);

    @Update
    void update(BookShelfItem... paths);

    @Query("SELECT * FROM BookShelfItem")
    List<BookShelfItem> getAll();

    @Query("DELETE FROM BookShelfItem WHERE bookId=:id")
    void deleteById(int id);

    @Query("SELECT * FROM BookShelfItem WHERE bookId = :id")
    BookShelfItem getById(int id);
}
