/*
 * Holds one batch of recommended books parsed by Gson, along with the batch's start value,
 * recomType and alg string.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendResult {

    @SerializedName("start")
    public int start;

    @SerializedName("recomType")
    public int recomType;


    @SerializedName("alg")
    public String alg;

    @SerializedName("list")
    public List<BookInfo2> list;


}
