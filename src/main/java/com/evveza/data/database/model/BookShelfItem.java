package com.evveza.data.database.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book on the shelf, one row per bookId; a history row is made from it when the book is read.
 */
@Entity(tableName = "BookShelfItem")
public class BookShelfItem {
    @PrimaryKey
    @ColumnInfo(name = "bookId")
    public int bookId;

    @ColumnInfo(name = "bookName")
    public String bookName;

    @ColumnInfo(name = "bookCover")
    public String bookCover;

    @ColumnInfo(name = "chapterCount")
    public int chapterCount;

    @ColumnInfo(name = "chapterIndex")
    public int chapterIndex;

    @ColumnInfo(name = "displayOffset")
    public int displayOffset;

    @ColumnInfo(name = "source")
    public String source;

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "copyrightName")
    public String copyrightName;

    @ColumnInfo(name = "tips")
    public String tips;

    @ColumnInfo(name = "readCount")
    public int readCount;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getDisplayOffset() {
        return displayOffset;
    }

    public String getSource() {
        return source;
    }

    public String getAuthor() {
        return author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getTips() {
        return tips;
    }

    public int getReadCount() {
        return readCount;
    }
}
