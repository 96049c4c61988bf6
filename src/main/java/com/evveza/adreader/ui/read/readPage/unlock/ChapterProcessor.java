/*
 * Keeps per-user, per-book chapter unlock records for the reader and decides which unlock
 * template, if any, a chapter shows. Records live in memory keyed by chapter ID, are loaded from
 * and saved to the key-value store under the user ID plus the book ID, and expire after a day. The
 * reader sets the book and the loaded, previous and next chapters through the chained setters,
 * then calls dispatchUnlockState. That method passes this context to the ecpm handler and the
 * low-value manager and writes the chosen page range into the chapter. Both handlers reach the
 * shared records and flags through getInstance.
 */
package com.evveza.adreader.ui.read.readPage.unlock;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.bean.read.LowValueUnlockChapterBean;
import com.evveza.adreader.bean.read.UnlockChapterBean;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.ui.read.readPage.paging.TxtChapter;
import com.evveza.adreader.ui.read.readPage.unlock.state.UnlockState;
import com.evveza.adreader.util.AppUtils;
import com.evveza.common.YYLog;
import com.evveza.common.database.YYKv;
import com.evveza.data.AppState;
import com.evveza.sea.ad.AdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ChapterProcessor {
    /**
     * Eager singleton, so the handlers that call getInstance all read and write this one object.
     */
    private static final ChapterProcessor INSTANCE = new ChapterProcessor();
    EcpmUnlockHandler unlockHandler = new EcpmUnlockHandler();
    LowValueUnlockManager lowValueHandler = new LowValueUnlockManager();
    // 解锁记录的保留时间（24小时）
    long recordExpireMillis = 24 * 60 * 60 * 1000L;
    /**
     * Holds one book at a time: loadRecords clears it before filling, and the keys are chapter IDs
     * without the book ID.
     */
    HashMap<String, UnlockState> unlockRecords = new HashMap<>();  //缓存章节id和解锁状态信息 内存缓存
    private BookShelfItem book;
    private boolean unlockShowing;
    private boolean countingDown = false;
    boolean unlockOpened;
    boolean lowValueOpened;
    boolean needPreLoad = true;
    /**
     * In-memory sets keyed "bookId_chapterId", for example "5000_5012"; nothing in this class
     * removes entries, so marks last as long as the singleton does.
     */
    HashSet<String> unlockedKeys = new HashSet<>();
    HashSet<String> preloadedKeys = new HashSet<>();

    /**
     * Captured at class initialisation and refreshed by loadRecords; isChapterUnlocked compares it
     * with the current user ID to detect a switch.
     */
    String keyPrefix = SettingsStore.getUserId();

    private ChapterProcessor() {
    }

    public static ChapterProcessor getInstance() {
        return INSTANCE;
    }

    private String getRecordKey(int bookId) {
        return keyPrefix + bookId;
    }

    /**
     * Writes only entries younger than recordExpireMillis, so expired entries leave storage but
     * stay in the passed map. The JSON is stored under user ID plus book ID, so user "u1" and book
     * 5000 give "u15000".
     */
    private void saveRecords(int bookId,HashMap<String, UnlockState> records) {
        HashMap<String, UnlockState> targetMap = new HashMap<>();
        for (Map.Entry<String, UnlockState> entry : records.entrySet()) {
            long time = entry.getValue().unlockTime;
            if (System.currentTimeMillis() - time < recordExpireMillis) {
                targetMap.put(entry.getKey(), entry.getValue());
            }
        }
        String jsonStr = new Gson().toJson(targetMap);
        YYKv.putStringValueWithID("p_read_data", getRecordKey(bookId), jsonStr);
    }

    private TxtChapter nextChapter;
    private TxtChapter prevChapter;
    private TxtChapter loadChapter;

    public void setNeedPreLoad(boolean needPreLoad) {
        this.needPreLoad = needPreLoad;
    }

    public ChapterProcessor setNextChapter(TxtChapter nextChapter) {
        this.nextChapter = nextChapter;
        return this;
    }

    public ChapterProcessor setLoadChapter(TxtChapter loadChapter) {
        this.loadChapter = loadChapter;
        return this;
    }

    public void updateLowValueConfig(LowValueUnlockChapterBean bean) {
        lowValueHandler.setLowValueConfig(bean);
    }

    public void updateUnlockConfig(UnlockChapterBean unlockChapterBean,boolean needResetFailCount) {
        unlockHandler.updateUnlockConfig(unlockChapterBean, needResetFailCount);
    }

    /**
     * Marks up to count chapters from startIndex onward as unlocked now, with the given showAd
     * flag, then persists them; the offset arithmetic assumes the sorted IDs are consecutive.
     */
    public void cacheChapterRecords(List<ChapterInfo> chapters,int bookId, int startIndex, int count, boolean showAd) {
        if (chapters == null || chapters.size() <= 0) return;
        List<ChapterInfo> chapterTemp = new ArrayList<>(chapters);
        //先对章节进行排序
        Collections.sort(chapterTemp, (b1, b2) ->
                Long.compare(b1.getChapterID(), b2.getChapterID())
        );
        // Turns a chapter ID into a list offset: sorted IDs 1001 to 1010 with startIndex 1003 give
        // index 2, and with count 3 chapters 1003, 1004 and 1005 get records if none exist yet.
        int index = startIndex - chapterTemp.get(0).getChapterID();
        if (index < 0 || index >= chapterTemp.size())
            return;
        for (int i = index; i < chapterTemp.size(); i++) {
            String key = String.valueOf(chapterTemp.get(i).getChapterID());
            // Chapters already recorded keep their original time and do not use up count. A count
            // of zero or less still records one chapter before the loop breaks.
            if (!unlockRecords.containsKey(key)) {
                unlockRecords.put(key, new UnlockState(System.currentTimeMillis(), showAd));
                count--;
                if (count <= 0) {
                    break;
                }
            }
        }
        //需要写入到sp里面
        saveRecords(bookId, unlockRecords);
    }

    /**
     * Stored under "bookId_<id>"; EcpmUnlockHandler treats chapters whose position (chapter ID
     * minus book ID) is greater than this count as locked.
     */
    public void saveUnlockCount(int bookId, int count) {
        YYKv.putIntValueWithID("p_read_data", "bookId_" + bookId, count);
    }

    /**
     * Gives the low-value manager the same chapter and book context that dispatchUnlockState uses
     * before calling its onAdRequestFailed.
     */
    public void preloadChapters() {
        // 预取加载章节
        lowValueHandler.setCurrentChapter(loadChapter).setPreloadChapter(prevChapter).setNextChapter(nextChapter).setBook(book);
        lowValueHandler.onAdRequestFailed();
    }

    public void markUnlockedChapter(int bookId, int chapterId) {
        if (unlockedKeys == null) {
            return;
        }
        unlockedKeys.add(bookId + "_" + chapterId);
    }

    public void markPreloadedChapter(int bookId, int chapterId) {
        if (preloadedKeys == null) {
            return;
        }
        preloadedKeys.add(bookId + "_" + chapterId);
    }

    public int getUnlockCount(int bookId) {
        return YYKv.getIntValueWithID("p_read_data", "bookId_" + bookId,  0);
    }

    public UnlockChapterBean getUnlockConfig() {
        return unlockHandler.getUnlockConfig();
    }

    /**
     * Re-reads the user ID, replaces the in-memory records with this book's stored map and points
     * both handlers at that user. Missing or unparsable JSON leaves the records empty.
     */
    public void loadRecords(int bookId) {
        keyPrefix = SettingsStore.getUserId();
        String needStr = YYKv.getStringValueWithID("p_read_data",getRecordKey(bookId), "");
        HashMap<String, UnlockState> targetMap = null;
        try {
            targetMap = new Gson().fromJson(needStr, new TypeToken<HashMap<String, UnlockState>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        unlockRecords.clear();
        if (targetMap != null) {
            unlockRecords.putAll(targetMap);
        }
        // initUser sets the user whose fail-count key the ecpm handler reads.
        unlockHandler.initUser(keyPrefix);
        lowValueHandler.setUserId(keyPrefix);
    }

    public boolean isCountingDown() {
        return countingDown;
    }

    public boolean isUnlockOpened() {
        return unlockOpened;
    }

    /**
     * If the user has switched, this book's records are reloaded first. The result is true only if
     * a record exists and its time is within 24 hours: unlocked 23 hours ago is true, 25 hours ago
     * is false.
     */
    public boolean isChapterUnlocked(int bookId, int chapterId) {
        String userId = SettingsStore.getUserId();
        if (userId != null && keyPrefix != null && !userId.equals(keyPrefix)) {
            loadRecords(bookId);
        }
        String key = String.valueOf(chapterId);
        if (!unlockRecords.containsKey(key)) {
            return false;
        }
        UnlockState state = unlockRecords.get(key);
        if (state == null) {
            return false;
        }
        long time = state.unlockTime;
        return System.currentTimeMillis() - time <= recordExpireMillis;
    }

    public boolean isMarkedUnlocked(int bookId, int chapterId) {
        if (unlockedKeys == null) {
            return false;
        }
        return unlockedKeys.contains(bookId + "_" + chapterId);
    }

    public boolean isLowValueOpened() {
        return lowValueOpened;
    }

    public boolean isNeedPreLoad() {
        return needPreLoad;
    }

    public boolean isMarkedPreloaded(int bookId, int chapterId) {
        if (preloadedKeys == null) {
            return false;
        }
        return preloadedKeys.contains(bookId + "_" + chapterId);
    }

    /**
     * A chapter with no record defaults to showing ads; only a stored record can turn this off.
     */
    public boolean isShowAdForChapter(int chapterId) {
        if (unlockRecords == null) return true;
        UnlockState state =  unlockRecords.get(String.valueOf(chapterId));
        if (state == null) {
            return true;
        }
        return state.showAd;
    }

    /**
     * The guards run in order, and only the first one changes pageRangeInfo, by clearing it. They
     * are an isBeforeExpiry result of true, an active VIP, no book or a paid or downloaded book,
     * and running modes 2, 3 or 4.
     */
    public synchronized void dispatchUnlockState(TxtChapter txtChapter, boolean isPageAnimFinish, boolean isFromRead) {
        if (txtChapter == null) {
            return;
        }
        // When this returns true, any existing page range is removed and preloading is enabled
        // again.
        if (AppUtils.isBeforeExpiry(null)) {
            if (txtChapter.pageRangeInfo != null) {
                txtChapter.pageRangeInfo = null;
            }
            setNeedPreLoad(true);
            boolean isDebug = AdManager.AdDebugConfig.enabled;
            return;
        }
        if (SettingsStore.isUserVipActive()) {
            YYLog.logD("chapter_unlock", "用户是VIP");
            return;
        }
        if (book == null || book.isPayBook() || SettingsStore.isBookDownloaded(book.getBookId())) {
            YYLog.logD("chapter_unlock", "展示解锁样式条件不满足，付费书不展示免费解锁样式");
            return;
        }
        if (AppState.instance.getRunningMode() == 2 ||
                AppState.instance.getRunningMode() == 3 ||
                AppState.instance.getRunningMode() == 4) {
            YYLog.logD("chapter_unlock", "基础模式，不处理章节解锁信息");
            return;
        }
        // Both handlers need the same chapter context before they evaluate. The ecpm check may
        // also post a preload event and flag the chapter to fill an ad.
        unlockHandler.setCurrentChapter(loadChapter).setPreviousChapter(prevChapter).setNextChapter(nextChapter).setBook(book);

        boolean ecpmUnlock = unlockHandler.shouldShowUnlockStyle(txtChapter, isPageAnimFinish, isFromRead);

        lowValueHandler.setCurrentChapter(loadChapter).setPreloadChapter(prevChapter).setNextChapter(nextChapter).setBook(book);
        boolean lowValueUnlock = lowValueHandler.shouldShowUnlockStyle(txtChapter);

        // Reset before the decision so that it reflects only this call.
        unlockShowing = false;

        if (!ecpmUnlock && !lowValueUnlock) {
            YYLog.logD("chapter_unlock", "两个解锁模板都不满足展示解锁条件，不处理章节解锁信息");
            return;
        }

        // 两种解锁模板都满足时，优先使用ecpm解锁模板
        unlockShowing = true;
        // Ecpm wins when both templates qualify; its PageRangeInfo is built from 1, the configured
        // unlock count and the ad flag.
        if (ecpmUnlock) {
            txtChapter.pageRangeInfo = unlockHandler.getUnlockPageInfo();
        } else {
            txtChapter.pageRangeInfo = lowValueHandler.getUnlockConfig();
        }
    }

    public void onAdShown() {
        lowValueHandler.onAdShown();
    }

    public void enablePreLoad() {
        needPreLoad = true;
    }

    public ChapterProcessor setBook(BookShelfItem book) {
        this.book = book;
        return this;
    }

    public void setUnlockOpened(boolean unlockOpened) {
        this.unlockOpened = unlockOpened;
    }

    public void setCountingDown(boolean countingDown) {
        this.countingDown = countingDown;
    }

    public ChapterProcessor setPrevChapter(TxtChapter prevChapter) {
        this.prevChapter = prevChapter;
        return this;
    }

    public void setLowValueOpened(boolean lowValueOpened) {
        this.lowValueOpened = lowValueOpened;
    }
}
