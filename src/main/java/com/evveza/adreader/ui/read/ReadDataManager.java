/*
 * Eagerly created singleton that caches reading-screen state: reader settings, the chapter list,
 * coin exchange beans and three counters. The pop-ad show count and daily reading time change in
 * memory and set dirty flags, and flushPendingStats writes them to preferences prefixed with
 * today's date. taskGoldType is kept per user in ReadConfig's readTimes map, guarded by a stored
 * config date, and resets when that date is not today. getTaskGoldType and saveTaskGoldType use a
 * separate key-value entry and never touch the taskGoldType field.
 */
package com.evveza.adreader.ui.read;

import android.text.TextUtils;

import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.CoinExcChangeBean;
import com.evveza.adreader.bean.read.CoinExcIgnoreAdBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.config.DeviceInfoManager;
import com.evveza.adreader.util.AppUtils.DateUtils;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;
import com.evveza.data.conf.ReadConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*读书页数据管理*/
public class ReadDataManager {

    /**
     * Restored from today's stored value in the constructor, and written back only by
     * flushPendingStats after setPopAdShowTime.
     */
    private int popAdShowTime = 0;
    private List<ChapterInfo> chapterList = new ArrayList<>();
    private CoinExcChangeBean coinExcChangeBean;
    private CoinExcIgnoreAdBean ignoreAdBean;
    private CoinExcChangeBean.ExchangeOffLineDlBean exchangeOffLineDl;
    private ReadSettingInfo readSettingInfo;
    private static final ReadDataManager INSTANCE = new ReadDataManager();

    public int extraValue;
    public boolean extraFlag;
    public int extraLimit;
    public int extraCount;
    public String extraText;
    private String sevenSignAdFeePopText;

    /**
     * Null until the first refreshDailyTime or addDailyTime, so the first such call always treats
     * the day as new.
     */
    private String lastDate;
    private int dailyTime = 0;
    /**
     * Per-user value mirrored in ReadConfig readTimes as a decimal string; missing or unparsable
     * stored text becomes 0.
     */
    private int taskGoldType = 0;

    /**
     * Set by setPopAdShowTime and addDailyTime and cleared by flushPendingStats; when both are
     * false the flush returns at once.
     */
    private boolean popAdDirty;
    private boolean dailyTimeDirty;

    public static ReadDataManager getInstance() {
        return INSTANCE;
    }

    private ReadDataManager() {
        // Loads today's counters and the signed-in user's stored taskGoldType, which stays 0 when
        // there is no user id. readSettingInfo may still be null after this; getReadSettingInfo
        // then builds and saves defaults.
        popAdShowTime = SettingsStore.getTodayIntValue("read_screen_pop_ad_show_time");
        dailyTime = refreshDailyTime();
        String userId = SettingsStore.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            String s = DataStore.INSTANCE.get(ReadConfig.class).getReadTimes().get(userId);
            try {
                taskGoldType = (s == null ? 0 : Integer.parseInt(s));
            } catch (Exception ignored) {
                taskGoldType = 0;
            }
        }
        readSettingInfo = SettingsStore.getReadSettingInfo();
    }

    /**
     * record book was opened
     */
    public void recordBookOpen(int bookId) {
        // Only ids below 60000000 are recorded, together with today's date as yyyy-MM-dd; other
        // ids leave the last read book unchanged.
        if (bookId < 60000000) {
            DataStore.INSTANCE.get(ReadConfig.class).setLastReadBookId(bookId);
            DataStore.INSTANCE.get(ReadConfig.class).setLastReadTime(Util.Time.millis2String(System.currentTimeMillis(), "yyyy-MM-dd"));
        }
    }

    /**
     * When the day has changed since the last call, reload today's read time from storage.
     */
    public int refreshDailyTime() {
        String today = DateUtils.today();
        // Comparing with lastDate rereads storage at most once per day. On the same day, the
        // in-memory total, including unflushed additions, is returned.
        if (!today.equals(lastDate)) {
            dailyTime = SettingsStore.getTodayCountByKey("read_daily_time");
        }
        lastDate = today;
        return dailyTime;
    }

    public ReadSettingInfo getReadSettingInfo() {
        // Defaults are built only when the cached info is null. Any stored info that loads
        // successfully is used as is. Two threads can both
        // pass the outer check and each build the defaults.
        if (readSettingInfo == null) {
            synchronized (this) {
                readSettingInfo = SettingsStore.getReadSettingInfo();
                if (readSettingInfo != null) {
                    return readSettingInfo;
                }
                readSettingInfo = new ReadSettingInfo();
                int fontSize;
                // Font size follows scaledDensity: above 3.0 gives 24, below 2.0 gives 22, and 2.0
                // to 3.0 inclusive gives 23 (2.75 yields 23). Both font size fields get the same
                // value.
                if (DeviceInfoManager.getInstance().getDisplayMetrics().scaledDensity > 3.0f) {
                    fontSize = 24;
                } else if (DeviceInfoManager.getInstance().getDisplayMetrics().scaledDensity < 2.0f) {
                    fontSize = 22;
                } else {
                    fontSize = 23;
                }
                //default set
                readSettingInfo.setVersion(AppHelper.getVersionCode(EvveZaApplication.getContext()));
                readSettingInfo.setFontSize(fontSize);
                readSettingInfo.setNewFontSize(fontSize);
                readSettingInfo.setLineSpace(40);
                readSettingInfo.setNight(false);
                readSettingInfo.setFlipPageMode(1);
                readSettingInfo.setCloseScreenTime(1);
                readSettingInfo.setBgColor(-1451079);
                readSettingInfo.setTextColor(-12177908);

                readSettingInfo.setBarBgColor(-1056580);
                readSettingInfo.setSkin(2);
                try {
                    // If the system brightness setting is missing, brightness and the
                    // system-brightness flag keep the bean's own defaults, and the rest is still
                    // saved.
                    int brightness = android.provider.Settings.System.getInt(EvveZaApplication.getContext().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                    readSettingInfo.setBrightness(brightness);
                    readSettingInfo.setSystemBrightness(true);
                } catch (android.provider.Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // Once saved, these values are found by a later SettingsStore load instead of
                // being rebuilt.
                readSettingInfo.save();
            }
        }
        return readSettingInfo;
    }

    /**
     * The argument must not be null, because it is saved at once and becomes the instance every
     * getReadSettingInfo caller sees.
     */
    public void setReadSettingInfo(ReadSettingInfo readSettingInfo) {
        this.readSettingInfo = readSettingInfo;
        readSettingInfo.save();
    }

    /**
     * Returns the internal list itself, so callers see later setChapterList changes, and their own
     * edits change the cache.
     */
    public List<ChapterInfo> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<ChapterInfo> cInfoList) {
        // Clears and refills the same list instead of replacing it, so references from
        // getChapterList stay valid; a null argument throws after the clear.
        chapterList.clear();
        chapterList.addAll(cInfoList);
    }

    public CoinExcChangeBean getCoinExcChangeBean() {
        return coinExcChangeBean;
    }

    public void setCoinExcChangeBean(CoinExcChangeBean coinExcChangeBean) {
        this.coinExcChangeBean = coinExcChangeBean;
        // A null bean leaves the previous exchangeOffLineDl in place.
        if (coinExcChangeBean != null) {
            setExchangeOffLineDl(coinExcChangeBean.getExchangeOffLineDl());
        }
    }

    /**
     * Adds to today's reading time, restarting from 0 without rereading storage when the day
     * changed since lastDate. For a signed-in user, a stored config date other than today restarts
     * taskGoldType at this amount and stores it at once with the new date. On the same day the
     * value only grows in memory until flushPendingStats. For example, with yesterday's config
     * date, adding 30 and then 20 stores 30 and leaves 50 in memory.
     */
    public void addDailyTime(int time) {
        dailyTimeDirty = true;
        String today = DateUtils.today();
        if (!today.equals(lastDate)) {
            dailyTime = 0;
        }
        lastDate = today;
        dailyTime += time;

        String userId = SettingsStore.getUserId();

        if (!TextUtils.isEmpty(userId)) {
            String saveDate = DataStore.INSTANCE.get(ReadConfig.class).getConfDate();
            if (!today.equals(saveDate)) {
                taskGoldType = time;
                DataStore.INSTANCE.get(ReadConfig.class).setConfDate(today);
                DataStore.INSTANCE.get(ReadConfig.class).getReadTimes().put(userId, taskGoldType + "");
            } else {
                taskGoldType += time;
            }
        }

    }

    public CoinExcIgnoreAdBean getIgnoreAdBean() {
        if (ignoreAdBean == null) {
            // Loaded lazily once. An empty stored string gives a fresh bean with count and
            // lastTime 0; otherwise the JSON written by setIgnoreAdBean is parsed.
            String string = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_coin_exc_ignore_ad_data", "");
            if (TextUtils.isEmpty(string)) {
                ignoreAdBean = new CoinExcIgnoreAdBean();
                ignoreAdBean.count = 0;
                ignoreAdBean.lastTime = 0;
            } else {
                ignoreAdBean = Util.Gson.fromJson(string, CoinExcIgnoreAdBean.class);
            }
        }
        return ignoreAdBean;
    }

    public void setIgnoreAdBean(CoinExcIgnoreAdBean ignoreAdBean) {
        // Null is ignored, so the cached and stored bean stay as they were.
        if (ignoreAdBean == null) {
            return;
        }
        this.ignoreAdBean = ignoreAdBean;
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_coin_exc_ignore_ad_data", Util.Gson.toJson(ignoreAdBean));
    }


    public CoinExcChangeBean.ExchangeOffLineDlBean getExchangeOffLineDl() {
        return exchangeOffLineDl;
    }

    public void setExchangeOffLineDl(CoinExcChangeBean.ExchangeOffLineDlBean exchangeOffLineDl) {
        this.exchangeOffLineDl = exchangeOffLineDl;
    }

    /**
     * Reads the date_type entry written by saveTaskGoldType. It counts only when it starts with
     * today's date, and the type is parsed after the date and underscore, so today's date followed
     * by _2 returns 2. An entry from any other day returns 0.
     */
    public int getTaskGoldType() {
        String s = YYUtils.getCurrDate("yyyy-MM-dd");
        String string = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue("key_read_task_gold_type", "");
        if (string.startsWith(s)) {
            String substring = string.substring(s.length() + 1);
            int type = Integer.parseInt(substring);
            return type;
        }
        return 0;
    }

    public void saveTaskGoldType(int type) {
        String s = YYUtils.getCurrDate("yyyy-MM-dd") + "_" + type;
        DefaultKV.getInstance(EvveZaApplication.getContext()).putValue("key_read_task_gold_type", s);
    }

    public int getPopAdShowTime() {
        return popAdShowTime;
    }

    /**
     * Marks the count for the next flushPendingStats; nothing is stored here.
     */
    public void setPopAdShowTime(int showTime) {
        popAdDirty = true;
        this.popAdShowTime = showTime;
    }

    public String getSevenSignAdFeePopText() {
        return sevenSignAdFeePopText;
    }

    public void setSevenSignAdFeePopText(String sevenSignAdFeePopText) {
        this.sevenSignAdFeePopText = sevenSignAdFeePopText;
    }

    /**
     * True only when an exchange bean is cached and it carries paging data.
     */
    public boolean hasExchangeVolPaging() {
        return coinExcChangeBean != null && coinExcChangeBean.getExchangeVolPaging() != null;
    }

    public void flushPendingStats() {
        // Returns early when nothing changed. Otherwise only positive values whose flag is set are
        // stored, each as today's date, an underscore and the value; a pop-ad count of 3 becomes
        // date_3 under read_screen_pop_ad_show_time.
        if (!popAdDirty && !dailyTimeDirty) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        String today = AppHelper.formatNowDate("yyyy-MM-dd");
        if (popAdShowTime > 0 && popAdDirty) {
            map.put("read_screen_pop_ad_show_time", today + "_" + popAdShowTime);
        }
        if (dailyTime > 0 && dailyTimeDirty) {
            map.put("read_daily_time", today + "_" + dailyTime);
        }
        if (map.size() > 0) {
            AppHelper.saveMapToPrefs(map);
        }

        // taskGoldType is written for the signed-in user on every flush that passes the early
        // return. Both flags are cleared even when a value was skipped for being 0.
        String userId = SettingsStore.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            DataStore.INSTANCE.get(ReadConfig.class).getReadTimes().put(userId, taskGoldType + "");
        }
        popAdDirty = false;
        dailyTimeDirty = false;
    }

    /**
     * Without a user id the field is left as is. A new day resets it to 0 and stores that with
     * today's date; otherwise the stored text is parsed, and missing or bad text gives 0.
     */
    public void loadTaskGoldType() {
        String userId = SettingsStore.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        String today = DateUtils.today();
        String saveDate = DataStore.INSTANCE.get(ReadConfig.class).getConfDate();
        if (!today.equals(saveDate)) {
            taskGoldType = 0;
            DataStore.INSTANCE.get(ReadConfig.class).setConfDate(today);
            DataStore.INSTANCE.get(ReadConfig.class).getReadTimes().put(userId, taskGoldType + "");
        } else {
            String s = DataStore.INSTANCE.get(ReadConfig.class).getReadTimes().get(userId);
            try {
                taskGoldType = (s == null ? 0 : Integer.parseInt(s));
            } catch (Exception ignored) {
                taskGoldType = 0;
            }
        }
    }

}
