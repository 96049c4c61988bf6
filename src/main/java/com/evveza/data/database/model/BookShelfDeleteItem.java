/*
 * Holds only a book ID, which is the table's single key column.
 */
package com.evveza.data.database.model;

import androidx.room.PrimaryKey;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(tableName = "BookShelfDeleteItem")
public class BookShelfDeleteItem {

    @PrimaryKey
    @ColumnInfo(name = "bookId")
    public int bookId;

}
