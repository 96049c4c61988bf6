/*
 * Caches two string-to-string book maps, a "main" one and a "read" one, each with a size limit and
 * a creation time, in the "exit_book" table. loadMulti must run before either map setter, because
 * both map fields start null and are built only there. They are built as MultiHashMap instances
 * created with the table name and their key. The scalar setters write through to the store at
 * once. The map setters instead copy entries into the existing map and make no store call
 * themselves, while saveMulti writes all six values, both maps included.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

import java.util.Map;

@SuppressWarnings("all")
public final class ExitBookCacheImp implements IMultiData, ExitBookConf {
    public int mainMaxCount = 0;
    /**
     * Null until loadMulti runs. The getter returns the live instance, so a caller's edits go
     * straight into the cached map. A later loadMulti assigns a new map, and references handed out
     * earlier stop tracking the field.
     */
    public Map<String, String> mainBooks = null;
    /**
     * Creation times are longs stored exactly as given. Nothing here compares them with the clock.
     */
    public long readCreateTime = 0L;
    public int readMaxCount = 0;
    public Map<String, String> readBooks = null;
    public long mainCreateTime = 0L;

    @Override
    public Map<String, String> getReadBooks() {
        return readBooks;
    }

    @Override
    public void setReadCreateTime(long nval) {
        readCreateTime = nval;
        StoreHolder.INSTANCE.getStore().put(tableName(),"read_create_time",readCreateTime);
    }

    @Override
    public long getReadCreateTime() {
        return readCreateTime;
    }

    @Override
    public long getMainCreateTime() {
        return mainCreateTime;
    }

    @Override
    public void setReadBooks(Map<String, String> nval) {
        // The identity check matters for maps. Without it, setReadBooks(getReadBooks()) would
        // clear the map and then copy from the now empty map, losing every entry.
        if (nval == readBooks)
            return;
        if (nval == null) {
            // A null argument becomes an empty map, so the clear and copy below leave readBooks
            // empty.
            nval = new MultiHashMap<>(tableName(), "read_books");
        }
        // Contents are replaced in place instead of reassigning the field, so the instance built
        // by loadMulti is kept. For example, setting {"a":"1"} over {"b":"2"} leaves exactly
        // {"a":"1"}. If loadMulti has not run, readBooks is null and this throws a
        // NullPointerException.
        readBooks.clear();
        readBooks.putAll(nval);
    }

    @Override
    public void setReadMaxCount(int nval) {
        readMaxCount = nval;
        StoreHolder.INSTANCE.getStore().put(tableName(),"read_max_count",readMaxCount);
    }

    @Override
    public Map<String, String> getMainBooks() {
        return mainBooks;
    }

    @Override
    public int getReadMaxCount() {
        return readMaxCount;
    }

    @Override
    public void setMainBooks(Map<String, String> nval) {
        if (nval == mainBooks)
            return;
        if (nval == null) {
            nval = new MultiHashMap<>(tableName(), "main_books");
        }
        // Same in-place replacement as setReadBooks, applied to mainBooks under the key
        // main_books.
        mainBooks.clear();
        mainBooks.putAll(nval);
    }

    @Override
    public int getMainMaxCount() {
        return mainMaxCount;
    }

    @Override
    public void setMainMaxCount(int nval) {
        mainMaxCount = nval;
        StoreHolder.INSTANCE.getStore().put(tableName(),"main_max_count",mainMaxCount);
    }

    @Override
    public void setMainCreateTime(long nval) {
        mainCreateTime = nval;
        StoreHolder.INSTANCE.getStore().put(tableName(),"main_create_time",mainCreateTime);
    }

    @Override
    public void loadMulti(boolean force) {
        mainMaxCount = StoreHolder.INSTANCE.getStore().get(tableName(),"main_max_count",mainMaxCount);
        // A fresh map is created on every load, which discards any entries added in memory since
        // the last load.
        mainBooks = new MultiHashMap<>(tableName(), "main_books");
        // The store is read with an empty map for the same table and key as fallback, so a missing
        // key leaves mainBooks empty. The entries are then copied into the new instance instead of
        // keeping the returned map.
        mainBooks.putAll(StoreHolder.INSTANCE.getStore().get(tableName(),"main_books",new MultiHashMap<String>(tableName(), "main_books"){}));
        readCreateTime = StoreHolder.INSTANCE.getStore().get(tableName(),"read_create_time",readCreateTime);
        readMaxCount = StoreHolder.INSTANCE.getStore().get(tableName(),"read_max_count",readMaxCount);
        readBooks = new MultiHashMap<>(tableName(), "read_books");
        readBooks.putAll(StoreHolder.INSTANCE.getStore().get(tableName(),"read_books",new MultiHashMap<String>(tableName(), "read_books"){}));
        mainCreateTime = StoreHolder.INSTANCE.getStore().get(tableName(),"main_create_time",mainCreateTime);
    }

    @Override
    public void saveMulti() {
        StoreHolder.INSTANCE.getStore().put(tableName(),"main_max_count",mainMaxCount);
        // Each map is written whole under its key, so saveMulti is where changes made only through
        // a map setter or getter reach an explicit store put.
        StoreHolder.INSTANCE.getStore().put(tableName(),"main_books",mainBooks);
        StoreHolder.INSTANCE.getStore().put(tableName(),"read_create_time",readCreateTime);
        StoreHolder.INSTANCE.getStore().put(tableName(),"read_max_count",readMaxCount);
        StoreHolder.INSTANCE.getStore().put(tableName(),"read_books",readBooks);
        StoreHolder.INSTANCE.getStore().put(tableName(),"main_create_time",mainCreateTime);
    }

    @Override
    public boolean isLazy() {
        return true;
    }

    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(this);
    }

    @Override
    public String tableName() {
        // This name is the table argument for every store call and for both MultiHashMap
        // constructors.
        return "exit_book";
    }
}
