/*
 * Reads ad counters and configs from shared preferences and copies them once into AdStateStore.
 * Daily counters are stored as a "yyyy-MM-dd_" date prefix followed by the count. A stored value
 * counts only when it carries today's prefix and otherwise reads as 0. restoreCache runs two
 * migration steps. Each step is skipped when its AdStateStore flag is set, and the flag is set
 * after the step copies its values, so repeated calls do not copy again.
 */
package com.evveza.sea.ad.cache;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.database.YYSharedPreferences;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.constants.AdConfig;

public class AdCacheStore {

    /**
     * If today formats as D, a stored "D_3" yields 3, while a value saved under an earlier day's
     * prefix yields 0.
     */
    public static int getTodayBannerFreeCount(Context context) {
        String cacheDate = com.evveza.common.YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String count = YYSharedPreferences.getSPDataValue(context, "read_banner_free_", "");
        if (count.equals(""))
            return 0;

        if (!count.contains(cacheDate))
            return 0;

        // The count is the text after the prefix, which is 11 characters long: 10 for yyyy-MM-dd
        // and 1 for the underscore.
        return Integer.parseInt(count.substring(cacheDate.length()));
    }

    public static com.evveza.sea.ad.config.reward.SiteChapterLimit getEndRecommendConfig(Context context) {
        // A null default sends an absent key to the isEmpty check, so the method returns null
        // instead of parsing.
        String config = YYSharedPreferences.getSPDataValue(context, "read_end_recomd_cfg", null);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return Util.Gson.fromJson(config, com.evveza.sea.ad.config.reward.SiteChapterLimit.class);
    }

    public static int getTodayScreenFreeCount(Context context) {
        String cacheDate = com.evveza.common.YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String count = YYSharedPreferences.getSPDataValue(context, "read_screen_free_", "");
        if (count.equals(""))
            return 0;

        if (!count.contains(cacheDate))
            return 0;

        return Integer.parseInt(count.substring(cacheDate.length()));
    }

    /**
     * Uses the same date-prefixed format as the fixed-key readers, for any key; restoreCounters
     * uses it for the enter and exit pop exposure counts.
     */
    public static int getTodayCount(Context context, String key) {
        String cacheDate = com.evveza.common.YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String count = YYSharedPreferences.getSPDataValue(context, key, "");
        if (count.equals("") || !count.contains(cacheDate)) {
            return 0;
        }

        return Integer.parseInt(count.substring(cacheDate.length()));
    }

    public static int getTodaySplashReqCount(Context context) {
        String dateStr = com.evveza.common.YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String preSave = YYSharedPreferences.getSPDataValue(context, "key_tt_splash_req_count_1", "");
        if ("".equals(preSave) || !preSave.contains(dateStr)) return 0;

        String countStr = preSave.substring(dateStr.length());
        int count = 0;
        // Unlike the other counter readers, a malformed count is caught here and read as 0 instead
        // of throwing.
        try {
            count = Integer.parseInt(countStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static com.evveza.sea.ad.config.click.ClickConfig getScreenTouchInfo(Context context2) {
        // Reads from the named "ad_params_sp" store instead of the default one used by the other
        // readers.
        String click = YYSharedPreferences.getSPDataValue(context2, "ad_params_sp", "screen_touch_info", null);
        if (TextUtils.isEmpty(click)) return null;

        try {
            com.evveza.sea.ad.config.click.ClickConfig ClickBean = Util.Gson.fromJson(click, com.evveza.sea.ad.config.click.ClickConfig.class);
            String simpleDate = com.evveza.common.YYUtils.getSimpleDate();
            // Returned only when its signature equals today's simple date, so a config saved on an
            // earlier day is treated as absent. A JSON parse failure also ends in null.
            if (ClickBean != null && simpleDate.equals(ClickBean.signature))
                return ClickBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void restoreCache(Context context) {
        restoreCounters(context);
        restoreScreenTouchInfo(context);
    }

    private static void restoreCounters(Context context) {
        if (AdStateStore.isMigrationStep1Done()) return;

        AdStateStore.saveFirstBootTime(YYSharedPreferences.getSPDataValue(context, "key_first_boot_time", ""));
        AdStateStore.setReadScreenSplashReqTime(YYSharedPreferences.getSPIntValue(context, "key_read_screen_splash_req_time", 0));
        AdStateStore.setReadScreenSplashReqDate(YYSharedPreferences.getSPDataValue(context, "key_read_screen_splash_req_date", ""));
        // MODE_F is 1.
        AdStateStore.saveTtSplashReqCount(AdConfig.MODE_F, getTodaySplashReqCount(context));
        AdStateStore.saveReadBannerFree(getTodayBannerFreeCount(context));
        AdStateStore.saveReadScreenFree(getTodayScreenFreeCount(context));
        AdStateStore.saveReadEndRecomCfg(getEndRecommendConfig(context));
        AdStateStore.saveKeyCountToday("key_enter_pop_exposed_count", getTodayCount(context, "key_enter_pop_exposed_count"));
        AdStateStore.saveKeyCountToday("key_exit_pop_exposed_count", getTodayCount(context, "key_exit_pop_exposed_count"));
        AdStateStore.setLoadSplashAdTime(YYSharedPreferences.getSPIntValue(context, "load_splash_ad_time", 0));

        // Set only after every copy above has run; if one of the reads throws, the flag stays
        // unset and the whole step runs again on the next call.
        AdStateStore.markMigrationStep1Done();
    }

    private static void restoreScreenTouchInfo(Context context) {
        if (AdStateStore.isMigrationStep2Done()) return;

        // Saves null when no touch info exists for today.
        AdStateStore.saveScreenTouchInfo(getScreenTouchInfo(context));
        AdStateStore.markMigrationStep2Done();
    }
}
