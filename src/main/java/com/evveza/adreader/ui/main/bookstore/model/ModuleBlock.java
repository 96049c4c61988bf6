/*
 * Describes a module block: header fields, a right-side link and BlockItem entries, each able to
 * hold a nested list of BookInfo2 books. Gson fills fields by annotated key, so a block whose JSON
 * lacks list keeps list null.
 */
package com.evveza.adreader.ui.main.bookstore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ModuleBlock {

    /**
     * id and templateId are declared as Strings, unlike the int ids of FeedModule and RankBlock.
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
    public List<BlockItem> list;

    /**
     * Each BlockItem has its own optional books list under the key list.
     */
    public static class BlockItem
    {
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
