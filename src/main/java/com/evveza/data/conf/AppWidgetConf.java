/*
 * Declares the lazily flagged AppWidget table as get/set pairs for two display trackers, benefit
 * and history, plus one award flag. Each tracker is a date string with a per-day count and a total
 * count, and every getter declares a default.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "AppWidget" , lazy = true)
public interface AppWidgetConf {
    /**
     * Date, day count and total count are separate keys, and nothing here resets the day count
     * when the date changes; any such rollover is left to callers.
     */
    @Set(name = "benefitShowDate")
    void setBenefitShowDate(String value);

    @Get(name = "benefitShowDate" , defaultString = "")
    String getBenefitShowDate();

    @Set(name = "benefitShowDayCount")
    void setBenefitShowDayCount(int value);

    @Get(name = "benefitShowDayCount" , defaultInt = 0)
    int getBenefitShowDayCount();

    @Set(name = "benefitShowTotalCount")
    void setBenefitShowTotalCount(int value);

    @Get(name = "benefitShowTotalCount" , defaultInt = 0)
    int getBenefitShowTotalCount();

    @Set(name = "historyShowDate")
    void setHistoryShowDate(String value);

    @Get(name = "historyShowDate" , defaultString = "")
    String getHistoryShowDate();

    @Set(name = "historyShowDayCount")
    void setHistoryShowDayCount(int value);

    @Get(name = "historyShowDayCount" , defaultInt = 0)
    int getHistoryShowDayCount();

    @Set(name = "historyShowTotalCount")
    void setHistoryShowTotalCount(int value);

    @Get(name = "historyShowTotalCount" , defaultInt = 0)
    int getHistoryShowTotalCount();

    @Set(name = "isGetWidgetAward")
    void setIsGetWidgetAward(boolean value);

    @Get(name = "isGetWidgetAward" , defaultBoolean = false)
    boolean isGetWidgetAward();
}
