/*
 * Holds one page of the message list as Gson maps it from JSON: an array of message entries plus a
 * separate id string that is read alongside it.
 */
package com.evveza.adreader.ui.message;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageList {


    /**
     * One message entry. Gson fills each field from the JSON key named in its annotation, so a key
     * missing from the payload leaves the field at null or 0.
     */
    public static class MessageItem {
        @SerializedName("id")
        int messageId;
        @SerializedName("typeDesc")
        String typeDesc;
        @SerializedName("type")
        int type;
        @SerializedName("title")
        String title;
        @SerializedName("imageUrl")
        String imageUrl;
        @SerializedName("createTime")
        String createTime;
        @SerializedName("content")
        String content;
        @SerializedName("jumpUrl")
        String jumpUrl;

        public String getContent() {
            return content;
        }

        public String getTypeDesc() {
            return typeDesc;
        }

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public int getId() {
            return messageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }

    /**
     * Null when the payload has no "list" key. Callers check for null and for an empty list
     * separately.
     */
    @SerializedName("list")
    ArrayList<MessageItem> messages;

    /**
     * Passed on unparsed as the "ids" parameter of the first-page show event.
     */
    @SerializedName("ids")
    String messageIds;

    public ArrayList<MessageItem> getMessages() {
        return messages;
    }
}
