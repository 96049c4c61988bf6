/*
 * Keeps the app's persistent settings, flags and per-day counters as static methods over key-value
 * storage, mostly through AppHelper's preference calls and in places directly through DefaultKV.
 * Most members are a setter and getter pair on one key constant, and several values are
 * date-stamped strings such as "date,count" or "date_value" that read back as zero once the day
 * changes. Account-aware lookups ask AccountManager's saved user first and fall back to stored
 * keys when no user is saved. A few values are also held in static fields (the reward-download
 * list, VIP info, top-banner ids), so writes must go through these methods to keep the cache and
 * the store in step. Cloudy-shelf progress reports are queued as JSON strings in a string set and
 * dequeued when the server accepts them.
 */
package com.evveza.adreader.bistore;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.active.ActivePagingData;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.bean.book.DownLoadBooks;
import com.evveza.adreader.bean.cloudyShelf.CloudyBookReportBean;
import com.evveza.adreader.bean.newUserRaffle.ReadRecord;
import com.evveza.adreader.bean.read.SuperUnlockCfg;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.bean.shelf.RecommendRecord;
import com.evveza.adreader.bean.task.ReadTimerCoins;
import com.evveza.adreader.bi.AdConfigReporter;
import com.evveza.adreader.model.UserVipInfo;
import com.evveza.adreader.service.api.AppApi;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.ui.read.ReadDataManager;
import com.evveza.adreader.ui.read.readPage.timing.ReadTimeTracker;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.DialogManager;
import com.evveza.adreader.util.Gender;
import com.evveza.adreader.util.config.AppConfigManager;
import com.evveza.adreader.util.config.BookshelfState;
import com.evveza.adreader.util.config.NetworkStateHelper;
import com.evveza.common.Constant;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.eventbus.AccountSwitchEvent;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;
import com.evveza.data.AccountManager;
import com.evveza.data.AppState;
import com.evveza.data.user.UserSaveInfo;
import com.evveza.sea.ad.reader.bean.ChapterAdsConfig;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Every field and method is static, so the class is used without an instance and any static cache
 * lives for the whole process.
 */
public class SettingsStore {
    /**
     * Fallback key for the token when no account is saved; saveUserLogin removes it once a login
     * is stored, after which getToken reads the account's token instead.
     */
    private static final String tokenKey = "token_name";
    public static final String firstStartKey = "app_first_start";

    private static final String upgradeVersionKey = "upgrade_version";//apk版本

    private static final String userVipInfoKey = "user_vip_info";
    public static final String sexTypeKey = "sex_type_name";
    /**
     * 阅读设置信息key
     **/
    private static final String readSettingKey = "read_setting_name";

    /**
     * Both keys are prefixes joined with a config id; the current-date entry stores "date,times"
     * text so its count lapses when the day changes.
     */
    private static final String readQuitMaxTimesKey = "read_quit_max_times";
    private static final String readQuitCurrentDateTimesKey = "read_quit_current_date_times";

    private static final String recommendBooksKey = "recommend_books";


    private static final String deviceActivateKey = "device_activate";
    /**
     * The count is stored as decimal text rather than as an int preference; getPermissionsCount
     * parses it back.
     */
    private static final String permissionsCountKey = "ermissions_count";
    public static final String deviceIdKey = "device_id";

    /**
     * This group, like the result, put-open main/read/splash and chose-sex groups below, uses
     * three keys: a boolean mark that is only ever set to true, a data string and a tid string,
     * read back with defaults false and empty.
     */
    private static final String defaultBookKey = "app_before_default_open_book";
    private static final String defaultBookDataKey = "app_before_default_open_book_data";
    private static final String defaultBookTidKey = "app_before_default_open_book_tid";

    private static final String defaultBookResultKey = "app_default_open_book_result";
    private static final String defaultBookResultDataKey = "app_default_open_book_result_data";
    private static final String defaultBookResultTidKey = "app_default_open_book_result_tid";

    private static final String putOpenMainKey = "app_put_open_main";
    private static final String putOpenMainDataKey = "app_put_open_main_data";
    private static final String putOpenMainTidKey = "app_put_open_main_tid";


    private static final String putOpenReadKey = "app_put_open_read";
    private static final String putOpenReadDataKey = "app_put_open_read_data";
    private static final String putOpenReadTidKey = "app_put_open_read_tid";


    private static final String putOpenSplashKey = "app_put_open_splash";
    private static final String putOpenSplashDataKey = "app_put_open_splash_data";
    private static final String putOpenSplashTidKey = "app_put_open_splash_tid";

    private static final String choseSexKey = "app_chose_sex";
    private static final String choseSexDataKey = "app_chose_sex_data";
    private static final String choseSexTidKey = "app_chose_sex_tid";

    private static final String toneNameKey = "tts_tone_name";
    private static final String ttsBookIdKey = "tts_book_id";
    private static final String ttsSpeedKey = "tts_speed";
    private static final String ttsCpKey = "tts_cp";
    private static final String ttsBfSpeedKey = "tts_bf_speed";
    private static final String ttsBdVoiceNameKey = "tts_bd_voice_name";
    private static final String ttsVoiceNameKey = "tts_voice_name";
    private static final String ttsConfigKey = "tts_config";
    private static final String ttsShowFloatViewKey = "tts_show_float_view";

    //用户唯一ID key
    private static final String userIdKey = "userid_name";

    private static final String userBindInfoKey = "user_bind_info";

    private static final String ttsRewardVideoCountKey = "tts_reward_video_count";
    private static final String ttsRewardVideoViewTimeKey = "tts_reward_video_view_time";
    private static final String ttsRewardSetViewTimeKey = "tts_reward_set_view_time";

    private static final String rewardDownloadBooksKey = "reward_download_books";
    /**
     * In-memory copy of the reward-download list, filled lazily by ensureDownloadBooks and then
     * used for every lookup, so the store is read once per process and the list is written back
     * only by addRewardDownloadBook.
     */
    private static DownLoadBooks downLoadBooks = null;

    /**
     * Pattern that takes the book id through AppUtils.format2, giving one fee-state entry per
     * book.
     */
    private static final String bookFeeStateKey = "book_fee_state_%d";

    private static final String raffleClickTime = "raffle_click_time";

    private static final String raffleShowTime = "raffle_show_time";

    /**
     * Comma-joined cache of banner book ids; while it is empty, getTopBannerBookIds rereads the
     * store.
     */
    private static String topBannerBookIds = "";

    /**
     * Filled by String.format with the app version name, so red-dot state is kept per app version
     * and a new version starts with an empty value.
     */
    private static final String needShowRedDotKey = "app_need_show_red_dot_%s";

    private static final String needShowRedDotLinkKey = "app_need_show_red_dot_link";

    private static final String dailyRewardDialogNotShowDate = "daily_reward_dialog_not_show_date";

    /**
     * Pattern that takes the book id through AppUtils.format2, so each book keeps its own chapter
     * version, default 0.
     */
    private static final String chapterVersionKey = "chapter_version_%d";
    private static final String appEnterReadTimeForDay = "app_enter_read_time_for_day";
    private static final String bookWelfareStateDay = "book_welfare_state_day";
    //全屏阅读设置
    private static final String fullScreenRead = "full_screen_read";

    /*云书架相关*/
    private static final String cloudyBooksReportKey = "cloudy_books_need_report";
    private static final String showPullCloudyStateKey = "show_pull_cloudy_state";
    private static final String cloudyGuide = "cloudy_guide";
    /*隐私政策相关*/
    private static final String privacyPerNeedShowRedDot = "privacy_per_need_show_red_dot";
    /*关于相关*/
    private static final String personAboutNeedShowRedDot = "person_about_need_show_red_dot";
    /*个人文案链相关*/
    private static final String personTextChain = "person_text_chain_";
    /*个人推荐标识相关*/
    private static final String personRecommendTag = "person_recommend_tag";
    /*bannerid*/
    private static final String appBookShelfTopBannerIdkey = "app_book_shelf_top_banner_item";
    /*red_packet*/
    private static final String bookRedPacket = "book_red_packet";
    /**新用户退出召回**/
    private static final String newUserExitRecord = "new_user_exit_record";
    /**阅读时长金币**/
    private static final String readTimerCoins = "read_timer_coins";

    private static final String readVoiceNormalPaging = "read_voice_paging_time";
    private static final String readVoiceButtonControlPaging = "read_voice_button_control_paging";

    /**阅读引导用户**/
    private static final String ReadGuideStepKey = "read_guide_step";
    private static final String userSearchHistory = "user_search_history";
    /**青少年模式**/
    private static final String appTeenDay = "app_teen_day";
    private static final String appTeenNum = "app_teen_num";
    private static final String loginCount = "login_count";
    private static final String dialogRecord = "dialog_record";
    private static final String recommendBookInfo = "recommend_book_info";
    private static final String activateData = "activate_data";
    private static final String bookShelfShowMode = "book_shelf_show_mode";
    /**
     * The X position uses this key while setFloatBallY uses a literal key; both read -1 when
     * nothing is stored.
     */
    private static final String floatBallParamsX = "floatBallParamsX";
    private static final String obtainBuiltinBook = "obtain_builtin_book";
    private static final String taskRedSpotState = "task_red_spot_state";
    /** 登录弹窗 **/
    private static final String needShowLoginDialog = "need_show_login_dialog_";
    /**
     * These prefixes are joined with the current user id, so each account keeps its own dialog
     * state and an account switch starts fresh.
     */
    private static final String needShowGoldVipDialog = "need_show_gold_vip_dialog_";
    private static final String needShowSignDialog = "need_show_sign_dialog_";
    /**
     * Joined with the user id in getReadSignMaxCount and read straight from DefaultKV with a
     * default of 0.
     */
    private static final String readSignMaxCount = "key_read_sign_max_count";


    /**
     * Prefixes joined with an action string, so each action gets its own mark, data and tid
     * entries.
     */
    private static final String immBiComKey = "app_imm_bi_com_";
    private static final String immBiComDataKey = "app_imm_bi_com_data_";
    private static final String immBiComTidKey = "app_imm_bi_com_tid_";
    /**
     * Both source ids are ignored when AppState's running mode is 2: the setters skip the write
     * and the getters return empty text.
     */
    private static final String BiResourceChannelId = "bi_source_channel_id";
    private static final String BiResourceUdidId = "bi_source_udid_id";

    /**
     * 是否首次启动
     */
    public static boolean isFirstStart() {
        // Uses its own literal key, not firstStartKey, and defaults to true, so a fresh install
        // reads true until markNotFirstStart writes false.
        return AppHelper.getBoolPref("app_is_first_start", true);
    }

    /**
     * 标记已非首次启动
     */
    public static void markNotFirstStart() {
        AppHelper.putBoolPref("app_is_first_start", false);
    }

    public static void saveFirstStartTime() {
        // Each call overwrites the value with the current epoch milliseconds as decimal text.
        AppHelper.putStringPref("app_first_start_time", "" + System.currentTimeMillis());
    }

    public static long getFirstStartTime() {
        String time = AppHelper.getStringPref("app_first_start_time", "");
        // Nothing saved yet gives 0; parseLong throws on text that is not a number, and that
        // exception reaches the caller.
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        return Long.parseLong(time);
    }

    public static ChapterAdsConfig getChapterAdsCfg() {
        String jsonString = AppHelper.getStringPref("chapter_ads_cfg", "");
        // An empty entry means no config, which is also what setChapterAdsCfg(null) leaves behind.
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return AppHelper.fromJsonSafe(jsonString, ChapterAdsConfig.class);
    }

    public static void setChapterAdsCfg(ChapterAdsConfig cfg) {
        // A null config is stored as empty text, so passing null clears the entry and
        // getChapterAdsCfg then returns null.
        AppHelper.putStringPref("chapter_ads_cfg", cfg == null ? "" : AppHelper.toJsonString(cfg));
    }

    /**
     * 标志开启过MAIN
     */
    public static void markPutOpenMain() {
        // Nothing in this class resets the flag to false, so once set it stays set.
        AppHelper.putBoolPref(putOpenMainKey, true);
    }

    public static boolean isPutOpenMain() {
        return AppHelper.getBoolPref(putOpenMainKey, false);
    }

    public static void setPutOpenMainData(String data) {
        AppHelper.putStringPref(putOpenMainDataKey, data);
    }

    public static String getPutOpenMainData() {
        return AppHelper.getStringPref(putOpenMainDataKey, "");
    }

    public static void setPutOpenMainTid(String tid) {
        AppHelper.putStringPref(putOpenMainTidKey, tid);
    }

    public static String getPutOpenMainTid() {
        return AppHelper.getStringPref(putOpenMainTidKey, "");
    }


    /**
     * 标志开启过READ
     */
    public static void markPutOpenRead() {
        AppHelper.putBoolPref(putOpenReadKey, true);
    }

    public static boolean isPutOpenRead() {
        return AppHelper.getBoolPref(putOpenReadKey, false);
    }

    public static void setPutOpenReadData(String data) {
        AppHelper.putStringPref(putOpenReadDataKey, data);
    }

    public static String getPutOpenReadData() {
        return AppHelper.getStringPref(putOpenReadDataKey, "");
    }

    public static void setPutOpenReadTid(String tid) {
        AppHelper.putStringPref(putOpenReadTidKey, tid);
    }

    public static String getPutOpenReadTid() {
        return AppHelper.getStringPref(putOpenReadTidKey, "");
    }

    /**
     * 标志开启过SPLASH
     */
    public static void markPutOpenSplash() {
        AppHelper.putBoolPref(putOpenSplashKey, true);
    }

    public static boolean isPutOpenSplash() {
        return AppHelper.getBoolPref(putOpenSplashKey, false);
    }

    public static void setPutOpenSplashData(String data) {
        AppHelper.putStringPref(putOpenSplashDataKey, data);
    }

    public static String getPutOpenSplashData() {
        return AppHelper.getStringPref(putOpenSplashDataKey, "");
    }

    public static void setPutOpenSplashTid(String tid) {
        AppHelper.putStringPref(putOpenSplashTidKey, tid);
    }

    public static String getPutOpenSplashTid() {
        return AppHelper.getStringPref(putOpenSplashTidKey, "");
    }

    /**
     * 标志默认打开书籍
     */
    public static void markDefaultOpenBook() {
        AppHelper.putBoolPref(defaultBookKey, true);
    }

    public static boolean isDefaultOpenBookPending() {
        return AppHelper.getBoolPref(defaultBookKey, false);
    }

    public static void setDefaultOpenBookData(String data) {
        AppHelper.putStringPref(defaultBookDataKey, data);
    }

    public static String getDefaultOpenBookData() {
        return AppHelper.getStringPref(defaultBookDataKey, "");
    }

    public static void setDefaultOpenBookTid(String tid) {
        AppHelper.putStringPref(defaultBookTidKey, tid);
    }

    public static String getDefaultOpenBookTid() {
        return AppHelper.getStringPref(defaultBookTidKey, "");
    }

    /**
     * 标志默认打开书籍取书结果
     */
    public static void markDefaultOpenBookResult() {
        AppHelper.putBoolPref(defaultBookResultKey, true);
    }

    public static boolean isDefaultOpenBookResult() {
        return AppHelper.getBoolPref(defaultBookResultKey, false);
    }

    public static void setDefaultOpenBookResultData(String data) {
        AppHelper.putStringPref(defaultBookResultDataKey, data);
    }

    public static String getDefaultOpenBookResultData() {
        return AppHelper.getStringPref(defaultBookResultDataKey, "");
    }

    public static void setDefaultOpenBookResultTid(String tid) {
        AppHelper.putStringPref(defaultBookResultTidKey, tid);
    }

    public static String getDefaultOpenBookResultTid() {
        return AppHelper.getStringPref(defaultBookResultTidKey, "");
    }

    /**
     * 标志一次立即上报
     */
    public static void markImmBiCom(String action) {
        // The key is the prefix plus the action, so flags for different actions never collide.
        AppHelper.putBoolPref(immBiComKey + action, true);
    }

    public static boolean isImmBiComDone(String action) {
        return AppHelper.getBoolPref(immBiComKey + action, false);
    }

    public static void saveImmBiComData(String action, String data) {
        AppHelper.putStringPref(immBiComDataKey + action, data);
    }

    public static String getImmBiComData(String action) {
        return AppHelper.getStringPref(immBiComDataKey + action, "");
    }

    public static void saveImmBiComTid(String action, String tid) {
        AppHelper.putStringPref(immBiComTidKey + action, tid);
    }

    public static String getImmBiComTid(String action) {
        return AppHelper.getStringPref(immBiComTidKey + action, "");
    }

    /**
     * 获取用户token
     */
    public static String getToken() {
        // A saved account always wins; its token is returned as is, while the stored fallback is
        // mapped from null to empty text.
        UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        if (userSaveInfo == null) {
            // Read through DefaultKV directly, the same key that saveUserLogin removes after a
            // login.
            String values = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(tokenKey,"");
            if(values == null){
                return "";
            }
            return values;
        }else{
            return userSaveInfo.getToken();
        }

    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        // Same precedence as getToken, but the fallback value from DefaultKV is returned without a
        // null check.
        UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        if (userSaveInfo == null) {
            return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(userIdKey,"");
        }else{
            return userSaveInfo.userId;
        }
    }

    public static ReadSettingInfo getReadSettingInfo() {
        // Returns null when no reading settings were ever saved; otherwise the stored JSON is
        // parsed by AppHelper.fromJsonSafe.
        String jsonString = AppHelper.getStringPref(readSettingKey, "");
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        return AppHelper.fromJsonSafe(jsonString, ReadSettingInfo.class);
    }

    public static void saveReadSetting(ReadSettingInfo readSettingInfo) {
        AppHelper.putStringPref(readSettingKey, AppHelper.toJsonString(readSettingInfo));
    }

    public static void markDeviceActivated() {
        // The stored text itself does not matter: isDeviceActivated only checks that some value is
        // present.
        AppHelper.putStringPref(deviceActivateKey, "1");
    }

    public static boolean isDeviceActivated() {
        // Reads with a null default, so any stored value, even empty text, counts as activated.
        String flag = AppHelper.getStringPref(deviceActivateKey, null);
        return flag != null;
    }

    public static void setRecommendBooks(Set bookSet) {
        // The set holds ids as text; isRecommendBook compares against the decimal form of an int
        // id.
        AppHelper.putStringSetPref(recommendBooksKey, bookSet);
    }

    public static Set<String> getRecommendBookIds() {
        return AppHelper.getStringSetPref(recommendBooksKey, new HashSet<>());
    }

    /**
     * Returns false on an empty set; otherwise checks the decimal text, so id 305 matches a stored
     * "305".
     */
    public static boolean isRecommendBook(int bookId) {
        Set<String> books = getRecommendBookIds();
        if (books == null || books.isEmpty()) return false;
        return books.contains("" + bookId);
    }

    public static String getUpgradeVersion() {
        return AppHelper.getStringPref(upgradeVersionKey, "");
    }

    public static void setUpgradeVersion(String version) {
        AppHelper.putStringPref(upgradeVersionKey, version);
    }

    public static String getDeviceId() {
        return AppHelper.getStringPref(deviceIdKey, "");
    }

    public static void setDeviceId(String deviceId) {
        AppHelper.putStringPref(deviceIdKey, deviceId);
    }

    public static int getPermissionsCount() {
        try {
            // The default "0" gives 0 for an unset key; unparsable text is logged and also gives
            // 0.
            String countText = AppHelper.getStringPref(permissionsCountKey, "0");
            return Integer.parseInt(countText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setPermissionsCount(int permissionsCount) {
        AppHelper.putStringPref(permissionsCountKey, permissionsCount + "");
    }

    public static void clearPermissionsCount() {
        // After removal the next read falls back to the "0" default.
        AppHelper.removeDefaultKvKey(permissionsCountKey);
    }

    /**
     * Uses the bare book id as the key and stores "adType,iconUrl" as one value; getStringByKey
     * with the same id reads it back and callers split on the first comma.
     */
    public static void saveBookIconUrl(String bookId, String adType, String iconUrl) {
        String key = bookId;
        String value = adType + "," + iconUrl;
        AppHelper.putStringPref(key, value);
    }

    /**
     * Generic reader for keys built elsewhere, with empty text when the key is absent.
     */
    public static String getStringByKey(String key) {
        return AppHelper.getStringPref(key, "");
    }

    /**
     * 保存阅读时长
     */
    public static void addReadRecord(int seconds, int chapters, int bookId) {
        // Updates two records per call: an all-books daily total under read_record and a per-book
        // one under read_record_ plus the id. Example: a stored total for today of 600 seconds and
        // 3 chapters, plus a call with 120 seconds and 1 chapter, becomes 720 seconds and 4
        // chapters.
        try {
            String today = AppUtils.DateUtils.today();
            ReadRecord readRecord = getReadRecord();
            // A missing record or one stamped with another day is replaced by a fresh one, so the
            // totals restart at zero each day instead of carrying yesterday's numbers.
            if (readRecord == null || !today.equals(readRecord.getData())) {
                readRecord = new ReadRecord();
            }
            readRecord.setData(today);
            readRecord.setChapterCount(readRecord.getChapterCount() + chapters);
            readRecord.setSecondTime(readRecord.getSecondTime() + seconds);
            AppHelper.putStringPref("read_record", Util.Gson.toJson(readRecord));

            // A zero or negative book id updates only the all-books total.
            if (bookId <= 0) {
                return;
            }
            ReadRecord readRecordBook = getBookReadRecord(bookId);
            if (readRecordBook == null || !today.equals(readRecordBook.getData())) {
                readRecordBook = new ReadRecord();
            }
            readRecordBook.setData(today);
            readRecordBook.setChapterCount(readRecordBook.getChapterCount() + chapters);
            readRecordBook.setSecondTime(readRecordBook.getSecondTime() + seconds);
            AppHelper.putStringPref("read_record_" + bookId, Util.Gson.toJson(readRecordBook));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取阅读时长
     */
    public static ReadRecord getReadRecord() {
        // Returns null when nothing is stored or the JSON cannot be parsed; it does not check the
        // date, so callers compare getData with today themselves.
        try {
            String recordText = AppHelper.getStringPref("read_record", "");
            if (!TextUtils.isEmpty(recordText)) {
                return Util.Gson.fromJson(recordText, ReadRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getTodayReadChapterCount() {
        ReadRecord readRecord = getReadRecord();
        // A record from another day counts as zero chapters.
        if (readRecord != null && AppUtils.DateUtils.today().equals(readRecord.getData())) {
            return readRecord.getChapterCount();
        }
        return 0;
    }

    public static int getTodayReadMinutes(Activity activity) {
        ReadRecord readRecord = getReadRecord();
        // The tracker's current session time is added to today's stored seconds before the
        // division, so unsaved reading time counts too.
        int sessionTime = ReadTimeTracker.getInstance().getSessionReadTime();
        if (readRecord != null && AppUtils.DateUtils.today().equals(readRecord.getData())) {
            sessionTime += readRecord.getSecondTime();
        }
        // Integer division floors to whole minutes: 150 session seconds plus 1,700 stored give
        // 1,850 / 60 = 30.
        return sessionTime / 60;
    }

    /**
     * Per-book counterpart of getReadRecord, with the same null cases and no date check.
     */
    public static ReadRecord getBookReadRecord(int bookId) {
        try {
            String recordText = AppHelper.getStringPref("read_record_" + bookId, "");
            if (!TextUtils.isEmpty(recordText)) {
                return Util.Gson.fromJson(recordText, ReadRecord.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getTodayBookReadChapterCount(int bookId) {
        ReadRecord readRecord = getBookReadRecord(bookId);
        if (readRecord != null && AppUtils.DateUtils.today().equals(readRecord.getData())) {
            return readRecord.getChapterCount();
        }
        return 0;
    }

    /**
     * 保存今日推荐书籍
     */
    public static void saveTodayRecommendBook() {
        // The value saved is today's date text, not a book id, and it goes into both
        // BookshelfState.selectedBookId and the preference.
        String today = AppHelper.formatNowDate("yyyy-MM-dd");
        // Returning early when the in-memory value already equals today keeps this to at most one
        // preference write per day per process.
        if (today.equals(BookshelfState.getInstance().selectedBookId)) {
            return;
        }
        BookshelfState.getInstance().selectedBookId = today;
        AppHelper.putStringPref("today_recommend_book", today);
    }

    public static boolean isTodayRecommendBook() {
        String today = AppHelper.formatNowDate("yyyy-MM-dd");
        // A non-empty in-memory value decides alone, even when it holds an earlier day; the
        // preference is consulted only while that value is empty.
        if (!TextUtils.isEmpty(BookshelfState.getInstance().selectedBookId)) {
            return today.equals(BookshelfState.getInstance().selectedBookId);
        }
        String selectBook = AppHelper.getStringPref("today_recommend_book", "");
        if (TextUtils.isEmpty(selectBook)) {
            return false;
        }
        return today.equals(selectBook);
    }

    public static void setFullScreenRead(boolean full) {
        AppHelper.putBoolPref(fullScreenRead, full);
    }

    public static boolean isFullScreenRead() {
        // Defaults to true, so full-screen reading is on until the user turns it off.
        return AppHelper.getBoolPref(fullScreenRead, true);
    }

    /**
     * Always returns a non-null record for the current user and day. A stored record is returned
     * unchanged when its date is today and its user matches; otherwise the result is a fresh
     * record with zero sent times. The reset record is not saved here; setReadTimerCoins persists
     * it.
     */
    public static ReadTimerCoins getReadTimerCoins() {
        String timerCoins = AppHelper.getStringPref(readTimerCoins, "");
        //用户ID，日期，已发放次数
        ReadTimerCoins coins = null;
        String userId = SettingsStore.getUserId();
        if (timerCoins != null && timerCoins.length() > 0) {
            coins = Util.Gson.fromJson(timerCoins, ReadTimerCoins.class);
            String currentDate = AppUtils.DateUtils.today();
            // Gson can return null for text such as "null", so that case is treated like no
            // record.
            if (coins == null) {
                coins = new ReadTimerCoins();
                coins.setUserId(userId);
                coins.setDate(currentDate);
                coins.setSentTimes(0);
            } else if (!currentDate.equals(coins.getDate()) || (userId != null && !userId.equals(coins.getUserId()))) {
                coins.setUserId(userId);
                coins.setDate(currentDate);
                coins.setSentTimes(0);
            }
        } else {
            coins = new ReadTimerCoins();
            coins.setUserId(userId);
            coins.setDate(AppUtils.DateUtils.today());
            coins.setSentTimes(0);
        }
        return coins;
    }

    public static void setReadTimerCoins(ReadTimerCoins readCoins) {
        AppHelper.putStringPref(readTimerCoins, Util.Gson.toJson(readCoins));
    }

    public static String getRaffleClickTime() {
        try {
            return AppHelper.getStringPref(raffleClickTime, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void saveRaffleClickTime() {
        try {
            // Stores the text from AppUtils.DateUtils.nowDateTime, overwriting any earlier click
            // time.
            AppHelper.putStringPref(raffleClickTime, AppUtils.DateUtils.nowDateTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Long getRaffleShowTime() {
        try {
            // Epoch milliseconds written by saveRaffleShowTime, or 0 when unset or unreadable.
            return AppHelper.getLongPref(raffleShowTime, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static void saveRaffleShowTime() {
        try {
            AppHelper.putLongValue(raffleShowTime, System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPersonRecommendTag() {
        return AppHelper.getBoolPref(personRecommendTag, false);
    }

    public static void toggleRecommendTag() {
        // Reads the current flag and stores its opposite, so two calls restore the original value.
        boolean ret = isPersonRecommendTag();
        AppHelper.putBoolPref(personRecommendTag, !ret);
    }

    /**
     * 添加激励下载的书籍
     */
    public static void addRewardDownloadBook(int bookId) {
        // Id 0 is ignored; other ids are appended even when already listed, so one book can hold
        // several entries with different days.
        if (bookId == 0) {
            return;
        }
        try {
            // The cache must be loaded before appending, since the whole list is written back as
            // JSON after the add.
            ensureDownloadBooks();
            DownLoadBooks.BookBean bookBean = new DownLoadBooks.BookBean();
            bookBean.bookId = bookId;
            bookBean.simpleData = AppUtils.DateUtils.today();
            downLoadBooks.bookList.add(bookBean);

            AppHelper.putStringPref(rewardDownloadBooksKey, AppHelper.toJsonString(downLoadBooks));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ensureDownloadBooks() {
        // Loads only while the cache is null, so a load that yields null is retried on the next
        // call.
        if (downLoadBooks == null) {
            downLoadBooks = loadDownloadBooks();
        }
    }

    private static DownLoadBooks loadDownloadBooks() {
        String jsonString = AppHelper.getStringPref(rewardDownloadBooksKey, "");
        DownLoadBooks downLoadBooksInner;
        // An empty entry gives a new empty list rather than null; stored text is parsed with
        // AppHelper.fromJsonSafe.
        if (TextUtils.isEmpty(jsonString)) {
            downLoadBooksInner = new DownLoadBooks();
        } else {
            downLoadBooksInner = AppHelper.fromJsonSafe(jsonString, DownLoadBooks.class);

        }
        return downLoadBooksInner;
    }

    /**
     * 是否已下载过该书籍
     */
    public static boolean isBookDownloaded(int bookId) {
        ensureDownloadBooks();
        if (downLoadBooks != null && downLoadBooks.bookList != null && downLoadBooks.bookList.size() > 0) {
            for (DownLoadBooks.BookBean bookBean : downLoadBooks.bookList) {
                if (bookBean.bookId == bookId) {
                    //已下载过
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 当天不能重复下载
     */
    public static boolean isBookNotDownloadedToday(int bookId) {
        ensureDownloadBooks();
        if (downLoadBooks != null && downLoadBooks.bookList != null && downLoadBooks.bookList.size() > 0) {
            for (DownLoadBooks.BookBean bookBean : downLoadBooks.bookList) {
                if (bookBean.bookId == bookId) {
                    //已下载过
                    if (AppUtils.DateUtils.today().equals(bookBean.simpleData)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static void setBookFeeState(int bookId, int feeState) {
        // One int per book; getBookFeeState reads 0 for a book never set.
        AppHelper.putIntPref(AppUtils.format2(bookFeeStateKey, bookId), feeState);
    }

    public static int getBookFeeState(int bookId) {
        return AppHelper.getIntPref(AppUtils.format2(bookFeeStateKey, bookId), 0);
    }

    public static void setChapterVersion(int bookId, int chapterVersion) {
        AppHelper.putIntPref(AppUtils.format2(chapterVersionKey, bookId), chapterVersion);
    }

    public static int getChapterVersion(int bookId) {
        return AppHelper.getIntPref(AppUtils.format2(chapterVersionKey, bookId), 0);
    }

    public static void setPersonTextChain(int pTCId, String textChain) {
        // The key is the prefix plus the decimal id, so each id keeps its own text chain.
        AppHelper.putStringPref(personTextChain + pTCId, textChain);
    }

    public static String getPersonTextChain(int pTCId) {
        return AppHelper.getStringPref(personTextChain + pTCId, "");
    }

    public static boolean isDailyRewardDialogShownToday() {
        // Compares today's yyyy-MM-dd text from YYUtils with the saved date, so once
        // saveDailyRewardDialogDate runs the check stays true until the day changes.
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        String showDate = AppHelper.getStringPref(dailyRewardDialogNotShowDate, "");
        return TextUtils.equals(currDate, showDate);
    }

    public static void saveDailyRewardDialogDate() {
        final String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        AppHelper.putStringPref(dailyRewardDialogNotShowDate, currDate);
    }

    public static void setBiSourceChannelId(String id) {
        // Running mode 2 leaves the stored value untouched.
        if(AppState.instance.getRunningMode() == 2) return;
        AppHelper.putStringPref(BiResourceChannelId, id);
    }

    public static String getBiSourceChannelId() {
        if(AppState.instance.getRunningMode() == 2) return "";
        return AppHelper.getStringPref(BiResourceChannelId, "");
    }

    public static void setBiSourceUdidId(String id) {
        if(AppState.instance.getRunningMode() == 2) return;
        AppHelper.putStringPref(BiResourceUdidId, id);
    }

    public static String getBiSourceUdidId() {
        if(AppState.instance.getRunningMode() == 2) return "";
        String data = AppHelper.getStringPref(BiResourceUdidId, "");
        // When the preference is empty, the value is read from the SharedPreferences file named
        // after the package, through the platform API directly.
        if (TextUtils.isEmpty(data)) {
            SharedPreferences preferences = EvveZaApplication.getContext().getSharedPreferences(EvveZaApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
            return  preferences.getString(BiResourceUdidId, "");
        }
        return data;
    }


    public static void setFloatBallX(int x) {
        AppHelper.putIntPref(floatBallParamsX, x);
    }

    public static int getFloatBallX() {
        return AppHelper.getIntPref(floatBallParamsX, -1);
    }

    public static void setFloatBallY(int y) {
        AppHelper.putIntPref("floatBallParamsY", y);
    }

    public static int getFloatBallY() {
        return AppHelper.getIntPref("floatBallParamsY", -1);
    }

    /**
     * Empty text is ignored. Otherwise the end time is bound to the current user id, the cache is
     * replaced and the same object is persisted as JSON, so isUserVipActive sees it without
     * rereading the store.
     */
    public static void saveUserVipInfo(String userEndTime) {
        if (TextUtils.isEmpty(userEndTime)) {
            return;
        }
        String userId = getUserId();
        cachedVipInfo = new UserVipInfo();
        cachedVipInfo.setUserId(userId);
        cachedVipInfo.setVipEndTime(userEndTime);
        String jsonString = AppHelper.toJsonString(cachedVipInfo);
        AppHelper.putStringPref(userVipInfoKey, jsonString);
    }

    public static void saveUserVipEndTime(Date userEndTime) {
        if (userEndTime == null) {
            return;
        }
        // Formats with the same pattern that isUserVipActive parses, so the two stay compatible.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String userEndTimeStr = simpleDateFormat.format(userEndTime);
        String userId = getUserId();
        cachedVipInfo = new UserVipInfo();
        cachedVipInfo.setUserId(userId);
        cachedVipInfo.setVipEndTime(userEndTimeStr);
        String jsonString = AppHelper.toJsonString(cachedVipInfo);
        AppHelper.putStringPref(userVipInfoKey, jsonString);
    }

    /**
     * Loaded once by isUserVipActive and replaced by both save methods; nothing here clears it.
     */
    private static UserVipInfo cachedVipInfo;

    public static boolean isUserVipActive() {
        try {
            // The store is read only while the cache is empty; later calls use the cached object.
            if (cachedVipInfo == null) {
                String jsonString = AppHelper.getStringPref(userVipInfoKey, "");
                if (TextUtils.isEmpty(jsonString)) {
                    UserVipInfo vipInfo = new UserVipInfo();
                    vipInfo.setUserId("");
                    // A placeholder with no user and an end time already past, so it never reads
                    // as active.
                    vipInfo.setVipEndTime("1970-01-01 00:00:00");
                    cachedVipInfo = vipInfo;
                } else {
                    cachedVipInfo = AppHelper.fromJsonSafe(jsonString, UserVipInfo.class);
                }
            }
            String userId = getUserId();
            // An account switch makes this false until the VIP info is saved again for the new
            // user id.
            if (!cachedVipInfo.getUserId().equals(userId)) {
                return false;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String vipEndTime = cachedVipInfo.getVipEndTime();
            final Date parse = simpleDateFormat.parse(vipEndTime);
            Date now = new Date();
            boolean isActive = false;
            if (parse != null) {
                // Active while now is not after the end time, so the end instant itself still
                // counts as active.
                isActive = !now.after(parse);
            }
            return isActive;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * With no activation record, a device that already has a builtin book gets a record marked
     * reported and stamped now, and the answer is false; without a builtin book the answer is true
     * and nothing is written. With a record, the answer is false once Constant.ONE_DAY has passed
     * since activeTime or once it is reported.
     */
    public static boolean shouldReportActivate() {
        ActivePagingData activePagingData = getActivePagingData();
        boolean should = true;
        if (activePagingData == null) {
            //激活数据为空时,如果本地有书籍,则不应该上报激活信息,且激活时间应为当前时间,还原页数为0
            if (isObtainBuiltinBook()) {
                saveActivateData(true, 0);
                should = false;
            }
        } else {
            //激活超过一天或已上报过就不可以再上报
            if (System.currentTimeMillis() - activePagingData.activeTime >= Constant.ONE_DAY || activePagingData.isReported) {
                should = false;
            }
        }
        return should;
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed.
     */
    public static ActivePagingData getActivePagingData() {
        try {
            String activeDataString = AppHelper.getStringPref(activateData, "");
            if (!TextUtils.isEmpty(activeDataString)) {
                return Util.Gson.fromJson(activeDataString, ActivePagingData.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Creates the record on first use with activeTime now and zero pages, so the activation time
     * is fixed by the first save. isReported only moves from false to true, and a positive
     * hasRecordNum adds pages. Example: 5 stored pages and a call with false, 3 give 8 pages,
     * still unreported.
     */
    public static void saveActivateData(boolean isReported, int hasRecordNum) {
        ActivePagingData activePagingData = getActivePagingData();
        if (activePagingData == null) {
            activePagingData = new ActivePagingData();
            activePagingData.activeTime = System.currentTimeMillis();
             activePagingData.recordPageNum = 0;
            activePagingData.isReported = isReported;
        }

         if (isReported == true)
         {
             activePagingData.isReported = true;
         }

         // Zero or negative counts leave the page number unchanged.
         if(hasRecordNum > 0){
             activePagingData.recordPageNum +=  hasRecordNum;
         }
        AppHelper.putStringPref(activateData, Util.Gson.toJson(activePagingData));
    }

    public static int getActiveRecordPageNum() {
        // Zero when no activation record exists yet.
        ActivePagingData pagingData = getActivePagingData();
         if (pagingData == null)
         {
             return 0;
         }

         return pagingData.recordPageNum;
    }

    public static void setBookShelfShowMode(int mode) {
        AppHelper.putIntPref(bookShelfShowMode, mode);
    }

    public static int getBookShelfShowMode() {
        return AppHelper.getIntPref(bookShelfShowMode, 0);
    }

    /**
     * 1 becomes 2; any other value, including the default 0, becomes 1.
     */
    public static void toggleBookShelfShowMode() {
        int ret = getBookShelfShowMode();
        if (ret == 1) {
            setBookShelfShowMode(2);
        } else {
            setBookShelfShowMode(1);
        }
    }

    /**
     * True for the first call of a day, which also stores today; later calls that day return
     * false.
     */
    public static boolean checkEnterReadTimeToday() {
        String today = AppHelper.formatNowDate("yyyy-MM-dd");

        String dayStr = AppHelper.getStringPref(appEnterReadTimeForDay, "");
        if (!dayStr.equals(today)) {
            AppHelper.putStringPref(appEnterReadTimeForDay, today);
            return true;
        }
        return false;
    }

    /**
     * With no stored entry the default is today, so the call returns true without writing. A
     * stored earlier day is replaced by today and also gives true.
     */
    public static boolean checkBookWelfareStateDay() {
        long currentTimeMillis = System.currentTimeMillis();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(currentTimeMillis));
        String dayStr = AppHelper.getStringPref(bookWelfareStateDay, today);
        if (!dayStr.contains(today)) {
            AppHelper.putStringPref(bookWelfareStateDay, today);
            return true;
        }
        return today.equals(dayStr);
    }

    /**
     * Loads the cache through getTopBannerBookIds first; an id is skipped when the joined text
     * already contains it, otherwise appended after a comma and the whole text stored.
     */
    public static void addTopBannerBookId(String bookId) {
        if (TextUtils.isEmpty(getTopBannerBookIds())) {
            topBannerBookIds = bookId;
        } else {
            if (topBannerBookIds.contains(bookId)) {
                return;
            }
            topBannerBookIds = topBannerBookIds + "," + bookId;
        }
        AppHelper.putStringPref(appBookShelfTopBannerIdkey, topBannerBookIds);
    }

    /**
     * A non-empty cache is returned without reading the store.
     */
    public static String getTopBannerBookIds() {
        if (!TextUtils.isEmpty(topBannerBookIds)) {
            return topBannerBookIds;
        }
        topBannerBookIds = AppHelper.getStringPref(appBookShelfTopBannerIdkey, "");
        return topBannerBookIds;
    }

    public static void setNeedShowRedDot(String typesId) {
        // Same versioned key as getAppNeedShowRedDot, so a value written under one app version is
        // not seen after an upgrade.
        AppHelper.putStringPref(String.format(needShowRedDotKey, AppHelper.getVersionName()),
                typesId);
    }

    public static void setJsNeedShowRedDot(String typesId) {
        // Uses its own prefix joined directly with the version name, separate from the app red-dot
        // key.
        AppHelper.putStringPref("js_need_show_red_dot_" + AppHelper.getVersionName(),
                typesId);
    }

    public static String getJsNeedShowRedDot() {
        return AppHelper.getStringPref("js_need_show_red_dot_" + AppHelper.getVersionName(),
                "");
    }

    public static String getAppNeedShowRedDot() {
        return AppHelper.getStringPref(String.format(needShowRedDotKey, AppHelper.getVersionName()),
                "");
    }

    public static void setNeedShowRedDotLink(String typesId) {
        // Unlike the red-dot value, the link is not tied to the app version.
        AppHelper.putStringPref(needShowRedDotLinkKey,
                typesId);
    }

    public static String getAppNeedShowRedDotLink() {
        return AppHelper.getStringPref(needShowRedDotLinkKey,
                "");
    }


    /**
     * Works on a copy of the stored set and writes only when the JSON text is new. Two reports for
     * the same book that differ in any field are distinct strings, so both stay queued.
     */
    public static void addCloudyBookReport(CloudyBookReportBean report) {
        try {
            Set<String> bookReports = getCloudyBookReports();
            if (bookReports == null) {
                bookReports = new HashSet<>();
            }
            // The copy keeps the set returned by getCloudyBookReports unchanged while the new
            // entry is added.
            HashSet<String> newDatas = new HashSet<>(bookReports);
            final boolean add = newDatas.add(AppHelper.toJsonString(report));
            if (add) {
                setCloudyBooksNeedReport(newDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes only the first entry whose book id matches, so a book queued twice needs two calls;
     * the copy is written back whether or not a match was found.
     */
    public static void removeCloudyBookReport(int bookId) {
        try {
            Set<String> bookReports = getCloudyBookReports();
            if (bookReports != null && bookReports.size() > 0) {
                HashSet<String> newDatas = new HashSet<>(bookReports);
                Iterator<String> iterator = newDatas.iterator();
                while (iterator.hasNext()) {
                    final String next = iterator.next();
                    final CloudyBookReportBean bookReportBean = AppHelper.fromJsonSafe(next, CloudyBookReportBean.class);
                    if (bookReportBean != null && bookReportBean.getBookId() == bookId) {
                        iterator.remove();
                        break;
                    }
                }
                setCloudyBooksNeedReport(newDatas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The cloudy-shelf report waiting for the book, or null. */
    public static CloudyBookReportBean getCloudyBookInfo(int bookId) {
        Set<String> bookReports = getCloudyBookReports();
        if (bookReports != null) for (String next : bookReports) {
            CloudyBookReportBean bookReportBean = AppHelper.fromJsonSafe(next, CloudyBookReportBean.class);
            if (bookReportBean != null && bookReportBean.getBookId() == bookId) return bookReportBean;
        }
        return null;
    }

    /** Chapters a new user has read before the new-user report. */
    public static int getNewUserReadCount() {
        return AppHelper.getIntPref("new_user_read_count", 0);
    }

    /** Resets the count to value, or adds value to it. */
    public static void updateNewUserReadCount(boolean reset, int value) {
        // Example: a count of 3 with reset false and value 2 becomes 5; with reset true it becomes
        // 2.
        AppHelper.putIntPref("new_user_read_count", reset ? value : getNewUserReadCount() + value);
    }

    public static void setListenPlaying(boolean playing) {
        // Only the writer is here; this class has no reader for the key.
        AppHelper.putBoolPref("listen_playing", playing);
    }

    /**
     * True when no queued entry carries the id, which includes an empty queue and a read failure.
     */
    public static boolean isCloudyBookNotReported(int bookId) {
        try {
            Set<String> bookReports = getCloudyBookReports();
            if (bookReports != null && bookReports.size() > 0) {
                Iterator<String> iterator = bookReports.iterator();
                while (iterator.hasNext()) {
                    final String next = iterator.next();
                    final CloudyBookReportBean bookReportBean = AppHelper.fromJsonSafe(next, CloudyBookReportBean.class);
                    if (bookReportBean != null && bookReportBean.getBookId() == bookId) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Replaces the whole queue with the given set.
     */
    public static void setCloudyBooksNeedReport(Set<String> newDatas) {
        AppHelper.putStringSetPref(cloudyBooksReportKey, newDatas);
    }

    public static Set<String> getCloudyBookReports() {
        return AppHelper.getStringSetPref(cloudyBooksReportKey, new HashSet<>());
    }

    /**
     * Sends one updateCloudyShelf request per queued entry that parses, passing its chapter index,
     * display offset, update time and source. Failures leave the entry queued for a later call.
     */
    public static void uploadCloudyBooks() {
        try {
            Set<String> bookReports = getCloudyBookReports();
            if (bookReports != null && bookReports.size() > 0) {
                Iterator<String> iterator = bookReports.iterator();
                while (iterator.hasNext()) {
                    final String next = iterator.next();
                    final CloudyBookReportBean bookReportBean = AppHelper.fromJsonSafe(next, CloudyBookReportBean.class);
                    if (bookReportBean != null) {
                        CloudyBookShelfApi.instance().updateCloudyShelf(EvveZaApplication.getContext(), bookReportBean, bookReportBean.getBookId(), bookReportBean.getChapterIndex(),
                                bookReportBean.getDisplayOffset(), bookReportBean.getUpdateTime(), bookReportBean.getSource(), new ApiListener() {
                                    @Override
                                    public void onFailure(int statusCode, String msg) {
                                    }

                                    @Override
                                    public void onResponse(ApiResponse response) {
                                        // Only code 0 dequeues; removal rereads and rewrites the
                                        // whole set through removeCloudyBookReport.
                                        if (response.getCode() == 0) {
                                            removeCloudyBookReport(bookReportBean.getBookId());
                                        }
                                    }
                                });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setShowPullCloudyState(boolean isShow) {
        AppHelper.putBoolPref(showPullCloudyStateKey,
                isShow);
    }

    public static boolean isShowPullCloudyState() {
        try {
            // Defaults to false, and a read error also gives false.
            return AppHelper.getBoolPref(showPullCloudyStateKey,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isCloudyGuide() {
        try {
            // Defaults to false until setCloudyGuide stores true.
            return AppHelper.getBoolPref(cloudyGuide,
                    false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setCloudyGuide(boolean isShow) {
        AppHelper.putBoolPref(cloudyGuide,
                isShow);
    }


    public static void setPrivacyPerRedDot(String state) {
        // Stored as free text; an unset value reads as empty.
        AppHelper.putStringPref(privacyPerNeedShowRedDot, state);
    }

    public static String getPrivacyPerRedDot() {
        return AppHelper.getStringPref(privacyPerNeedShowRedDot, "");
    }

    public static void setPersonAboutRedDot(String state) {
        AppHelper.putStringPref(personAboutNeedShowRedDot, state);
    }

    public static String getPersonAboutRedDot() {
        return AppHelper.getStringPref(personAboutNeedShowRedDot, "");
    }

    /**
     * The pull state of a book the shelf pulled from the server ("1" once it is on the shelf), with
     * the message that came with it.
     */
    public static void savePullBookState(String bookId, String state, String msg) {
        // Stored as "state,msg" under a per-book key, one entry per book id.
        AppHelper.putStringPref("pull_book_state_" + bookId, state + "," + msg);
    }

    public static boolean isObtainBuiltinBook() {
        // Read by shouldReportActivate to decide whether a device without an activation record is
        // treated as already reported.
        return AppHelper.getBoolPref(obtainBuiltinBook,
                false);
    }

    public static void markObtainBuiltinBook() {
        AppHelper.putBoolPref(obtainBuiltinBook,
                true);
    }

    public static void setBookRedPacket(int time) {
        // Stores "yyyy-MM-dd_time" for today, replacing any earlier day's value.
        AppHelper.putStringPref(bookRedPacket,
                AppHelper.formatNowDate("yyyy-MM-dd") +
                        "_" + time);
    }

    public static SuperUnlockCfg getSuperUnlockCfg() {
        // Same empty-means-null rule as the chapter ads config.
        String jsonString = AppHelper.getStringPref("super_unlock_cfg", "");
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return AppHelper.fromJsonSafe(jsonString, SuperUnlockCfg.class);
    }

    public static void setSuperUnlockCfg(SuperUnlockCfg cfg) {
        // Passing null clears the entry.
        AppHelper.putStringPref("super_unlock_cfg", cfg == null ? "" : AppHelper.toJsonString(cfg));
    }

    /**
     * Reads the value stored by setBookRedPacket and returns its number only when the stored text
     * contains today's "date_" prefix; another day's value or empty text gives 0. The number is
     * taken from the text after the prefix length, so a stored "today_30" gives 30.
     */
    public static int getBookRedPacketToday() {
        final String currDate = AppHelper.formatNowDate("yyyy-MM-dd");
        final String strPre = currDate + "_";
        String content = AppHelper.getStringPref(bookRedPacket,
                "");
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (content.contains(strPre)) {
            String cash = content.substring(strPre.length());
            if (TextUtils.isEmpty(cash)) {
                return 0;
            }
            return Integer.parseInt(cash);
        } else {
            return 0;
        }
    }

    // 读取"日期_数值"格式的当天数值，非当天返回0
    public static int getTodayIntValue(String key) {
        // The substring starts at the prefix length, which assumes the date prefix begins the
        // stored text.
        final String strPre = AppHelper.formatNowDate("yyyy-MM-dd") + "_";
        String content = AppHelper.getStringPref(key, "");
        if (!"".equals(content) && content.contains(strPre)) {
            return Integer.parseInt(content.substring(strPre.length()));
        }
        return 0;
    }

    /**
     * Same "date_value" parsing as getTodayIntValue, for a key chosen by the caller.
     */
    public static int getTodayCountByKey(String key) {
        final String strPre = AppHelper.formatNowDate("yyyy-MM-dd") + "_";
        String content = AppHelper.getStringPref(key, "");
        if (!"".equals(content) && content.contains(strPre)) {
            return Integer.parseInt(content.substring(strPre.length()));
        }
        return 0;
    }

    public static void setNewUserExitRecord(String value) {
        // Each user id keeps its own value; with an empty id nothing is written.
        final String userId = getUserId();
        if (userId.length() > 0) {
            AppHelper.putStringPref(newUserExitRecord + userId, value);
        }
    }

    /**
     * Unlike most getters here, an empty user id gives null, not empty text.
     */
    public static String getNewUserExitRecord() {
        final String userId = getUserId();
        if (userId.length() > 0) {
            return AppHelper.getStringPref(newUserExitRecord + userId, "");
        }
        return null;
    }

    public static void setBindState(int bindState) {
        // Without a saved user nothing changes; otherwise the flag is set on the account and saved
        // back through AccountManager.
        final UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        if (userSaveInfo == null) {
            return;
        }
        userSaveInfo.isBind = bindState;
        AccountManager.instance.saveUserInfo(userSaveInfo);
    }

    public static boolean isBindAccount() {
        final UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        if (userSaveInfo == null) {
            return false;
        }
        // Only the value 1 counts as bound.
        return userSaveInfo.isBind == 1;
    }

    public static boolean hasLoggedInAccount() {
        final UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        // False without a saved user; otherwise the account's hasAliId decides.
        return userSaveInfo != null ? userSaveInfo.hasAliId() : false;
    }

    /**
     * Stores a new login, then reloads the shelf, reports the login and refreshes app config. Null
     * input or an empty user id is ignored.
     */
    public static void saveUserLogin(UserSaveInfo userSaveInfo, int BIKey) {
        if (userSaveInfo == null || TextUtils.isEmpty(userSaveInfo.userId)) return;
        // Locking on the class keeps the previous-id read, the save and the fallback-key removal
        // of two logins from interleaving.
        synchronized (SettingsStore.class) {
            // Read before saving so the reload below can tell a re-login of the same user from an
            // account switch.
            final String oldUserId = getUserId();
            AccountManager.instance.saveUserInfo(userSaveInfo);
            // With the fallback keys gone, getToken and getUserId only answer from the saved
            // account from here on.
            AppHelper.removeDefaultKvKey(userIdKey);
            AppHelper.removeDefaultKvKey(tokenKey);
            // If still no user id after the save, the method stops before any reload, report or
            // refresh.
            if (TextUtils.isEmpty(getUserId())) return;
            // The flag is true when the new id equals the previous one, letting the reload treat a
            // same-user login differently.
            CloudyBookShelfApi.reLoadBookShelfBooks(EvveZaApplication.getContext(), !TextUtils.isEmpty(userSaveInfo.userId) && userSaveInfo.userId.equals(oldUserId));
        }
        // The login and user-info reports run outside the lock, after the shelf reload was
        // started.
        AdConfigReporter.reportLogin(EvveZaApplication.getContext(), "", "", "", BIKey);
        AdConfigReporter.reportUserInfo(EvveZaApplication.getContext(), "", "", "");
        try {
            if (TextUtils.isEmpty(getUserId())) return;
            // Session reading time restarts at 0 for the new account, and the task gold type is
            // reloaded.
            ReadTimeTracker.getInstance().resetSession(0);
            ReadDataManager.getInstance().loadTaskGoldType();
            AppApi.instance().getAppInfo(EvveZaApplication.getContext(), new ApiListener() {
                @Override
                public void onFailure(int statusCode, String msg) {

                }

                @Override
                public void onResponse(ApiResponse response) {
                    // Only code 0 with data that converts to AppBasicInfo applies the raffle and
                    // app config; the AccountSwitchEvent is posted after both, so listeners see
                    // the new config.
                    if (response.getCode() == 0) {
                        AppBasicInfo appBasicInfo = AppHelper.convertToClass(response.getData(), AppBasicInfo.class);
                        if (appBasicInfo == null) return;
                        try {
                            DialogManager.getInstance().checkRaffleConfig(appBasicInfo.getCashRaffleCfg());
                            AppConfigManager.getInstance().applyAppConfig(appBasicInfo);
                            EventBus.getDefault().post(new AccountSwitchEvent());
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setReadGuideStep(int step) {
        AppHelper.putIntPref(ReadGuideStepKey,
                step);
    }

    public static int getReadGuideStep() {
        try {
            // Unset gives 4; a read error gives 0.
            return AppHelper.getIntPref(ReadGuideStepKey, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setVoiceControlPaging(boolean isShow) {
        AppHelper.putBoolPref("voice_control_paging",
                isShow);
    }

    public static boolean isVoiceControlPaging() {
        // Defaults to true, so voice-key paging is on until turned off.
        return AppHelper.getBoolPref("voice_control_paging",
                true);
    }

    public static void saveVoiceButtonControl(int isPaging) {
        // Stores "today,isPaging", so the value carries the day it was set.
        AppHelper.putStringPref(readVoiceButtonControlPaging, AppUtils.DateUtils.today() + "," + isPaging);
    }

    /**
     * Returns the two parts without checking the date; callers compare the first part with today.
     * Empty text or a count of parts other than two gives null.
     */
    public static String[] getReadVoiceControlPaging() {
        String content = AppHelper.getStringPref(readVoiceButtonControlPaging,
                "");
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        String[] dateContent = content.split(",");
        if (dateContent.length != 2) {
            return null;
        }
        return dateContent;
    }

    public static void saveVoicePagingTime() {
        // Stores today's date text; isVoicePagingToday compares it with today.
        AppHelper.putStringPref(readVoiceNormalPaging, "" + AppUtils.DateUtils.today());
    }

    public static boolean isVoicePagingToday() {
        String content = AppHelper.getStringPref(readVoiceNormalPaging,
                "");
        if (AppUtils.DateUtils.today().equals(content)) {
            return true;
        }
        return false;
    }

    public static int getReadSignMaxCount() {
        final String userId = getUserId();
        // This class only reads the count; the key is per user and defaults to 0.
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(readSignMaxCount + userId, 0);
    }

    public static void setAppTeenDay(String time) {
        // Free text supplied by the caller, empty when unset.
        AppHelper.putStringPref(appTeenDay, time);
    }

    public static String getAppTeenDay() {
        return AppHelper.getStringPref(appTeenDay, "");
    }

    public static int getAppTeenNum() {
        return AppHelper.getIntPref(appTeenNum, 0);
    }

    public static void setAppTeenNum(int value) {
        AppHelper.putIntPref(appTeenNum, value);
    }

    /**
     * Changes the passed bean: endTime becomes now plus interval seconds in milliseconds, e.g. an
     * interval of 300 gives now plus 300,000, and the bean is then stored as JSON.
     */
    public static void saveTreasureBox(AppBasicInfo.ChestTaskBean chestTaskBean) {
        if (chestTaskBean == null) return;
        chestTaskBean.endTime = System.currentTimeMillis() + chestTaskBean.interval * 1000L;
        AppHelper.putStringPref("treasure_box", Util.Gson.toJson(chestTaskBean));
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed.
     */
    public static AppBasicInfo.ChestTaskBean getTreasureBox() {
        try {
            String treasureBox = AppHelper.getStringPref("treasure_box", "");
            if (!TextUtils.isEmpty(treasureBox)) {
                return Util.Gson.fromJson(treasureBox, AppBasicInfo.ChestTaskBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Counts one exposure and records the exposed ids for today. A null bean or empty list writes
     * nothing. getRecommendRecord returns null for another day's record, so the count and ids
     * restart each day.
     */
    public static void setRecommendBooksInfo(BookShelfRecommend.PopupBlockBean bean) {
        if (bean == null) return;
        if (bean.getList() != null && bean.getList().size() != 0) {
            final RecommendRecord recommendRecord = getRecommendRecord();
            RecommendRecord newRecord;
            if (recommendRecord == null) {
                newRecord = new RecommendRecord();
                newRecord.simpleData = AppUtils.DateUtils.today();
                newRecord.count = 0;
                newRecord.exposeBookIds = "";
                newRecord.exposeActivityCfgIds = "";
            } else {
                newRecord = recommendRecord;
            }
            List<BookShelfRecommend.PopupBlockBean.PopupItem> listBeans = bean.getList();
            final BookShelfRecommend.PopupBlockBean.PopupItem listBeanXXX = listBeans.get(0);
            // A null first item returns before the count is raised, leaving the record unsaved.
            if (listBeanXXX == null) return;
            newRecord.count++;
            // Type 1 items are books; style 2 with at least three items records the first three
            // book ids, any other book case records only the first. Other types record the first
            // item's activity id.
            if (listBeanXXX.getType() == 1) {
                if (2 == listBeanXXX.getStyle() && listBeans.size() >= 3) {
                    newRecord.addBook(listBeanXXX.getBookId());
                    final BookShelfRecommend.PopupBlockBean.PopupItem listBeanXXX1 = listBeans.get(1);
                    final BookShelfRecommend.PopupBlockBean.PopupItem listBeanXXX2 = listBeans.get(2);
                    // Both the second and third items must be non-null, otherwise only the first
                    // book is recorded.
                    if (listBeanXXX1 != null && listBeanXXX2 != null) {
                        newRecord.addBook(listBeans.get(1).getBookId());
                        newRecord.addBook(listBeans.get(2).getBookId());
                    }
                } else {
                    newRecord.addBook(listBeanXXX.getBookId());
                }
            } else {
                newRecord.addActive(listBeanXXX.getId());
            }
            AppHelper.putStringPref(recommendBookInfo, AppHelper.toJsonString(newRecord));
        }
    }

    public static RecommendRecord getRecommendRecord() {
        // Returns null when nothing is stored, the JSON fails, or the record is stamped with
        // another day than today.
        final String recommendRecord = AppHelper.getStringPref(recommendBookInfo, "");
        if (TextUtils.isEmpty(recommendRecord)) return null;
        RecommendRecord content = null;
        try {
            content = AppHelper.fromJsonSafe(recommendRecord, RecommendRecord.class);
            final String time = AppUtils.DateUtils.today();
            if (content == null || !time.equals(content.simpleData)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }

    public static void markAppSexUpdated() {
        AppHelper.putBoolPref("app_already_update_sex", true);
    }

    public static boolean isAppSexNotUpdated() {
        // True until markAppSexUpdated stores the flag, which nothing here clears.
        return !AppHelper.getBoolPref("app_already_update_sex", false);
    }

    public static void setChoseSexData(String time) {
        AppHelper.putStringPref(choseSexDataKey, time);
    }

    public static String getChoseSexData() {
        return AppHelper.getStringPref(choseSexDataKey, "");
    }

    public static void setChoseSexTid(String tid) {
        AppHelper.putStringPref(choseSexTidKey, tid);
    }

    public static String getChoseSexTid() {
        return AppHelper.getStringPref(choseSexTidKey, "");
    }

    public static void markChoseSex() {
        AppHelper.putBoolPref(choseSexKey, true);
    }

    public static boolean isChoseSex() {
        return AppHelper.getBoolPref(choseSexKey, false);
    }

    public static void setDialogRecord(String value) {
        AppHelper.putStringPref(dialogRecord, value);
    }

    public static String getDialogRecord() {
        return AppHelper.getStringPref(dialogRecord, "");
    }

    //设置记录登陆次数
    public static void setLoginCount(String value) {
        // Stored as text exactly as given; the caller formats and parses the count.
        AppHelper.putStringPref(loginCount, value);
    }

    public static String getLoginCount() {
        return AppHelper.getStringPref(loginCount, "");
    }

    public static void setReadQuitMaxTimes(int configId, int times) {
        // An int per config id, default 0.
        AppHelper.putIntPref(readQuitMaxTimesKey + configId, times);
    }

    public static int getReadQuitMaxTimes(int configId) {
        return AppHelper.getIntPref(readQuitMaxTimesKey + configId, 0);
    }

    public static void setReadQuitCurrentDateTimes(int configId, int times) {
        String today = AppUtils.DateUtils.today();
        // Stores "today,times" for the config id, so the count lapses when the day changes.
        AppHelper.putStringPref(readQuitCurrentDateTimesKey + configId, today + "," + times);
    }

    /**
     * Returns the stored times only when the text has two parts and the first is today. Example:
     * today's date with 2 gives 2, yesterday's date gives 0; a malformed number is logged and also
     * gives 0.
     */
    public static int getReadQuitCurrentDateTimes(int configId) {
        try {
            String today = AppUtils.DateUtils.today();
            String[] dateTimes = AppHelper.getStringPref(readQuitCurrentDateTimesKey + configId, "").split(",");
            if (dateTimes.length == 2 && dateTimes[0].equals(today)) {
                return Integer.parseInt(dateTimes[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //设置任务红点状态
    public static void saveTaskRedSpotState() {
        String value = AppUtils.DateUtils.today();
        AppHelper.putStringPref(taskRedSpotState, value);
    }

    /**
     * Pending until saveTaskRedSpotState stores today, and pending again from the next day; a read
     * error gives false.
     */
    public static boolean isTaskRedSpotPending() {
        try {
            String today = AppUtils.DateUtils.today();
            if (today.equals(AppHelper.getStringPref(taskRedSpotState, ""))) return false;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setNeedShowLoginDialog() {
        // Stores today under a per-user key, which hides the dialog for that user for the rest of
        // the day.
        final String currDate = AppHelper.formatNowDate("yyyy-MM-dd");
        AppHelper.putStringPref(needShowLoginDialog + getUserId(), currDate);
    }

    public static boolean isNeedShowLoginDialog() {
        final String currDate = AppHelper.formatNowDate("yyyy-MM-dd");
        // True unless today is stored for the current user.
        return AppHelper.getStringPref(needShowLoginDialog + getUserId(), "").equals(currDate) ? false : true;
    }

    public static void setNeedShowSignDialog() {
        final String currDate = AppHelper.formatNowDate("yyyy-MM-dd");
        AppHelper.putStringPref(needShowSignDialog + getUserId(), currDate);
    }

    public static boolean isNeedShowSignDialog() {
        final String currDate = AppHelper.formatNowDate("yyyy-MM-dd");
        // Same per-user, per-day rule as the login dialog, on its own key.
        return AppHelper.getStringPref(needShowSignDialog + getUserId(), "").equals(currDate) ? false : true;
    }

    public static boolean isNeedShowGoldVipDialog() {
        // Per-user flag without a date; once set it stays set, as nothing here clears it.
        return AppHelper.getBoolPref(needShowGoldVipDialog + getUserId(), false);
    }

    public static void setNeedShowGoldVipDialog() {
        AppHelper.putBoolPref(needShowGoldVipDialog + getUserId(), true);
    }

    public static String getUserSearchHistory() {
        return AppHelper.getStringPref(userSearchHistory, "");
    }

    /**
     * Puts the new name first, then keeps up to 9 earlier non-empty entries that differ from it,
     * so the history holds at most 10. Example: "a,b,c" plus "b" becomes "b,a,c".
     */
    public static void addUserSearchHistory(String name) {
        String[] names = getUserSearchHistoryArray();
        StringBuilder newHistory = new StringBuilder(name);
        int count = 0;
        for (String book : names) {
            if (!TextUtils.isEmpty(book) && !book.equals(name)) {
                newHistory.append(',');
                newHistory.append(book);
                count++;
                if (count >= 9) {
                    break;
                }
            }
        }
        AppHelper.putStringPref(userSearchHistory, newHistory.toString());
    }

    public static void clearUserSearchHistory() {
        // Empty text means no history; getUserSearchHistoryArray then returns one empty element.
        AppHelper.putStringPref(userSearchHistory, "");
    }

    public static boolean isTtsShowFloatView() {
        try {
            // Defaults to false, and a read error also gives false.
            return AppHelper.getBoolPref(ttsShowFloatViewKey, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setTtsShowFloatView(boolean result) {
        AppHelper.putBoolPref(ttsShowFloatViewKey, result);
    }

    public static String[] getUserSearchHistoryArray() {
        // Splitting empty text gives one empty element, so callers skip empty entries as
        // addUserSearchHistory does.
        return AppHelper.getStringPref(userSearchHistory, "").split(",");
    }

    public static TtsConfigBean getTtsConfig() {
        try {
            // Returns null when nothing is stored or parsing fails.
            String content = AppHelper.getStringPref(ttsConfigKey, "");
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            return AppHelper.fromJsonSafe(content, TtsConfigBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveTtsConfig(TtsConfigBean ttsConfigBean) {
        try {
            AppHelper.putStringPref(ttsConfigKey, AppHelper.toJsonString(ttsConfigBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTtsVoiceName() {
        // Unlike most string getters here, the default is a fixed non-empty voice name.
        return AppHelper.getStringPref(ttsVoiceNameKey, "x2_mingge");
    }

    public static void setTtsVoiceName(String voiceName) {
        AppHelper.putStringPref(ttsVoiceNameKey, voiceName);
    }

    /**
     * Reads the same int key as getTtsBdVoiceNameIndex.
     */
    public static int getTtsBdVoiceName() {
        return AppHelper.getIntPref(ttsBdVoiceNameKey, 0);
    }

    public static int getTtsBdVoiceNameIndex() {
        return AppHelper.getIntPref(ttsBdVoiceNameKey, 0);
    }

    /**
     * Uses the stored index into NetworkStateHelper's model path list; empty text when the list is
     * null or too short for the index.
     */
    public static String getTtsVoiceNameFromList() {
        int voiceIndex = AppHelper.getIntPref(ttsBdVoiceNameKey, 0);
        List<String> currentVoiceList = NetworkStateHelper.getInstance().getModelPaths();
        if (currentVoiceList == null || currentVoiceList.size() <= voiceIndex) return "";
        return currentVoiceList.get(voiceIndex);
    }

    public static void setTtsBdVoiceNameIndex(int index) {
        AppHelper.putIntPref(ttsBdVoiceNameKey, index);
    }

    public static String getTtsBfSpeed() {
        // Speed values are stored as text with a default of "5"; getTtsSpeed uses its own key with
        // a default of "50".
        return AppHelper.getStringPref(ttsBfSpeedKey, "5");
    }

    public static void setTtsBfSpeed(String speed) {
        AppHelper.putStringPref(ttsBfSpeedKey, speed);
    }


    public static boolean isTtsCp() {
        // Defaults to false until setTtsCp stores true.
        return AppHelper.getBoolPref(ttsCpKey, false);
    }

    public static void setTtsCp(boolean isUseBdTts) {
        AppHelper.putBoolPref(ttsCpKey, isUseBdTts);
    }

    public static String getTtsSpeed() {
        return AppHelper.getStringPref(ttsSpeedKey, "50");
    }

    public static void setTtsSpeed(String voiceSpeed) {
        AppHelper.putStringPref(ttsSpeedKey, voiceSpeed);
    }

    public static void setTtsBookId(int bookId) {
        AppHelper.putIntPref(ttsBookIdKey, bookId);
    }

    public static int getTtsBookId() {
        try {
            // Default 0 when unset, and 0 again on a read error.
            return AppHelper.getIntPref(ttsBookIdKey, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void setTtsToneName(String tone) {
        AppHelper.putStringPref(toneNameKey, tone);
    }

    public static String getTtsToneName() {
        return AppHelper.getStringPref(toneNameKey, "");
    }

    // 当天激励视频次数，格式为"日期,次数"
    public static int getTtsRewardVideoCount() {
        try {
            String today = AppUtils.DateUtils.today();
            String[] dateCount = AppHelper.getStringPref(ttsRewardVideoCountKey, "").split(",");
            if (dateCount.length == 2 && dateCount[0].equals(today)) {
                return Integer.parseInt(dateCount[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void addTtsRewardVideoCount() {
        // Reads today's count, which is 0 on a new day, and stores "today,count+1", so the first
        // view of a day stores 1.
        AppHelper.putStringPref(ttsRewardVideoCountKey, AppUtils.DateUtils.today() + "," + (getTtsRewardVideoCount() + 1));
    }

    public static void setTtsRewardSetViewTime(long time) {
        // Stored as decimal text; the getter parses it back.
        AppHelper.putStringPref(ttsRewardSetViewTimeKey, "" + time);
    }

    /**
     * Empty or unparsable text gives 0.
     */
    public static long getTtsRewardSetViewTime() {
        long time = 0L;
        try {
            String content = AppHelper.getStringPref(ttsRewardSetViewTimeKey, "");
            if (TextUtils.isEmpty(content)) {
                return 0L;
            }
            time = Long.parseLong(content);
        } catch (Exception e) {
        }
        return time;
    }

    public static void setTtsRewardVideoViewTime(long time) {
        AppHelper.putStringPref(ttsRewardVideoViewTimeKey, "" + time);
    }

    /**
     * Same parsing as getTtsRewardSetViewTime, for the video view time key.
     */
    public static long getTtsRewardVideoViewTime() {
        long time = 0L;
        try {
            String content = AppHelper.getStringPref(ttsRewardVideoViewTimeKey, "");
            if (TextUtils.isEmpty(content)) {
                return 0L;
            }
            time = Long.parseLong(content);
        } catch (Exception e) {
        }
        return time;
    }

    public static void saveSexType(String type) {
        // Writes through DefaultKV directly; the getters below read it only while no account is
        // saved.
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue(SettingsStore.sexTypeKey, type);
    }

    /**
     * A saved account decides through its sex field: 0 maps to UNKNOWN, 1 to GIRL and any other
     * value to BOY. Without an account, the stored name is returned if the key exists, else null.
     */
    public static String getSexTypeName() {
        UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        if (userSaveInfo == null) {
            if (hasKey(SettingsStore.sexTypeKey)) {
                return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(SettingsStore.sexTypeKey,"");
            }else{
                return null;
            }
        }
        switch (userSaveInfo.sex) {
            case 0:
                return Gender.UNKNOWN.getName();
            case 1:
                return Gender.GIRL.getName();
            default:
                return Gender.BOY.getName();
        }
    }

    /**
     * Same mapping as getSexTypeName, but both the account and the stored key are read through the
     * given context.
     */
    public static String getSexTypeNameFromContext(Context context) {
        UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfoFromContext(context);
        if (userSaveInfo == null) {
            if (hasPrefKey(context,SettingsStore.sexTypeKey)) {
                return DefaultKV.getInstance(context).getValue(SettingsStore.sexTypeKey,"");
            }else{
                return null;
            }
        }
        switch (userSaveInfo.sex) {
            case 0:
                return Gender.UNKNOWN.getName();
            case 1:
                return Gender.GIRL.getName();
            default:
                return Gender.BOY.getName();
        }
    }

    /**
     * Returns a display label instead of a name. Without an account, only the stored values "girl"
     * and "boy" map to their labels; anything else, or a missing key, gives the unknown label.
     */
    public static String getSexText() {
        UserSaveInfo userSaveInfo = AccountManager.instance.getUserInfo();
        if (userSaveInfo == null) {
            if (hasKey(SettingsStore.sexTypeKey)) {
                // Presence is checked through DefaultKV but the value is read through
                // AppHelper.getStringPref.
                final String values = AppHelper.getStringPref(SettingsStore.sexTypeKey,"");
                if ("girl".equals(values)) {
                    return "女";
                } else if ("boy".equals(values)) {
                    return "男";
                }
            }
            return "未知";
        }
        switch (userSaveInfo.sex) {
            case 0:
                return "未知";
            case 1:
                return "女";
            default:
                return "男";
        }
    }

    public static boolean hasKey(String key) {
        // All three helpers work on DefaultKV; hasPrefKey and removeKey differ only in which
        // context opens it.
        return DefaultKV.getInstance(EvveZaApplication.getContext()).contains(key);
    }

    public static boolean hasPrefKey(Context context,String key) {
        return DefaultKV.getInstance(context).contains(key);
    }

    public static void removeKey(String key) {
        DefaultKV.getInstance(EvveZaApplication.getContext()).remove(key);
    }

    /**
     * Whether the user has accepted both the agreement and the privacy terms, before which the
     * app shows no popups and reports nothing.
     */
    public static boolean isTermsAccepted() {
        return AppHelper.getBoolPref("user_agreement", false) && AppHelper.getBoolPref("user_privacy_next", false);
    }

    /** Whether the user has agreed to book push notices, as the chapter list's push switch stores it. */
    public static boolean isPushAgreed() {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_user_agree_push", Boolean.FALSE).booleanValue();
    }
}
