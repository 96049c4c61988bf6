package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

/**
 * Lazy table "LoginConf".
 */
@Table(name = "LoginConf" , lazy = true)
public interface LoginConf {

    @Set(name = "loginType")
    void setLoginType(int loginType);

    /**
     * -1 is the value returned before any login type has been stored.
     */
    @Get(name = "loginType" , defaultInt = -1)
    int getLoginType();
}
