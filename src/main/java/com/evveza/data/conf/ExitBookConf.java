/*
 * Declares the lazily flagged exit_book table as two parallel groups, main_ and read_. Each group
 * holds a long creation time, an int maximum count and a string-to-string map of books. Nothing
 * here keeps a books map within its max count, and the two groups share no keys.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

import java.util.Map;

@Table(name = "exit_book" , lazy = true)
public interface ExitBookConf {

    @Set(name = "main_create_time")
    void setMainCreateTime(long createTime);

    @Get(name = "main_create_time")
    long getMainCreateTime();

    @Set(name = "main_max_count")
    void setMainMaxCount(int maxCount);

    @Get(name = "main_max_count")
    int getMainMaxCount();

    @Set(name = "main_books")
    void setMainBooks(Map<String, String> value);

    @Get(name = "main_books")
    Map<String, String> getMainBooks();

    @Set(name = "read_create_time")
    void setReadCreateTime(long maxCount);

    @Get(name = "read_create_time")
    long getReadCreateTime();

    @Set(name = "read_max_count")
    void setReadMaxCount(int maxCount);

    @Get(name = "read_max_count")
    int getReadMaxCount();

    @Set(name = "read_books")
    void setReadBooks(Map<String, String> value);

    @Get(name = "read_books")
    Map<String, String> getReadBooks();
}
