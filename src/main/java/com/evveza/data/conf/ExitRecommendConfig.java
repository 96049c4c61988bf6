/*
 * Plain bean mapped to the exit_recommend_config table, where each @Get/@Set pair just reads or
 * writes one protected field with no validation. Fields that are never set keep Java defaults: id,
 * singleDayCount and totalCount start at 0 and data starts as null.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "exit_recommend_config")
public class ExitRecommendConfig {


    /**
     * Protected rather than private, so subclasses and classes in this package can change the
     * counts without going through the setters.
     */
    protected int singleDayCount;
    protected int totalCount;
    protected String data;
    protected int id;

    @Get(name = "data")
    public String getData() {
        return data;
    }

    @Get(name = "id")
    public int getId() {
        return id;
    }

    @Get(name = "singleDayCount")
    public int getSingleDayCount() {
        return singleDayCount;
    }

    @Get(name = "totalCount")
    public int getTotalCount() {
        return totalCount;
    }

    @Set(name = "data")
    public void setData(String data) {
        this.data = data;
    }

    @Set(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @Set(name = "singleDayCount")
    public void setSingleDayCount(int singleDayCount) {
        this.singleDayCount = singleDayCount;
    }

    @Set(name = "totalCount")
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
