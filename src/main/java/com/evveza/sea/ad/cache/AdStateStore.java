/*
 * Persists ad-related state in the single KV_ID key-value namespace through static getters and
 * setters, with most key names gathered in AdKeys. The stored values fall into a few kinds. Daily
 * counters are "yyyy-MM-dd_N" strings that read back as 0 once the date prefix is no longer
 * today's. Deadlines and timestamps are compared with System.currentTimeMillis(). Day stamps are
 * compared with YYUtils.getSimpleDate() to mean "already happened today". The rest are
 * Gson-serialized beans. Counters are updated as a read followed by a separate write, so the
 * PlusOne savers expect the count the caller has just read.
 */
package com.evveza.sea.ad.cache;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.common.util.Util;
import com.evveza.sea.ad.AdManager;
import com.evveza.sea.ad.config.click.ClickConfig;
import com.evveza.sea.ad.config.reward.SiteChapterLimit;
import com.evveza.sea.ad.reader.bean.AdChapter;
import com.evveza.sea.ad.reader.bean.ReaderAdInfo;
import com.evveza.sea.ad.reader.bean.RewardConfig;
import com.evveza.sea.ad.report.event.UserPromptRecord;
import com.evveza.sea.ad.view.config.AdContent;

import java.util.List;

/** 广告相关状态的 KV 持久化读写。 */
public class AdStateStore {

    /**
     * Key names for the KV_ID namespace. Four more keys (the two percent keys, the reward-show
     * count and the first-full-screen flag) are written as literals inside their methods.
     * getValidReqCount, getMd5ReqCount and the saveKey helpers build their keys at call time.
     */
    public interface AdKeys {
        String KV_ID = "yyad_kv_id";
        String MIGRATION_DATA_STEP_1 = "migration_data_step_1";
        String MIGRATION_DATA_STEP_2 = "migration_data_step_2";
        String SPLASH_AD_POSITION_LEVEL0 = "splash_ad_position_level0";
        String BAIDU_STREAM_CUSTOM_USER_ID = "key_ad_baidu_stream_custom_user_id";
        String AD_USER_AGENT = "key_ad_user_agent";
        String PDD_AD_SWITCH = "key_ad_pdd_switch";
        String AD_PARAMS_SP = "ad_params_sp";
        String LOAD_SPLASH_AD_TIME = "load_splash_ad_time";
        String HOT_START_SPLASH_TIME = "hot_start_splash_time";
        String SCREEN_TOUCH_INFO = "screen_touch_info";
        String SCREEN_FREE_TIME = "screen_free_time";
        String BANNER_FREE_TIME = "banner_free_time";
        String GDT_PRELOAD_TIME = "gdt_preload_time";
        /**
         * Twelve hours in milliseconds: 1000*60*60*12 = 43,200,000. This fits in int arithmetic
         * before widening to the long constant.
         */
        long GDT_PRELOAD_INTERVAL = 1000 * 60 * 60 * 12;
        String FAULT_TOLERANT_RECORD = "fault_tolerant_record";
        String READ_REWARD_CONFIG = "read_reward_config";
        /**
         * The %d is filled with a site id through YYUtils.format, giving one JSON UserPromptRecord
         * per site.
         */
        String REWARD_VIDEO_VIEW_TIMES = "reward_video_view_times_%d";
        /**
         * A single millisecond timestamp stored as a decimal string, not split by site.
         */
        String REWARD_VIDEO_VIEW_TIME = "reward_video_view_time";
        String WELFARE_INSERT_AD_SHOW_TIME = "welfare_insert_ad_show_time";
        String READ_END_RECOMD_CFG = "read_end_recomd_cfg";

        /**
         * This key and READ_SCREEN_FREE are used whole as keys, trailing underscore included.
         * Their values are "yyyy-MM-dd_end" strings.
         */
        String READ_BANNER_FREE = "read_banner_free_";
        String READ_SCREEN_FREE = "read_screen_free_";
        String CTL_CONTENT = "ctl_content";
        String JL_BTN_SHOW = "jl_btn_show";
        String APP_EXIT_GDT_APP_CHECK = "app_exit_gdt_app_check";
        String TT_POOL_REQ_COUNT = "key_tt_pool_req_count";
        String TT_SPLASH_REQ_COUNT = "key_tt_splash_req_count";
        String TT_REQ_DATE = "key_tt_req_date";
        String READ_SCREEN_SPLASH_REQ_TIME = "key_read_screen_splash_req_time";
        String READ_SCREEN_SPLASH_REQ_DATE = "key_read_screen_splash_req_date";
        String FIRST_BOOT_TIME = "key_first_boot_time";
        String ENTER_POP_EXPOSED_COUNT = "key_enter_pop_exposed_count";
        String EXIT_POP_EXPOSED_COUNT = "key_exit_pop_exposed_count";
        String PDD_LAST_REQUEST_TIME = "key_pdd_last_request_time";
        String MT_LAST_REQUEST_TIME = "key_mt_last_request_time";
        String HOOK_AUTO_START_ACTIVITY = "hook_auto_start_activity";
        String READ_PAGE_SCREEN_TIP_MEET_TIME = "read_page_screen_tip_meet_time";
        String TODAY_FIRST_SCREEN_IS_RECT = "today_first_screen_is_rect";
    }

    /**
     * Returns whatever string setReadScreenSplashReqDate last stored, unchanged, or "" if it never
     * ran.
     */
    public static String getReadScreenSplashReqDate() {
        return YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.READ_SCREEN_SPLASH_REQ_DATE, "");
    }

    public static int getReadScreenSplashReqTime() {
        return YYKv.getIntValueWithID(AdKeys.KV_ID, AdKeys.READ_SCREEN_SPLASH_REQ_TIME, 0);
    }

    public static int getSplashAdPositionLevel0() {
        return YYKv.getIntValueWithID(AdKeys.KV_ID, AdKeys.SPLASH_AD_POSITION_LEVEL0, 0);
    }

    /**
     * Reads a per-site daily count stored as "D_N", where D is today's yyyy-MM-dd, under a key
     * such as TT_SPLASH_REQ_COUNT + "_7" for site 7.
     */
    public static int getTtSplashReqCount(int siteId) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String key = AdKeys.TT_SPLASH_REQ_COUNT + "_" + siteId;
        String value = YYKv.getStringValueWithID(AdKeys.KV_ID, key, "");
        // A value from an earlier day lacks today's "D_" prefix, so the count drops to 0 at the
        // date change with no explicit clearing.
        if ("".equals(value) || !value.contains(date)) {
            return 0;
        }
        // Stored "D_3" with date "D_" (11 characters) gives substring(11) = "3", so the method
        // returns 3.
        String count = value.substring(date.length());
        try {
            return Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
            // A non-numeric tail is replaced by today's zero, so the next call parses cleanly
            // instead of failing again.
            saveTtSplashReqCount(siteId, 0);
            return 0;
        }
    }

    /**
     * Returns null for an absent or empty value and for malformed JSON, so callers cannot tell
     * those cases apart.
     */
    public static ClickConfig getScreenTouchInfo() {
        String parseJson = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.SCREEN_TOUCH_INFO, null);
        if (TextUtils.isEmpty(parseJson)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(parseJson, ClickConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ClickConfig getTodayScreenTouchInfo() {
        String parseJson = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.SCREEN_TOUCH_INFO, null);
        if (TextUtils.isEmpty(parseJson)) {
            return null;
        }
        try {
            ClickConfig bean = Util.Gson.fromJson(parseJson, ClickConfig.class);
            String date = YYUtils.getSimpleDate();
            // A stored config counts for today only if its signature field equals getSimpleDate().
            // saveScreenTouchInfo stores whatever signature the caller set.
            if (bean != null && date.equals(bean.signature)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Read with decodeStringValueWithID to match the encodeStringValueWithID write in
     * setAdUserAgent.
     */
    public static String getAdUserAgent() {
        return YYKv.decodeStringValueWithID(AdKeys.KV_ID, AdKeys.AD_USER_AGENT, "");
    }

    /**
     * Reads the count written by saveValidReqCountPlusOne, under "Valid" plus the md5 of dataKey,
     * with the value shaped "D_N".
     */
    public static int getValidReqCount(String dataKey) {
        String md5Key = "Valid" + YYUtils.md5(dataKey);
        String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String md5Value = YYKv.decodeStringValueWithID(AdKeys.KV_ID, md5Key, "");
        if (md5Value.startsWith(currentDate)) {
            // The +1 skips the underscore: "D_4" with a 10-character D yields substring(11) = "4".
            // A non-numeric tail throws NumberFormatException to the caller, because nothing here
            // catches it.
            String count = md5Value.substring(currentDate.length() + 1, md5Value.length());
            return Integer.parseInt(count);
        }
        return 0;
    }

    /**
     * Same "D_N" parse as getTtSplashReqCount, without the reset on bad input. Its callers are
     * isWelfareInsertAdLimitReached and incrementWelfareInsertAdShowTime.
     */
    private static int getWelfareInsertAdShowCount() {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String prefKey = AdKeys.WELFARE_INSERT_AD_SHOW_TIME;
        String value = YYKv.getStringValueWithID(AdKeys.KV_ID, prefKey, "");
        if (value.equals("") || !value.contains(date)) {
            return 0;
        }
        String count = value.substring(date.length());
        return Integer.parseInt(count);
    }

    /**
     * getAdContentRecord hands back today's record, with times and promptTimes zeroed when the
     * stored date is older. Only times is bumped, so promptTimes carries over within the day.
     * Example: stored times 2 today becomes 3.
     */
    public static void incrementRewardVideoViewTimes(int siteId) {
        String prefKey = AdKeys.REWARD_VIDEO_VIEW_TIMES;
        prefKey = YYUtils.format(prefKey, siteId);
        UserPromptRecord data = getAdContentRecord(siteId);
        data.setTimes(data.getTimes() + 1);
        YYKv.putStringValueWithID(AdKeys.KV_ID, prefKey, Util.Gson.toJson(data));
    }

    /**
     * True until incrementLoadSplashAdTime first runs, or again after setLoadSplashAdTime(0).
     */
    public static boolean isFirstLoadSplashAd() {
        int time = YYKv.getIntValueWithID(AdKeys.KV_ID, AdKeys.LOAD_SPLASH_AD_TIME, 0);
        return time == 0;
    }

    /**
     * Treats the stored long as a deadline that holds while it lies in the future. An absent key
     * reads as 0, which gives false.
     */
    public static boolean isWithinTimeLimit(String key) {
        return getLongValue(key) > System.currentTimeMillis();
    }

    /**
     * The time is kept as a string of milliseconds from saveGdtPreloadTime. An absent, empty or
     * unparsable value counts as expired.
     */
    public static boolean isGdtPreloadExpired() {
        try {
            String temp = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.GDT_PRELOAD_TIME, "");
            if (TextUtils.isEmpty(temp)) return true;
            long time = Long.parseLong(temp);
            // Strictly greater, so exactly 12 hours after saving is still not expired.
            if (System.currentTimeMillis() - time > AdKeys.GDT_PRELOAD_INTERVAL) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }

    /**
     * Due once the clock passes the stored value, and due immediately when nothing is stored (0).
     * The setter stores the caller's value as is, so any waiting period comes from the time the
     * caller passes.
     */
    public static boolean isMtRequestDue() {
        long oldTime = YYKv.getLongValueWithID(AdKeys.KV_ID, AdKeys.MT_LAST_REQUEST_TIME, 0);
        return System.currentTimeMillis() > oldTime;
    }

    public static boolean isAppExitGdtCheckDue() {
        try {
            String date = YYUtils.getSimpleDate();
            // Only the part before the first comma is compared with today. saveAppExitGdtCheckDate
            // writes a bare date, which split returns whole. An absent value gives "" and so
            // counts as due.
            String oldDate = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.APP_EXIT_GDT_APP_CHECK, "").split(",")[0];
            return !oldDate.equals(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isPddRequestDue() {
        long oldTime = YYKv.getLongValueWithID(AdKeys.KV_ID, AdKeys.PDD_LAST_REQUEST_TIME, 0);
        return System.currentTimeMillis() > oldTime;
    }

    public static boolean isReadPageScreenTipMeetToday() {
        String date = YYUtils.getSimpleDate();
        String lastMeetDate = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.READ_PAGE_SCREEN_TIP_MEET_TIME, "");

        // An empty current date answers false rather than matching an empty stored value.
        if (TextUtils.isEmpty(date)) return false;
        return date.equals(lastMeetDate);
    }

    public static boolean isTodayFirstScreenIsRect() {
        String date = YYUtils.getSimpleDate();
        String lastMeetDate = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.TODAY_FIRST_SCREEN_IS_RECT, "");

        // Same day-stamp check as isReadPageScreenTipMeetToday, paired with
        // saveTodayFirstScreenIsRect.
        if (TextUtils.isEmpty(date)) return false;
        return date.equals(lastMeetDate);
    }

    /**
     * Writing "" makes hasJlBtnShow false, since "" does not contain the marker.
     */
    public static void clearCtlContent() {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.CTL_CONTENT, "");
    }

    public static void saveRewardConfig(RewardConfig config) {
        // A config with a null or empty adChapters list is stored as "", which getRewardConfigAds
        // reads back as null.
        if (config != null && config.adChapters != null && config.adChapters.size() > 0) {
            YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_REWARD_CONFIG, Util.Gson.toJson(config));
        } else {
            YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_REWARD_CONFIG, "");
        }
    }

    /**
     * Overwrites rather than accumulates. getReadBannerFreeToday returns end only while the date
     * is today.
     */
    public static void saveReadBannerFree(int end) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_BANNER_FREE, date + "_" + end);
    }

    public static void saveJlBtnShow() {
        // The marker carries no date, so hasJlBtnShow stays true across days until
        // clearCtlContent.
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.CTL_CONTENT, AdKeys.JL_BTN_SHOW);
    }

    /**
     * Counts repeated hits of the same startTime/endTime window on the same day. needShow turns on
     * once the count reaches ads.showTimes.
     */
    public static void recordFaultTolerant(AdChapter ads) {
        if (ads == null) return;
        try {
            String name = ads.startTime;
            String site = ads.endTime;
            final ReaderAdInfo bean = getFaultTolerantRecord();
            final String currentDate = YYUtils.getSimpleDate();
            // An existing record is continued only when the window strings and today's date all
            // match. Any mismatch starts over at count 1.
            if (bean != null && bean.startTime != null && bean.endTime != null &&
                    bean.startTime.equals(name) && bean.endTime.equals(site) && currentDate.equals(bean.date)) {
                int times = bean.count + 1;
                bean.freeTime = ads.freeTime;
                bean.count = times;
                // With showTimes 3, successive calls give count 1 (false), 2 (false), 3 (true).
                // totalCount keeps the value set when the record was created.
                if (times >= ads.showTimes) {
                    bean.needShow = true;
                } else {
                    bean.needShow = false;
                }
            } else {
                // A new record starts at count 1 with needShow false whatever showTimes is, so
                // showTimes 1 turns needShow on only at the second call.
                ReaderAdInfo newInfo = new ReaderAdInfo();
                newInfo.date = currentDate;
                newInfo.count = 1;
                newInfo.startTime = name;
                newInfo.endTime = site;
                newInfo.freeTime = ads.freeTime;
                newInfo.needShow = false;
                newInfo.totalCount = ads.showTimes;
                YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.FAULT_TOLERANT_RECORD, Util.Gson.toJson(newInfo));
                return;
            }
            YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.FAULT_TOLERANT_RECORD, Util.Gson.toJson(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveFirstBootTime(String time) {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.FIRST_BOOT_TIME, time);
    }

    public static void saveLongIfLater(String key, long time) {
        // Only moves the stored value forward; an earlier time is ignored. Example: stored 500,
        // time 400 leaves 500 in place.
        if (time > getLongValue(key)) {
            YYKv.putLongValueWithID(AdKeys.KV_ID, key, time);
        }
    }

    /**
     * Stored as a decimal string, which is what isGdtPreloadExpired parses.
     */
    public static void saveGdtPreloadTime() {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.GDT_PRELOAD_TIME, System.currentTimeMillis() + "");
    }

    /**
     * Like saveValidReqCountPlusOne, this stores count + 1 under today's date, but under the bare
     * md5 key without the "Valid" prefix.
     */
    public static void saveMd5ReqCountPlusOne(String key, int count) {
        // Pairs with getMd5ReqCount: a read of 2 followed by this call with 2 stores "D_3".
        YYKv.encodeStringValueWithID(AdKeys.KV_ID, YYUtils.md5(key), YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (count + 1));
    }

    public static void setHookAutoStartActivity(int hookAutoOpen) {
        YYKv.putIntValueWithID(AdKeys.KV_ID, AdKeys.HOOK_AUTO_START_ACTIVITY, hookAutoOpen);
    }

    /**
     * Stores count + 1, so callers pass the count they last read and this saves the incremented
     * value under today's date.
     */
    public static void saveValidReqCountPlusOne(String key, int count) {
        // Same key as getValidReqCount, so a read of 4 then this call with 4 leaves "D_5".
        String md5Key = "Valid" + YYUtils.md5(key);
        YYKv.encodeStringValueWithID(AdKeys.KV_ID, md5Key, YYUtils.getCurrDate("yyyy-MM-dd") + "_" + (count + 1));
    }

    public static void setLoadSplashAdTime(int times) {
        YYKv.putIntValueWithID(AdKeys.KV_ID, AdKeys.LOAD_SPLASH_AD_TIME, times);
    }

    public static boolean hasJlBtnShow() {
        String temp = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.CTL_CONTENT, "");
        // Uses contains, so any stored value that includes the marker counts as shown.
        return temp.contains(AdKeys.JL_BTN_SHOW);
    }

    /**
     * Stores the value unchanged. isMtRequestDue treats it as the earliest time the next request
     * is due.
     */
    public static void setMtLastRequestTime(long time) {
        YYKv.putLongValueWithID(AdKeys.KV_ID, AdKeys.MT_LAST_REQUEST_TIME, time);
    }

    public static boolean isWelfareInsertAdLimitReached(int max) {
        // Uses >=: with max 3 the limit is reached after the third recorded show, and max 0 counts
        // as reached at once.
        return getWelfareInsertAdShowCount() >= max;
    }

    public static void setPddLastRequestTime(long time) {
        YYKv.putLongValueWithID(AdKeys.KV_ID, AdKeys.PDD_LAST_REQUEST_TIME, time);
    }

    /**
     * Zeroes count unless the record is still active: inside its window, for today, with count at
     * or above totalCount. The other fields are written back unchanged.
     */
    public static void resetFaultTolerantRecord() {
        try {
            final ReaderAdInfo bean = getFaultTolerantRecord();
            if (bean == null) return;
            final String currentDate = YYUtils.getSimpleDate();
            if (YYUtils.isInTime(bean.startTime, bean.endTime) && bean.count >= bean.totalCount && currentDate.equals(bean.date)) {
                return;
            }
            bean.count = 0;
            YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.FAULT_TOLERANT_RECORD, Util.Gson.toJson(bean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveReadEndRecomCfg(SiteChapterLimit limit) {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_END_RECOMD_CFG, Util.Gson.toJson(limit));
    }

    /**
     * Returns null when nothing or "" is stored. Malformed JSON is not caught here and propagates
     * from Gson.
     */
    public static List<AdChapter> getRewardConfigAds() {
        String parseJson = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.READ_REWARD_CONFIG, null);
        if (TextUtils.isEmpty(parseJson)) {
            return null;
        }
        RewardConfig adConfigBean = Util.Gson.fromJson(parseJson, RewardConfig.class);
        if (adConfigBean == null) {
            return null;
        }
        return adConfigBean.adChapters;
    }

    public static void saveRewardVideoViewTime(long time) {
        // Keeps the latest time only. getRewardVideoViewTime throws NumberFormatException on a
        // non-numeric stored value, and this method does too.
        if (time > getRewardVideoViewTime()) {
            YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.REWARD_VIDEO_VIEW_TIME, time + "");
        }
    }

    /**
     * Always returns a non-null record dated today. A missing, null-parsed or older record comes
     * back with times and promptTimes at 0. Nothing is written here, so the reset persists only
     * when a caller saves the record.
     */
    public static UserPromptRecord getAdContentRecord(int id) {
        UserPromptRecord data;
        String key = AdKeys.REWARD_VIDEO_VIEW_TIMES;
        key = YYUtils.format(key, id);
        String parseJson = YYKv.getStringValueWithID(AdKeys.KV_ID, key, "");
        if (parseJson != null && parseJson.length() > 0) {
            data = Util.Gson.fromJson(parseJson, UserPromptRecord.class);
            String date = YYUtils.getSimpleDate();
            if (data == null) {
                data = new UserPromptRecord();
                data.setDate(date);
                data.setTimes(0);
                data.setPromptTimes(0);
            } else if (!date.equals(data.getDate())) {
                data.setDate(date);
                data.setTimes(0);
                data.setPromptTimes(0);
            }
        } else {
            data = new UserPromptRecord();
            data.setDate(YYUtils.getSimpleDate());
            data.setTimes(0);
            data.setPromptTimes(0);
        }
        return data;
    }

    public static void saveReadScreenFree(int end) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_SCREEN_FREE, date + "_" + end);
    }

    /**
     * Returns the end saved today by saveReadBannerFree, else 0. For example, "D_12" read today
     * gives 12.
     */
    public static int getReadBannerFreeToday() {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String prefKey = AdKeys.READ_BANNER_FREE;
        String value = YYKv.getStringValueWithID(AdKeys.KV_ID, prefKey, "");
        if (value.equals("")) return 0;
        if (!value.contains(date)) {
            return 0;
        }
        String count = value.substring(date.length());
        return Integer.parseInt(count);
    }

    /**
     * Writes the same "D_N" shape as saveKeyTimes, so getKeyCountToday reads values from either.
     */
    public static void saveKeyCountToday(String key, int times) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(AdKeys.KV_ID, key, date + "_" + times);
    }

    public static String getBaiduStreamCustomUserId() {
        return YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.BAIDU_STREAM_CUSTOM_USER_ID, "");
    }

    public static String getAdContentKey(AdContent bean) {
        // The parts are cp, placeId and siteId in that order, with no separator inserted between
        // them.
        return bean.cp + bean.placeId + bean.siteId;
    }

    public static void setReadScreenSplashReqTime(int time) {
        YYKv.putIntValueWithID(AdKeys.KV_ID, AdKeys.READ_SCREEN_SPLASH_REQ_TIME, time);
    }

    public static void setReadScreenSplashReqDate(String time) {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_SCREEN_SPLASH_REQ_DATE, time);
    }

    /**
     * Returns null for an absent or empty value and for malformed JSON; other parse failures are
     * only logged.
     */
    public static ReaderAdInfo getFaultTolerantRecord() {
        try {
            final String json = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.FAULT_TOLERANT_RECORD, "");
            if (TextUtils.isEmpty(json)) return null;
            return Util.Gson.fromJson(json, ReaderAdInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the "D_N" value that getTtSplashReqCount parses, under the same per-site key.
     */
    public static void saveTtSplashReqCount(int siteId, int count) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        String prefKey = AdKeys.TT_SPLASH_REQ_COUNT + "_" + siteId;
        YYKv.putStringValueWithID(AdKeys.KV_ID, prefKey, date + "_" + count);
    }

    public static String getFirstBootTime() {
        return YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.FIRST_BOOT_TIME, "");
    }

    public static void saveScreenTouchInfo(ClickConfig bean) {
        // A null bean is ignored and leaves the previous config in place.
        if (bean == null) return;
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.SCREEN_TOUCH_INFO, Util.Gson.toJson(bean));
    }

    private static long getLongValue(String key) {
        return YYKv.getLongValueWithID(AdKeys.KV_ID, key, 0);
    }

    public static void setBaiduStreamCustomUserId(String uid) {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.BAIDU_STREAM_CUSTOM_USER_ID, uid);
    }

    public static int getHookAutoStartActivity() {
        // The debug switch forces 0 regardless of what setHookAutoStartActivity stored.
        if (AdManager.AdDebugConfig.enabled) {
            return 0;
        }
        return YYKv.getIntValueWithID(AdKeys.KV_ID, AdKeys.HOOK_AUTO_START_ACTIVITY, 0);
    }

    public static void saveAppExitGdtCheckDate() {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.APP_EXIT_GDT_APP_CHECK, YYUtils.getSimpleDate());
    }

    public static int getHotStartSplashTime() {
        try {
            // Stored as a string with default "0". An unparsable value falls back to 0.
            return Integer.parseInt(YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.HOT_START_SPLASH_TIME, "0"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setHotStartSplashTime(int time) {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.HOT_START_SPLASH_TIME, time + "");
    }

    public static float getAdMtPercent() {
        // Returns 0f when the key was never written.
        return YYKv.getFloatValueWithID(AdKeys.KV_ID, "key_ad_mt_percent", 0f);
    }

    public static void markMigrationStep1Done() {
        YYKv.putBoolValueWithID(AdKeys.KV_ID, AdKeys.MIGRATION_DATA_STEP_1, true);
    }

    /**
     * Both migration flags read false until their mark method runs, and this class only ever sets
     * them to true.
     */
    public static boolean isMigrationStep1Done() {
        return YYKv.getBoolValueWithID(AdKeys.KV_ID, AdKeys.MIGRATION_DATA_STEP_1, false);
    }

    public static void markMigrationStep2Done() {
        YYKv.putBoolValueWithID(AdKeys.KV_ID, AdKeys.MIGRATION_DATA_STEP_2, true);
    }

    public static boolean isMigrationStep2Done() {
        return YYKv.getBoolValueWithID(AdKeys.KV_ID, AdKeys.MIGRATION_DATA_STEP_2, false);
    }

    public static void setPddAdSwitch(Boolean pddAdSwitch) {
        YYKv.putBoolValueWithID(AdKeys.KV_ID, AdKeys.PDD_AD_SWITCH, pddAdSwitch);
    }

    public static boolean isPddAdSwitchOn() {
        // Defaults to true, so the switch counts as on until setPddAdSwitch stores false.
        return YYKv.getBoolValueWithID(AdKeys.KV_ID, AdKeys.PDD_AD_SWITCH, true);
    }

    public static void saveReadPageScreenTipMeetTime() {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.READ_PAGE_SCREEN_TIP_MEET_TIME, YYUtils.getSimpleDate());
    }

    public static float getAdPddPercent() {
        return YYKv.getFloatValueWithID(AdKeys.KV_ID, "key_ad_pdd_percent", 0f);
    }

    public static void setSplashAdPositionLevel0(int position) {
        YYKv.putIntValueWithID(AdKeys.KV_ID, AdKeys.SPLASH_AD_POSITION_LEVEL0, position);
    }

    public static SiteChapterLimit getReadEndRecomCfg() {
        String parseJson = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.READ_END_RECOMD_CFG, "");
        if (TextUtils.isEmpty(parseJson)) {
            return null;
        }
        // saveReadEndRecomCfg(null) stores Gson's "null" text, which fromJson turns back into null
        // here. Malformed JSON is not caught.
        return Util.Gson.fromJson(parseJson, SiteChapterLimit.class);
    }

    public static void saveTodayFirstScreenIsRect() {
        YYKv.putStringValueWithID(AdKeys.KV_ID, AdKeys.TODAY_FIRST_SCREEN_IS_RECT, YYUtils.getSimpleDate());
    }

    @SuppressWarnings("ConstantConditions")
    public static int getMd5ReqCount(String dataKey) {
        String md5Key = YYUtils.md5(dataKey);
        String currentDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String md5Value = YYKv.decodeStringValueWithID(AdKeys.KV_ID, md5Key, "");
        // Same "D_N" parse as getValidReqCount, but under the bare md5 key written by
        // saveMd5ReqCountPlusOne.
        if (md5Value.startsWith(currentDate)) {
            String count = md5Value.substring(currentDate.length() + 1, md5Value.length());
            return Integer.parseInt(count);
        }
        return 0;
    }

    public static void setAdUserAgent(String ua) {
        YYKv.encodeStringValueWithID(AdKeys.KV_ID, AdKeys.AD_USER_AGENT, ua);
    }

    /**
     * Returns the record only when it is dated today, the current time lies in its
     * startTime/endTime window, and needShow is set by recordFaultTolerant. Otherwise it returns
     * null.
     */
    public static ReaderAdInfo getValidFaultTolerantRecord() {
        final ReaderAdInfo bean = getFaultTolerantRecord();
        if (bean == null) return null;
        final String currentDate = YYUtils.getSimpleDate();
        if (!currentDate.equals(bean.date)) {
            return null;
        }
        if (!YYUtils.isInTime(bean.startTime, bean.endTime)) {
            return null;
        }
        if (!bean.needShow) {
            return null;
        }
        return bean;
    }

    public static void incrementLoadSplashAdTime() {
        int times = YYKv.getIntValueWithID(AdKeys.KV_ID, AdKeys.LOAD_SPLASH_AD_TIME, 0);
        // Caps the value at 2: successive calls store 1, then 2, then leave 2.
        if (times >= 2) return;
        times++;
        setLoadSplashAdTime(times);
    }

    public static long getRewardVideoViewTime() {
        String temp = YYKv.getStringValueWithID(AdKeys.KV_ID, AdKeys.REWARD_VIDEO_VIEW_TIME, "");
        // An empty value gives 0. A non-numeric value throws NumberFormatException to the caller.
        if (TextUtils.isEmpty(temp)) return 0;
        return Long.parseLong(temp);
    }

    public static void saveKeyTimes(String key, int times) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(AdKeys.KV_ID, key, date + "_" + times);
    }

    public static int getReadScreenFreeToday() {
        // Same daily parse as getReadBannerFreeToday, reading the value from saveReadScreenFree.
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String prefKey = AdKeys.READ_SCREEN_FREE;
        String value = YYKv.getStringValueWithID(AdKeys.KV_ID, prefKey, "");
        if (value.equals("")) return 0;
        if (!value.contains(date)) {
            return 0;
        }
        String count = value.substring(date.length());
        return Integer.parseInt(count);
    }

    /**
     * date already ends in "_", so a count of 2 today is stored as "D_3". A stale date reads as 0
     * and restarts the count at 1.
     */
    public static void incrementWelfareInsertAdShowTime() {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String prefKey = AdKeys.WELFARE_INSERT_AD_SHOW_TIME;
        int show = getWelfareInsertAdShowCount();
        show++;
        YYKv.putStringValueWithID(AdKeys.KV_ID, prefKey, date + show);
    }

    @SuppressWarnings("ConstantConditions")
    public static int getKeyCountToday(String key) {
        String date = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String value = YYKv.getStringValueWithID(AdKeys.KV_ID, key, "");
        if (value.equals("")) return 0;
        if (!value.contains(date)) {
            return 0;
        }
        String count = value.substring(date.length());
        return Integer.parseInt(count);
    }

    /** Screen ads shown since the last reward offer, kept across reader sessions. */
    public static int getRewardShowCount() {
        return YYKv.getIntValueWithID(AdKeys.KV_ID, "key_reward_show_count", 0);
    }

    public static void setRewardShowCount(int count) {
        // Overwrites with no date stamp, unlike the daily counters, so the count goes back to zero
        // only when a caller writes 0.
        YYKv.putIntValueWithID(AdKeys.KV_ID, "key_reward_show_count", count);
    }

    /** Whether the one first full-screen ad granted after the switch was turned on has been shown. */
    public static boolean isFirstFullScreenShown() {
        return YYKv.getBoolValueWithID(AdKeys.KV_ID, "key_first_full_screen_shown", false);
    }

    public static void markFirstFullScreenShown() {
        // A one-way flag in this class: once set, isFirstFullScreenShown stays true.
        YYKv.putBoolValueWithID(AdKeys.KV_ID, "key_first_full_screen_shown", true);
    }
}
