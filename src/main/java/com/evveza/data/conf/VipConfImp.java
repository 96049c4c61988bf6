/*
 * Holds the VipConf values in public fields: one string key and two string-to-string maps.
 * loadMulti reads all three from the StoreHolder store into fresh maps, which the map setters then
 * fill by clearing and copying, so loadMulti must run first. setVipExpireMsgKey writes through at
 * once, and saveMulti puts all three keys back.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.JsonHolder;
import com.gallatec.multi.MultiHashMap;
import com.gallatec.multi.StoreHolder;

import java.util.Map;

public final class VipConfImp implements IMultiData, VipConf {
   
    public String vipExpireMsgKey = "";
    public Map<String,String> googlePayData = null;
    public Map<String,String> googlePaySucData = null;

    
    @Override
    public String getVipExpireMsgKey(){
        return vipExpireMsgKey;
    }
    
    @Override
    public Map<String,String> getGooglePaySucData(){
        return googlePaySucData;
    }

    @Override
    public void setGooglePayData(Map<String,String> data){
        // Passing the map already held returns at once, while passing null empties it, since the
        // copy source is then a new empty map.
        if (data == this.googlePayData) return;
        Map map = data == null ? new MultiHashMap<>("VipConf" , "googlePayData" ) :  data;
        this.googlePayData.clear();
        this.googlePayData.putAll(map);
    }

    @Override
    public void setGooglePaySucData(Map<String,String> data) {
        if (data == this.googlePaySucData) return;
        Map map = data == null ? new MultiHashMap<>("VipConf" , "googlePaySucData" ) : data;
        this.googlePaySucData.clear();
        this.googlePaySucData.putAll(map);
    }
    
    @Override
    public Map<String,String> getGooglePayData(){
        return googlePayData;
    }
    
    @Override
    public void setVipExpireMsgKey(String data){
       // Compares references, so only the identical String object skips the write; null is turned
       // into "" before it is stored.
       if(data == this.vipExpireMsgKey) {
           return;
       }
       if(data == null) {
           data = "";
       }
       this.vipExpireMsgKey = data;
       StoreHolder.INSTANCE.getStore().put(tableName(), "vipExpireMsgKey", data);
    }
    
    @Override
    public String tableName() {
        return "VipConf";
    }
    
    @Override
    public void loadMulti(boolean isNewInstance) {
        StoreHolder multi = StoreHolder.INSTANCE;
        this.vipExpireMsgKey = multi.getStore().get(tableName(), "vipExpireMsgKey", this.vipExpireMsgKey == null? "": this.vipExpireMsgKey);
        // Each load replaces both maps, so references held from earlier getter calls stop tracking
        // the current values.
        this.googlePayData = new MultiHashMap<>(tableName() , "googlePayData");
        this.googlePayData.putAll(multi.getStore().get(tableName(), "googlePayData",  new MultiHashMap<String>(tableName() , "googlePayData") {}));
        this.googlePaySucData = new MultiHashMap<>(tableName() , "googlePaySucData");
        // Stored googlePaySucData entries are copied into the new map; the anonymous subclass
        // default keeps its String type argument visible at runtime.
        this.googlePaySucData.putAll(multi.getStore().get(tableName(), "googlePaySucData",  new MultiHashMap<String>(tableName() , "googlePaySucData") {}));

    }
    
    @Override
    public void saveMulti() {
        StoreHolder multi = StoreHolder.INSTANCE;
        multi.getStore().put(tableName(), "vipExpireMsgKey", this.vipExpireMsgKey);
        multi.getStore().put(tableName(), "googlePayData", this.googlePayData);
        multi.getStore().put(tableName(), "googlePaySucData", this.googlePaySucData);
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
