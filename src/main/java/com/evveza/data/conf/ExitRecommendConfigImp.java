/*
 * Keeps four exit recommendation settings (a text payload, an id and two counters) in fields
 * inherited from ExitRecommendConfig and mirrors them into the shared store under the table
 * "exit_recommend_config". Each setter updates its field and writes that one key at once, though
 * setData skips a repeated reference. loadMulti pulls all four keys back, using the current field
 * values as defaults, and saveMulti writes all four again. saveByObj copies another instance
 * through the setters, so it persists as it goes.
 */
package com.evveza.data.conf;

import com.gallatec.multi.Interface.IMultiClassData;
import com.gallatec.multi.Interface.IMultiData;
import com.gallatec.multi.StoreHolder;
import com.gallatec.multi.JsonHolder;

public final class ExitRecommendConfigImp extends ExitRecommendConfig implements IMultiData,IMultiClassData<ExitRecommendConfig> {
    /**
     * Starts from empty text and zero counters, which loadMulti then uses as defaults for keys the
     * store lacks.
     */
    public ExitRecommendConfigImp() {
        super();
        data = "";
        singleDayCount = 0;
        id = 0;
        totalCount = 0;
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @Override
    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public void setData(String newData) {
        // Identity check: passing the very object already held skips the store write. A null
        // argument gets past it unless data is null too, and then becomes "", so setData(null)
        // over "abc" writes "".
        if (newData == data) {
            return;
        }
        if (newData == null) {
            newData = "";
        }
        data = newData;
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","data",newData);
    }

    @Override
    public void setId(int newId) {
        id = newId;
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","id",newId);
    }

    @Override
    public void setSingleDayCount(int newSingleDayCount) {
        singleDayCount = newSingleDayCount;
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","singleDayCount",newSingleDayCount);
    }

    @Override
    public void setTotalCount(int newTotalCount) {
        totalCount = newTotalCount;
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","totalCount",newTotalCount);
    }

    @Override
    public void saveByObj(ExitRecommendConfig exitRecommendConfig) {
        setData(exitRecommendConfig.getData());
        setSingleDayCount(exitRecommendConfig.getSingleDayCount());
        setId(exitRecommendConfig.getId());
        setTotalCount(exitRecommendConfig.getTotalCount());
    }

    @Override
    public void loadMulti(boolean isRead) {
        // The null guard hands the store a non-null string default, and the int keys come back
        // boxed and are unboxed with intValue.
        data = StoreHolder.INSTANCE.getStore().get("exit_recommend_config","data",data == null ? "" : data);
        singleDayCount = StoreHolder.INSTANCE.getStore().get("exit_recommend_config","singleDayCount",singleDayCount).intValue();
        id = StoreHolder.INSTANCE.getStore().get("exit_recommend_config","id",id).intValue();
        totalCount = StoreHolder.INSTANCE.getStore().get("exit_recommend_config","totalCount", totalCount).intValue();
    }

    @Override
    public void saveMulti() {
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","data",data);
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","singleDayCount",singleDayCount);
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","id",id);
        StoreHolder.INSTANCE.getStore().put("exit_recommend_config","totalCount",totalCount);
    }

    @Override
    public String toString() {
        return JsonHolder.GSON.toJson(ExitRecommendConfigImp.this);
    }

    @Override
    public boolean isLazy() {
        return false;
    }

    @Override
    public String tableName() {
        return "exit_recommend_config";
    }
}
