/*
 * Generic page wrapper: items comes from JSON "list" and totalCount from "count"; RecordPresenter
 * uses an ArrayList of records as T.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

public class PageResult<T> {
    @SerializedName("list")
    public T items;

    @SerializedName("count")
    public int totalCount;
}
