/*
 * Keeps the read_config values in public fields and mirrors them to the StoreHolder store.
 * loadMulti fills every field from the store, using the current values as fallbacks, and must run
 * before setReadTimes, which copies into the map that loadMulti creates. Scalar setters write
 * their key through at once, while the read_times key is put only by saveMulti, which writes all
 * five keys back.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.JsonHolder;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.StoreHolder;

import java.util.Map;

public final class UserReadConfigImp implements IMultiData, ReadConfig {
   
    public String lastReadTime = "";
    public String confDate = "";
    public Map<String,String> readTimes = null;
    public int autoPageTime = 0;
    public int lastReadBookId = 0;

    
    @Override
    public Map<String,String> getReadTimes(){
        return readTimes;
    }
    
    @Override
    public void setConfDate(String data){
        // Compares references, not contents: the same String object returns early, while an equal
        // but distinct string is still stored and written. A null becomes "", so confDate is never
        // null after this call.
        if(data == this.confDate) {
            return;
        }

        if(data == null) {
            data = "";
        }
        this.confDate = data;
        StoreHolder.INSTANCE.getStore().put(tableName(), "conf_date", data);
    }
    
    @Override
    public String getLastReadTime(){
        return lastReadTime;
    }
    
    @Override
    public void setReadTimes(Map<String,String> data){
        // When data is null the copy source is a new empty map, so clear() followed by putAll
        // leaves readTimes empty; three entries before the call become zero after it.
        if (data == this.readTimes) return;

        Map map = data == null ? new MultiHashMap<>("read_config" , "read_times" ) : data;
        this.readTimes.clear();
        this.readTimes.putAll(map);

    }
    
    @Override
    public void setLastReadTime(String data){
        if(data == this.lastReadTime) {
            return;
        }
        if(data == null) {
            data = "";
        }
        this.lastReadTime = data;
        StoreHolder.INSTANCE.getStore().put(tableName(), "last_read_time", data);

    }
    
    /**
     * There is no equality check here, so every call writes the key even when the id is unchanged.
     */
    @Override
    public void setLastReadBookId(int data) {
        this.lastReadBookId = data;
        StoreHolder.INSTANCE.getStore().put(tableName(), "last_read_book_id", data);
    }
    
    @Override
    public int getLastReadBookId(){
        return lastReadBookId;
    }
    
    @Override
    public void setAutoPageTime(int data){
        this.autoPageTime = data;
        StoreHolder.INSTANCE.getStore().put(tableName(), "auto_page_time", data);
    }
    
    @Override
    public String getConfDate(){
        return confDate;
    }
    
    @Override
    public int getAutoPageTime(){
        return autoPageTime;
    }
    
    @Override
    public String tableName() {
        return "read_config";
    }
    
    @Override
    public void loadMulti(boolean isNewInstance) {
        StoreHolder multi = StoreHolder.INSTANCE;
        this.lastReadTime = multi.getStore().get(tableName(), "last_read_time", this.lastReadTime == null? "": this.lastReadTime);
        this.confDate = multi.getStore().get(tableName(), "conf_date", this.confDate == null? "": this.confDate);
        // A new map replaces readTimes on every load, so a map obtained earlier from getReadTimes
        // no longer sees later changes.
        this.readTimes = new MultiHashMap<>(tableName() , "read_times");
        // The trailing {} creates an anonymous subclass, which keeps the String type argument
        // readable at runtime through its generic superclass.
        this.readTimes.putAll(multi.getStore().get(tableName(), "read_times",  new MultiHashMap<String>(tableName() , "read_times") {}));
        this.autoPageTime = multi.getStore().get(tableName(), "auto_page_time", this.autoPageTime);
        this.lastReadBookId = multi.getStore().get(tableName(), "last_read_book_id", this.lastReadBookId);

    }
    
    @Override
    public void saveMulti() {
        StoreHolder multi = StoreHolder.INSTANCE;
        multi.getStore().put(tableName(), "last_read_time", this.lastReadTime);
        multi.getStore().put(tableName(), "conf_date", this.confDate);
        multi.getStore().put(tableName(), "read_times", this.readTimes);
        multi.getStore().put(tableName(), "auto_page_time", this.autoPageTime);
        multi.getStore().put(tableName(), "last_read_book_id", this.lastReadBookId);

    }
    
    @Override
    public boolean isLazy() {
        return true;
    }
    
    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(this);
    }
}
