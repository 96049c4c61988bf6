/*
 * Gson model of a banner section: keys map through @SerializedName, and list holds DaySection
 * entries, each pairing a dateNumDesc label with its BookInfo2 books. A missing id stays null and
 * a missing type stays 0.
 */
package com.evveza.adreader.ui.main.bookstore.bannerlist;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.ui.main.bookstore.model.BookInfo2;

import java.util.List;

public class BannerSection {
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("id")
    public Integer id;
    @SerializedName("list")
    public List<DaySection> list;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("type")
    public int type;

    public static class DaySection {
        @SerializedName("dateNumDesc")
        public String dateNumDesc;
        @SerializedName("list")
        public List<BookInfo2> list;
    }
}
