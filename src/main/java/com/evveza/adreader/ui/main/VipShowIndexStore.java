package com.evveza.adreader.ui.main;

import com.evveza.common.database.YYKv;

/**
 * Where rotating lists stopped last time, kept across launches: the search page starts its hot
 * word hint after the one shown last.
 */
public class VipShowIndexStore {
    private static final String PREF_NAME = "vip_show_index";
    private static final String KEY_SEARCH_HOT_WORD = "search_hot_word_index";
    private static final VipShowIndexStore INSTANCE = new VipShowIndexStore();

    private VipShowIndexStore() {
    }

    public static VipShowIndexStore getInstance() {
        return INSTANCE;
    }

    /** -1 before any hot word was shown. */
    public int getSearchHotWordShowIndex() {
        return YYKv.getIntValueWithID(PREF_NAME, KEY_SEARCH_HOT_WORD, -1);
    }

    public void setSearchHotWordShowIndex(int index) {
        YYKv.putIntValueWithID(PREF_NAME, KEY_SEARCH_HOT_WORD, index);
    }

    /** Which read-menu VIP banner shows next; 0 before any was shown. */
    public int getIndex() {
        return YYKv.getIntValueWithID(PREF_NAME, "read_vip_show_index", 0);
    }

    public void setIndex(int index) {
        YYKv.putIntValueWithID(PREF_NAME, "read_vip_show_index", index);
    }
}
