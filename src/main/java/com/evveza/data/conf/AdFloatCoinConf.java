/*
 * Declares the lazily flagged ad_float_coin table as three get/set pairs. Each pair shares one key
 * name. All three values are kept as strings, the two counts included, so callers parse and format
 * them themselves.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "ad_float_coin" , lazy = true)
public interface AdFloatCoinConf {

    @Set(name = "exposedCount")
    void setExposedCount(String exposedCount);

    @Get(name = "exposedCount")
    String getExposedCount();

    @Set(name = "receivedCoinCount")
    void setReceivedCoinCount(String receivedCoinCount);

    @Get(name = "receivedCoinCount")
    String getReceivedCoinCount();

    @Set(name = "lastExposedReadTime")
    void setLastExposedReadTime(String lastExposedReadTime);

    @Get(name = "lastExposedReadTime")
    String getLastExposedReadTime();

}
