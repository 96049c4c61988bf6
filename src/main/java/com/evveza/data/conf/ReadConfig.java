/*
 * Declares reading-state settings as an annotated interface with no body. Each value is one key in
 * the read_config table, written through a @Set method and read through a @Get method that carries
 * the same key name, so both strings in a pair must stay identical.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

import java.util.Map;

@Table(name = "read_config", lazy = true)
public interface ReadConfig {
    @Set(name = "read_times")
    void setReadTimes(Map<String, String> value);
    @Get(name = "read_times")
    Map<String, String> getReadTimes();

    @Set(name = "conf_date")
    void setConfDate(String value);
    @Get(name = "conf_date")
    String getConfDate();

    @Set(name = "last_read_time")
    void setLastReadTime(String value);
    @Get(name = "last_read_time")
    String getLastReadTime();

    @Set(name = "last_read_book_id")
    void setLastReadBookId(int value);

    @Get(name = "last_read_book_id")
    int getLastReadBookId();

    @Set(name = "auto_page_time")
    void setAutoPageTime(int value);
    @Get(name = "auto_page_time")
    int getAutoPageTime();
}
