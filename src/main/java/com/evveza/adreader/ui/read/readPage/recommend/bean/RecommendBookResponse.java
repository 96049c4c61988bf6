/*
 * A Gson wrapper whose data array becomes the list of books.
 */
package com.evveza.adreader.ui.read.readPage.recommend.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendBookResponse {
    @SerializedName("data")
    public List<RecommendBook> data;
}
