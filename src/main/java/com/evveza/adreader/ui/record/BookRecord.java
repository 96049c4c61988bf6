/*
 * Holds one book row that Gson fills from server JSON: book id, cover, name, counters and an
 * update time kept as the raw string.
 */
package com.evveza.adreader.ui.record;

import com.google.gson.annotations.SerializedName;

public class BookRecord extends BaseRecord {
    @SerializedName("bookId")
    public int bookId;

    @SerializedName("bookPic")
    public String coverUrl;

    @SerializedName("bookName")
    public String bookName;

    /**
     * Kept as the int the JSON carries, like isDel below; nothing here turns it into a boolean.
     */
    @SerializedName("isSent")
    public int sent;

    @SerializedName("totalCost")
    public int totalCost;

    @SerializedName("isDel")
    public int isDeleted;

    @SerializedName("updateTime")
    public String updateTime;
}
