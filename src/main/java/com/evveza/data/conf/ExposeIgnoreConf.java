package com.evveza.data.conf;

import com.gallatec.multi.StoreHolder;

/**
 * Book ids whose exposures the recommendation requests ask the server to ignore, kept in the
 * "ExposeIgnoreConf" table as one comma-joined string.
 */
public class ExposeIgnoreConf {

    public static String getIgnoreExposeBids() {
        return StoreHolder.INSTANCE.getStore().get("ExposeIgnoreConf", "ignoreExposeBids", "");
    }
}
