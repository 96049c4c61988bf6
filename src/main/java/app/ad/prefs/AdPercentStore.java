/*
 * Stores one float percent per cp string in the YYKv store api_ad_kv_id, under the key
 * api_ad_percent_ followed by cp. getPercent reads that key and passes 0 as the fallback argument.
 */
package app.ad.prefs;

import com.evveza.common.database.YYKv;

public class AdPercentStore {

    public static float getPercent(String cp) {
        return YYKv.getFloatValueWithID(Keys.KV_ID_NAME, Keys.PERCENT_KEY_PREFIX + cp, 0);
    }

    public static void setPercent(String cp, float percent) {
        YYKv.putFloatValueWithID(Keys.KV_ID_NAME, Keys.PERCENT_KEY_PREFIX + cp, percent);
    }

    public interface Keys {
        String KV_ID_NAME = "api_ad_kv_id";
        String PERCENT_KEY_PREFIX = "api_ad_percent_";
    }

}
