/*
 * Holds a free-chapter record (new-user flag, chapter count, book id) in fields inherited from
 * FreeChapterBean and keeps it in the shared store under "free_chapter_bean". Setters assign the
 * field and write that key immediately, loadMulti reads all three keys with the current values as
 * defaults, and saveMulti writes them all back. saveByObj copies another instance field by field
 * through the setters.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

public final class FreeChapterBeanImp extends FreeChapterBean implements IMultiData,IMultiClassData<FreeChapterBean> {
    /**
     * False and zero are the defaults loadMulti falls back to for keys not yet in the store.
     */
    public FreeChapterBeanImp() {
        super();
        newUser = false;
        chapterCount = 0;
        bookId = 0;
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    @Override
    public int getChapterCount() {
        return chapterCount;
    }

    @Override
    public boolean getNewUser() {
        return newUser;
    }

    @Override
    public void setBookId(int newBookId) {
        bookId = newBookId;
        StoreHolder.INSTANCE.getStore().put("free_chapter_bean","bookId",newBookId);
    }

    @Override
    public void setChapterCount(int newChapterCount) {
        chapterCount = newChapterCount;
        StoreHolder.INSTANCE.getStore().put("free_chapter_bean","chapterCount",newChapterCount);
    }

    @Override
    public void setNewUser(boolean newNewUser) {
        newUser = newNewUser;
        StoreHolder.INSTANCE.getStore().put("free_chapter_bean","newUser",newNewUser);
    }

    @Override
    public void saveByObj(FreeChapterBean freeChapterBean) {
        // Each setter writes its own key, so copying an object costs three store writes, in the
        // order newUser, chapterCount, bookId.
        setNewUser(freeChapterBean.getNewUser());
        setChapterCount(freeChapterBean.getChapterCount());
        setBookId(freeChapterBean.getBookId());
    }

    @Override
    public void loadMulti(boolean isRead) {
        newUser = StoreHolder.INSTANCE.getStore().get("free_chapter_bean","newUser",newUser).booleanValue();
        chapterCount = StoreHolder.INSTANCE.getStore().get("free_chapter_bean","chapterCount",chapterCount).intValue();
        bookId = StoreHolder.INSTANCE.getStore().get("free_chapter_bean","bookId", bookId).intValue();
    }

    @Override
    public void saveMulti() {
        StoreHolder.INSTANCE.getStore().put("free_chapter_bean","newUser",newUser);
        StoreHolder.INSTANCE.getStore().put("free_chapter_bean","chapterCount",chapterCount);
        StoreHolder.INSTANCE.getStore().put("free_chapter_bean","bookId",bookId);
    }

    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(FreeChapterBeanImp.this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    /**
     * Returns the same table name that every store call in this class passes.
     */
    @Override
    public String tableName() {
        return "free_chapter_bean";
    }
}
