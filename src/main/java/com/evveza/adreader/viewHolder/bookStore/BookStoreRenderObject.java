/*
 * Carries what one book-store row needs to render: display settings, an ad view, ranking flags,
 * and item lists in map keyed by an integer. Every getter reads the entry for the object's own
 * mapKey field, so callers fill the maps through the add methods with explicit keys and set mapKey
 * to choose the entry that is read. Trace getters return the stored string, or "" when there is no
 * entry; attribute getters join the stored strings with "&". clearMap empties every map but leaves
 * the scalar fields unchanged.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class BookStoreRenderObject {
    /**
     * One-shot flag: BannerViewHolder reattaches its adapter when this is true and then sets it
     * back to false.
     */
    public boolean resetSelectItem = false;
    public int id = 0;
    public int type = -1;
    public int color = 0;

    /**
     * Key of the entry in map and in the private maps that the view holders and getters read.
     */
    public int mapKey = 0;
    //栏目背景图片的url
    public String backgroundImg = "";

    public View adView = null;
    public int adTimes = 1;

    public int feedBlockId = 0;
    public int feedModuleId = 0;

    public int fnType;
    public String unit;
    public String subIds;

    //是否是栏目头部
    public boolean sectionTop =false;
    public boolean sectionBottom = false;
    public int renderIndex = 0;

    public boolean isNHeader = false;

    //是否是Rank子栏目
    public boolean isRanking = false;
    //是否是Rank Banner 列表
    public boolean isRankBannerList = false;
    //子榜单的mRankId
    public int mRankId = 0;
    //上一层级的trace, 一路拼接起来的。
    public String preTrace = "";
    public int colNum = 0;

    public int position = 0;

    /**
     * View holders read map.get(mapKey) and cast its elements to their own bean types, so each
     * list must hold the type its holder expects.
     */
    public LinkedHashMap<Integer, List<Object>> map = new LinkedHashMap<>();
    private LinkedHashMap<Integer, Boolean> realRankMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, String> blockTraceMap = new LinkedHashMap<>();
    //sectionTrace
    private LinkedHashMap<Integer, String> sectionTraceMap = new LinkedHashMap<>();
    //bookTrace
    private LinkedHashMap<Integer, String> bookTraceMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, List<String>> blockAttrMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, List<String>> sectionAttrMap = new LinkedHashMap<>();
    private LinkedHashMap<Integer, List<String>> bookAttrMap = new LinkedHashMap<>();


    public void clearMap() {
        map.clear();
        realRankMap.clear();

        blockTraceMap.clear();
        sectionTraceMap.clear();
        bookTraceMap.clear();

        blockAttrMap.clear();
        sectionAttrMap.clear();
        bookAttrMap.clear();
    }

    /**
     * Returns false when no flag has been stored for the current mapKey.
     */
    public boolean realRank() {
        if (realRankMap.containsKey(mapKey)) {
            return realRankMap.get(mapKey);
        }

        return false;
    }

    public void addRealRank(int mapKey, boolean realRank) {
        realRankMap.put(mapKey, realRank);
    }

    /**
     * An empty argument list stores nothing and keeps any earlier entry. Otherwise the values are
     * copied into a new list that replaces the old one.
     */
    public void addBlockAttr(int mapKey, String... blockAttr) {
        if (blockAttr.length > 0) {
            blockAttrMap.put(mapKey, new ArrayList<>(Arrays.asList(blockAttr)));
        }
    }

    public void addSectionAttr(int mapKey, String... sectionAttr) {
        if (sectionAttr.length > 0) {
            sectionAttrMap.put(mapKey, new ArrayList<>(Arrays.asList(sectionAttr)));
        }
    }

    public void addBookAttr(int mapKey, String... bookAttr) {
        if (bookAttr.length > 0) {
            bookAttrMap.put(mapKey, new ArrayList<>(Arrays.asList(bookAttr)));
        }
    }

    /**
     * Joins the stored values for mapKey with "&". For example, ["a", "b", "c"] becomes "a&b&c"
     * and ["a"] stays "a".
     */
    public String getBookAttr() {
        if (bookAttrMap.containsKey(mapKey)) {
            List<String> bookAttr = bookAttrMap.get(mapKey);
            if (null == bookAttr) {
                return "";
            }
            StringBuilder attr = new StringBuilder();
            for (int i=0; i< bookAttr.size(); i++) {
                if (i==0) {
                    attr.append(bookAttr.get(i));
                } else {
                    attr.append("&").append(bookAttr.get(i));
                }
            }
            return attr.toString();
        }

        return "";
    }

    /**
     * Same joining as getBookAttr, applied to the section attributes.
     */
    public String getSectionAttr() {
        if (sectionAttrMap.containsKey(mapKey)) {
            List<String> sectionAttr = sectionAttrMap.get(mapKey);
            if (null == sectionAttr) {
                return "";
            }
            StringBuilder attr = new StringBuilder();
            for (int i=0; i< sectionAttr.size(); i++) {
                if (i==0) {
                    attr.append(sectionAttr.get(i));
                } else {
                    attr.append("&").append(sectionAttr.get(i));
                }
            }
            return attr.toString();
        }

        return "";
    }

    /**
     * Same joining as getBookAttr, applied to the block attributes.
     */
    public String getBlockAttr() {
        if (blockAttrMap.containsKey(mapKey)) {
            List<String> blockAttr = blockAttrMap.get(mapKey);
            if (null == blockAttr) {
                return "";
            }
            StringBuilder attr = new StringBuilder();
            for (int i=0; i< blockAttr.size(); i++) {
                if (i==0) {
                    attr.append(blockAttr.get(i));
                } else {
                    attr.append("&").append(blockAttr.get(i));
                }
            }
            return attr.toString();
        }

        return "";
    }

    /**
     * Replaces any earlier trace under the key. A null stored here is returned as null by
     * getSectionTrace, not as "".
     */
    public void addSectionTrace(int mapKey, String sectionTrace) {
        sectionTraceMap.put(mapKey, sectionTrace);
    }

    public void addBookTrace(int mapKey, String bookTrace) {
        bookTraceMap.put(mapKey, bookTrace);
    }

    public void addBlockTrace(int mapKey, String blockTrace) {
        blockTraceMap.put(mapKey, blockTrace);
    }


    /**
     * Returns the stored trace for mapKey, or "" when the key is absent.
     */
    public String getBlockTrace() {
        if (blockTraceMap.containsKey(mapKey)) {
            return blockTraceMap.get(mapKey);
        } else {
            return "";
        }
    }

    public String getSectionTrace() {
        if (sectionTraceMap.containsKey(mapKey)) {
            return sectionTraceMap.get(mapKey);
        } else {
            return "";
        }
    }

    public String getBookTrace() {
        if (bookTraceMap.containsKey(mapKey)) {
            return bookTraceMap.get(mapKey);
        } else {
            return "";
        }
    }


}
