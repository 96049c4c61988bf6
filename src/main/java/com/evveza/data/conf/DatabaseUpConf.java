/*
 * Declares the database_up table with one boolean read_history key, without the lazy = true flag
 * that several sibling tables set.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "database_up")
public interface DatabaseUpConf {
    @Set(name = "read_history")
    void setReadHistory(boolean value);

    @Get(name = "read_history")
    boolean getReadHistory();
}
