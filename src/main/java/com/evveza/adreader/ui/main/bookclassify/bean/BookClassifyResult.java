/*
 * Top-level Gson model of the category endpoint's data, filled from the keys "list" and "banList".
 * The presenter parses response data into this type; requestClassify hands the whole object to the
 * classification view, while requestSecondClassify reads only getList to find one category. Its
 * nested BannerItemBean is the item type that ClassifyBannerAdapter displays, and the adapter
 * reads it only through getters.
 */
package com.evveza.adreader.ui.main.bookclassify.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookClassifyResult {
    @SerializedName("list")
    private List<BookClassifyBean> list;
    @SerializedName("banList")
    private List<BannerItemBean> banList;

    public List<BannerItemBean> getBanList() {
        return banList;
    }

    public List<BookClassifyBean> getList() {
        return list;
    }

    public void setBanList(List<BannerItemBean> banList) {
        this.banList = banList;
    }

    public void setList(List<BookClassifyBean> list) {
        this.list = list;
    }

    /**
     * Fields are private, but Gson writes them by reflection, so parsing works without the
     * setters, which serve only code that builds items by hand.
     */
    public static class BannerItemBean {
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("displayName")
        private String displayName;
        @SerializedName("description")
        private String description;
        /**
         * ClassifyBannerAdapter loads this URL into each page.
         */
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("style")
        private int style;
        @SerializedName("orderNo")
        private int orderNo;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        /**
         * startTime and endTime are kept as raw strings; nothing here parses or compares them.
         */
        @SerializedName("startTime")
        private String startTime;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("adsPosId")
        private int adsPosId;

        public int getAdsPosId() {
            return adsPosId;
        }

        public String getDescription() {
            return description;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStyle() {
            return style;
        }

        public void setAdsPosId(int adsPosId) {
            this.adsPosId = adsPosId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrderNo(int orderNo) {
            this.orderNo = orderNo;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStyle(int style) {
            this.style = style;
        }
    }
}
