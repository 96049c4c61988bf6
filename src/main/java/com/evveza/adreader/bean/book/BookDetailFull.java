/*
 * Bundles a book with its display style, a VIP jump URL, a rank item and a score string. Only
 * bookRank and score are renamed for JSON (from "rank" and "score"); the rest map by their own
 * field names.
 */
package com.evveza.adreader.bean.book;

import com.google.gson.annotations.SerializedName;
import com.evveza.adreader.ui.bookdetail.RankItem;

public class BookDetailFull {

    private int style;

    @SerializedName("rank")
    public RankItem bookRank;

    private Book book;
    private String jumpVipUrl;

    @SerializedName("score")
    public String score;

    public Book getBook() {
        return book;
    }

    public String getJumpVipUrl() {
        return jumpVipUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setJumpVipUrl(String jumpVipUrl) {
        this.jumpVipUrl = jumpVipUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
