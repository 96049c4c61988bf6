/*
 * Plain bean mapped to the free_chapter_bean table, where each annotated accessor reads or writes
 * one protected field directly. Before any setter runs, bookId and chapterCount are 0 and newUser
 * is false.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "free_chapter_bean")
public class FreeChapterBean {

    protected int bookId;
    protected int chapterCount;
    protected boolean newUser;

    @Get(name = "bookId")
    public int getBookId() {
        return bookId;
    }

    @Get(name = "chapterCount")
    public int getChapterCount() {
        return chapterCount;
    }

    /**
     * Named getNewUser rather than isNewUser; the getter and setNewUser both carry the key
     * newUser.
     */
    @Get(name = "newUser")
    public boolean getNewUser() {
        return newUser;
    }

    @Set(name = "bookId")
    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    @Set(name = "chapterCount")
    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    @Set(name = "newUser")
    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
