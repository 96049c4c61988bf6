package com.evveza.data.database.model;

import androidx.room.a2;
import androidx.room.c1;
import androidx.room.m1;

/**
 * Table holding only the ids of books deleted from the shelf.
 */
@m1(tableName = "BookShelfDeleteItem")
public class BookShelfDeleteItem {

    @a2
    @c1(name = "bookId")
    public int bookId;

}
