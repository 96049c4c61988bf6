/*
 * Gson data holders for a classify tab: the outer class carries the tab id, name and its list of
 * second-level tab configs, while the nested RankTabSection models one section with ordering
 * fields and a list of RankTabItem entries.
 */
package com.evveza.adreader.ui.main.rankList.model;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.List;

public class ClassifyTabInfo {

    @SerializedName("id")
    public int tabId;

    @SerializedName("name")
    public String name;

    /**
     * Gson fills this through the declared generic element type; a response without "tabList"
     * leaves it null, not empty.
     */
    @SerializedName("tabList")
    public List<BookClassifyBean.SecondTabConfig> tabList;

    public static class RankTabSection{

        @SerializedName("name")
        public String sectionName;

        @SerializedName("seq")
        public int seq;

        @SerializedName("isDefault")
        public int isDefault;

        @SerializedName("referId")
        public int referId;

        @SerializedName("orderBy")
        public String orderBy;

        @SerializedName("status")
        public int status;

        @SerializedName("title")
        public String title;

        @SerializedName("filed")
        public String sortField;

        @SerializedName("list")
        public List<RankTabItem> items;

        public static class RankTabItem {

            @SerializedName("id")
            public int itemId;

            @SerializedName("name")
            public String itemName;

            @SerializedName("type")
            public int type;
        }

    }

}
