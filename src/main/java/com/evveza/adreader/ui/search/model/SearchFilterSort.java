/*
 * Gson model of a filter-and-sort setup. filters holds a list of FilterGroup and sort a single
 * SortGroup. Both group types carry a key, a maxCount and a list of items with id, name and value.
 */
package com.evveza.adreader.ui.search.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFilterSort {
    @SerializedName("filter")
    public List<FilterGroup> filters;
    @SerializedName("sort")
    public SortGroup sort;

    public static class SortGroup {
        @SerializedName("key")
        public String key;
        @SerializedName("maxCount")
        public int maxCount;

        /**
         * In both groups the JSON key list maps to items, so a renamed field still binds only
         * while the annotation keeps list.
         */
        @SerializedName("list")
        public List<SortItem> items;

        public static class SortItem {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("value")
            public String value;
        }
    }

    public static class FilterGroup {
        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("maxCount")
        public int maxCount;

        @SerializedName("list")
        public List<FilterItem> items;


        public static class FilterItem {
            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("value")
            public String value;
        }
    }
}
