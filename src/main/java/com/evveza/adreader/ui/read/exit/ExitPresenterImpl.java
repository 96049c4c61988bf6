/*
 * Decides whether the reader's exit screen recommends books, and which ones. requestConfig fetches
 * a NewUserExitCfg asynchronously and, on success, loads the persisted today and total show
 * counters and the word range; until then hasConfig is false and every query returns false or
 * null. getExitBooks passes canShow, finds the time slot matching readTime, sets displayStyle from
 * the book under the shared index, and hands that slot's list to selectBooks. selectBooks picks
 * books round robin, applies a per-book exposure cap kept in ExitBookConf and bumps the counters.
 * removeShownBooks later drops the last picked ids from every slot list.
 */
package com.evveza.adreader.ui.read.exit;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.gallatec.multi.DataStore;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.bistore.SettingsStore;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.util.AppHelper;
import com.evveza.adreader.util.AppUtils;
import com.evveza.adreader.util.config.ExposureStats;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.data.conf.ExitBookConf;
import com.evveza.data.conf.ExposeIgnoreConf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ExitPresenterImpl implements ExitContract.ExitPresenter {

    private ExitContract.ExitView view;

    /**
     * 书籍样式一
     */
    private final int styleOne = 1;
    /**
     * 书籍样式二
     */
    private final int styleTwo = 2;
    /**
     * 书籍样式三
     */
    private final int styleThree = 3;

    private int shownSession; // 本次已展示次数
    private int startWords; // 开始阅读字数
    /**
     * An endWords of 0, from a config end value of 0, switches the word range check in canShow
     * off.
     */
    private int endWords; // 结束阅读字数

    // 根据书籍配置得出的展示样式
    private int displayStyle;

    private NewUserExitCfg config;
    /**
     * shownToday and shownTotal are loaded from SettingsStore under the config id on each config
     * response and written back after each selection, so they persist beyond this object.
     */
    private int shownToday; // 今日已展示次数
    private int shownTotal; // 累计已展示次数

    // 书籍列表指针
    private int index = 0;
    /**
     * Reused result: selectBooks clears and refills this list and returns the same instance, so a
     * caller holding an earlier result sees it change on the next call.
     */
    private final List<NewUserExitCfg.ListBeanX.ListBean> selectedBooks = new ArrayList<>();
    /**
     * Keys are the ids of the last selection; values are always 0 and only the keys are read, by
     * removeShownBooks.
     */
    private final Map<Integer, Integer> selectedCounts = new HashMap<>();

    public ExitPresenterImpl(ExitContract.ExitView view) {
        this.view = view;
    }

    /**
     * Wraps the shared pointer to 0 once it passes the end of the given list, e.g. index 3 on a
     * three-book list becomes 0; an empty list also resets it to 0.
     */
    private void clampIndex(List<NewUserExitCfg.ListBeanX.ListBean> bookInfos) {
        if (index >= bookInfos.size()) {
            index = 0;
        }
    }

    /**
     * Type 2 always gives style three; otherwise style values 1 and 2 map to styles one and two,
     * and any other value keeps the previous style, which starts at 0 and then makes selectBooks
     * pick nothing.
     */
    private void updateDisplayStyle(NewUserExitCfg.ListBeanX.ListBean bookBean) {
        if (bookBean.getType() == 2) {
            displayStyle = styleThree;
        } else {
            if (bookBean.getStyle() == 1) {
                displayStyle = styleOne;
            } else if (bookBean.getStyle() == 2) {
                displayStyle = styleTwo;
            }
        }
    }

    // book select rule: one book for style one and three, three books for style two
    private List<NewUserExitCfg.ListBeanX.ListBean> selectBooks(List<NewUserExitCfg.ListBeanX.ListBean> bookInfos) {
        // Returns null for a null or empty list; otherwise returns selectedBooks, which stays
        // empty when displayStyle is not one, two or three.
        if (bookInfos == null || bookInfos.isEmpty()) {
            return null;
        }

        // Clearing both collections first means each call reports only its own picks to
        // removeShownBooks.
        selectedBooks.clear();
        selectedCounts.clear();
        clampIndex(bookInfos);

        if (displayStyle == styleOne || displayStyle == styleThree) {
            selectedBooks.add(bookInfos.get(index));
            selectedCounts.put(bookInfos.get(index).getBookId(), 0);
            // Recording happens before the cap check below, so it also runs for picks that the
            // check then discards.
            ExposureStats.instance.getBucket("5005").recordShow(bookInfos.get(index).getBookId() + "");
            index++;
        } else if (displayStyle == styleTwo) {
            // Takes three consecutive books, wrapping after each step; with a two-book list [A, B]
            // and index 1 it picks B, A, B, and selectedCounts then holds only two ids.
            for (int i = 0; i < 3; i++) {
                selectedBooks.add(bookInfos.get(index));
                selectedCounts.put(bookInfos.get(index).getBookId(), 0);
                ExposureStats.instance.getBucket("5005").recordShow(bookInfos.get(index).getBookId() + "");
                index++;
                clampIndex(bookInfos);
            }
        }

        if (!selectedBooks.isEmpty()) {
            // Only the first picked book's count is read and updated; the map keeps ids and counts
            // as strings, and an unparsable count is treated as 0.
            ExitBookConf exitBookConf = DataStore.INSTANCE.get(ExitBookConf.class);
            int maxExposeCount = exitBookConf.getReadMaxCount();
            String bookIdStr = String.valueOf(selectedBooks.get(0).getBookId());
            String exposeCountStr = exitBookConf.getReadBooks().get(bookIdStr);
            int exposeCount = 0;
            if (!TextUtils.isEmpty(exposeCountStr)) {
                try {
                    exposeCount = Integer.parseInt(exposeCountStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A book with no stored count is always shown and stored as 1, even if maxExposeCount
            // is 0, because this branch is tested first. With maxExposeCount 2, a stored 1 becomes
            // 2 and shows; the next pick finding 2 takes the removal path.
            if (exposeCount < 1) {
                exitBookConf.getReadBooks().put(bookIdStr, "1");
            } else if (exposeCount >= maxExposeCount) {
                // remove the selected books and select again
                bookInfos.removeAll(selectedBooks);
                // Removing from bookInfos changes the config's own slot list, and stepping the
                // pointer back by the number picked keeps it on the book after them, e.g. one pick
                // that moved index from 3 to 4 is set back to 3. The retry repeats until a book
                // passes or the list empties and null is returned.
                index = Math.max(0, index - selectedBooks.size());
                selectedBooks.clear();
                return selectBooks(bookInfos);
            } else {
                exitBookConf.getReadBooks().put(bookIdStr, "" + (exposeCount + 1));
            }

        }

        // 保存展示次数
        if (selectedBooks.size() > 0) {
            // Counters rise once per successful call, not per book, so a three-book pick counts as
            // one show; today and total are persisted under the config id.
            shownSession++;

            shownToday++;
            SettingsStore.setReadQuitCurrentDateTimes(config.getId(), shownToday);
            shownTotal++;
            SettingsStore.setReadQuitMaxTimes(config.getId(), shownTotal);
        }

        return selectedBooks;
    }

    @Override
    public boolean canShow() {
        // Any failing check returns false: view present, config loaded, cumulative words within
        // the range, then the session, daily and total caps.
        if (view == null) {
            return false;
        }

        if (!hasConfig()) {
            return false;
        }

        // 阅读字数是否在区间
        int currentWords = view.getReadCumulativeWords();
        // Config start 1 and end 5 give bounds of 10000 and 50000 words, both inclusive.
        if (endWords != 0) {
            if (currentWords < startWords || currentWords > endWords) {
                return false;
            }
        }

        // A session cap of -1 means unlimited; with cap 3 the call after three shows by this
        // presenter is refused.
        if (shownSession >= config.getCounts() && config.getCounts() != -1) {
            return false;
        }

        // 今日展示次数是否小于上限，-1表示不限制
        if (shownToday >= config.getSingleDayCounts() && config.getSingleDayCounts() != -1) {
            return false;
        }

        // 累计展示次数是否小于上限，-1表示不限制
        return shownTotal < config.getTotalCounts() || config.getTotalCounts() == -1;
    }

    @Override
    public List<NewUserExitCfg.ListBeanX.ListBean> getExitBooks(int readTime) {
        // Returns null when showing is not allowed, when no slot covers readTime, or when the
        // first covering slot has no books; later overlapping slots are not tried.
        if (!canShow()) {
            return null;
        }

        for (int i = 0; i < config.getList().size(); i++) {
            // Both bounds are minutes times 60 and inclusive: a slot with startMin 2 and endMin 5
            // matches readTime 120 through 300.
            if (readTime >= (config.getList().get(i).getStartMin() * 60) && readTime <= (config.getList().get(i).getEndMin() * 60)) {
                // 在展示时段范围内
                if (config.getList().get(i).getList() == null || config.getList().get(i).getList().size() == 0) {
                    return null;
                } else {
                    // The pointer is clamped against this slot's list before reading, because it
                    // is shared by all slots and may have advanced on a longer list.
                    clampIndex(config.getList().get(i).getList());
                    updateDisplayStyle(config.getList().get(i).getList().get(index));
                    config.setManExposeCnt(2);
                    return selectBooks(config.getList().get(i).getList());
                }
            }
        }
        return null;
    }

    /**
     * 获取样式，不同样式获取书籍的方式不同
     */
    @Override
    public int getDisplayStyle() {
        // Holds 0 until getExitBooks has set a style from a selected slot.
        return displayStyle;
    }

    public int getConfigStyle() {
        return config == null ? 0 : config.getStyle();
    }

    public int getConfigId() {
        return hasConfig() ? config.getId() : 0;
    }

    @Override
    public void requestConfig(int readerBookId) {
        // Sends the current book, shelf ids, exposure data and ignored ids as a form post, tagged
        // with this presenter's string form so cancelRequest can cancel it by the same tag.
        HashMap<String, String> hashMap = new HashMap<>();
        String shelfBooks = AppUtils.getBookShelfIds();
        hashMap.put("readerBookId", readerBookId + "");
        hashMap.put("shelfBookIds", shelfBooks);
        hashMap.put("position", "1");
        hashMap.put("data", ExposureStats.instance.getAllExposeJson());
        hashMap.put("ignoreExposeBids", ExposeIgnoreConf.getIgnoreExposeBids());
        String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 49, hashMap);
        ApiEngine.postFormASyncWithTag(String.valueOf(this), url, hashMap, new ApiListener() {
            @Override
            public void onResponse(ApiResponse result) {
                // A failure or nonzero code leaves the previous config and counters unchanged; a
                // zero code replaces config even when conversion yields null, which makes
                // hasConfig false.
                if (result != null && result.getCode() == 0) {
                    config = AppHelper.convertToType(result.getData(), new TypeToken<NewUserExitCfg>() {
                    }.getType());
                    if (config != null) {
                        // Copies the server's per-book exposure cap into ExitBookConf, where
                        // selectBooks reads it as maxExposeCount.
                        DataStore.INSTANCE.get(ExitBookConf.class).setReadMaxCount(config.getManExposeCnt());
                    }
                    if (config != null) {
                        shownToday = SettingsStore.getReadQuitCurrentDateTimes(config.getId());
                        shownTotal = SettingsStore.getReadQuitMaxTimes(config.getId());
                        // Config word bounds are multiplied by 10000, so 3 becomes 30000.
                        startWords = config.getStartReaderWords() * 10_000;
                        endWords = config.getEndReaderWords() * 10_000;
                    }
                }
            }

            @Override
            public void onFailure(int type, String msg) {
            }
        }, true);
    }

    @Override
    public boolean hasConfig() {
        // Also false when the config arrived without a slot list, which keeps the loops over
        // config.getList() from running on null.
        return config != null && config.getList() != null;
    }

    public void cancelRequest() {
        HttpEngine.getInstance().cancel(String.valueOf(this));
    }

    /**
     * 移除已展示过的书籍，使用书籍ID进行比对
     */
    @Override
    public void removeShownBooks() {
        if (!hasConfig()) {
            return;
        }
        // Removes from every slot list each book whose id was in the last selection, through the
        // iterator so removal during the walk is allowed; each removal steps the pointer back by
        // one, never below 0.
        for (int i = 0; i < config.getList().size(); i++) {
            if (config.getList().get(i).getList() == null) {
                continue;
            }
            Iterator<NewUserExitCfg.ListBeanX.ListBean> iterator = config.getList().get(i).getList().iterator();
            while (iterator.hasNext()) {
                NewUserExitCfg.ListBeanX.ListBean bookInfo = iterator.next();
                if (selectedCounts.containsKey(bookInfo.getBookId())) {
                    iterator.remove();
                    if (index > 0) {
                        index--;
                    }
                }
            }
        }
    }

}
