/*
 * Declares the lazily flagged device_settings table with two independent boolean keys,
 * gdprCanRequestAd and hasGetDefaultOpenBook, each a get/set pair whose getter declares no
 * default.
 */
package com.evveza.data.conf;

import com.gallatec.multi.core.Get;
import com.gallatec.multi.core.Set;
import com.store.multi.meta.Table;

@Table(name = "device_settings" , lazy = true)
public interface DeviceSettingsConf {
    @Set(name = "gdprCanRequestAd")
    void setGdprCanRequestAd(boolean value);

    @Get(name = "gdprCanRequestAd")
    boolean getGdprCanRequestAd();

    @Set(name = "hasGetDefaultOpenBook")
    void setHasGetDefaultOpenBook(boolean value);

    @Get(name = "hasGetDefaultOpenBook")
    boolean getHasGetDefaultOpenBook();
}
