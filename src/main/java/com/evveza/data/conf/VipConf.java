/*
 * Declares payment and membership-expiry values as an annotated interface over the VipConf table:
 * two string-to-string maps and one string, each bound by its @Get and @Set pair to the same key
 * name.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

import java.util.Map;

@Table(name = "VipConf", lazy = true)
public interface VipConf {
    @Get(name = "googlePaySucData")
    Map<String, String> getGooglePaySucData();
    @Set(name = "googlePaySucData")
    void setGooglePaySucData(Map<String, String> value);

    @Get(name = "googlePayData")
    Map<String, String> getGooglePayData();
    @Set(name = "googlePayData")
    void setGooglePayData(Map<String, String> value);


    @Get(name = "vipExpireMsgKey")
    String getVipExpireMsgKey();
    @Set(name = "vipExpireMsgKey")
    void setVipExpireMsgKey(String value);
}
