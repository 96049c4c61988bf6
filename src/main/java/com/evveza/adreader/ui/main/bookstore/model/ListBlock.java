/*
 * Describes a templated list block with header text, a right-side link and ListItem entries, each
 * of which may carry its own BookInfo2 list. Its shape matches ModuleBlock and TemplateBlock field
 * for field; only the class names differ.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListBlock {


    /**
     * id is a String here, unlike the int id of FeedModule.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("name")
    public String name;

    /**
     * 标题
     */
    @SerializedName("displayName")
    public String displayName;

    /**
     * 是否显示栏目头
     */
    @SerializedName("isShowHead")
    public int isShowHead;

    /**
     * 右侧文案
     */
    @SerializedName("rightText")
    public String rightText;

    /**
     * 右侧跳转链接
     */
    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;

    /**
     * 栏目内数据列表
     */
    @SerializedName("list")
    public List<ListItem> list;


    /**
     * ListItem pairs an int referId with the value and field strings, and may nest its own books.
     */
    public static class ListItem {
        @SerializedName("name")
        public String name;

        /**
         * 显示类型
         */
        @SerializedName("type")
        public int type;

        @SerializedName("classify")
        public String classify;

        @SerializedName("referId")
        public int referId;

        @SerializedName("value")
        public String value;

        @SerializedName("field")
        public String field;

        @SerializedName("list")
        public List<BookInfo2> list;
    }
}
