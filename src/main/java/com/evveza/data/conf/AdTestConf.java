package com.evveza.data.conf;

import com.gallatec.multi.StoreHolder;

/**
 * Ad test settings chosen on the ad debug screen, kept in the "AdTestConf" table.
 */
public class AdTestConf {

    /**
     * The TopOn placement picked for testing; 0 means none.
     */
    public static void setSelectedToponId(int id) {
        StoreHolder.INSTANCE.getStore().put("AdTestConf", "selectedToponId", id);
    }
}
