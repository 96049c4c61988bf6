package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

/**
 * Not lazy; with no declared default, the value falls back to the store's default.
 */
@Table(name = "message_conf")
public interface MessageConf {
    
    @Get(name = "lastMsgId")
    int getLastMsgId();

    @Set(name = "lastMsgId")
    void setLastMsgId(int value);
}
