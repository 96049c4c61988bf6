/*
 * Gson model of one event, using the JSON key layout sent to the Graph API events endpoint, with
 * nested custom and user data. Each @SerializedName fixes the JSON key, so Java field names can
 * change without changing the output. FacebookEventReporter fills one instance per call and
 * serializes a one-element list of them.
 */
package com.evveza.adreader.attribution;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacebookEvent {

    @SerializedName("action_source")
    private String actionSource;
    @SerializedName("custom_data")
    private CustomData customData;
    @SerializedName("event_name")
    private String eventName;
    @SerializedName("event_source_url")
    private String eventSourceUrl;
    /**
     * Unix time in seconds, as the reporter divides the millisecond clock by 1000 and casts to
     * int.
     */
    @SerializedName("event_time")
    private int eventTime;
    @SerializedName("user_data")
    private UserData userData;

    public String getActionSource() {
        return actionSource;
    }

    public CustomData getCustomData() {
        return customData;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventSourceUrl() {
        return eventSourceUrl;
    }

    public int getEventTime() {
        return eventTime;
    }

    public UserData getUserData() {
        return userData;
    }

    /**
     * Setter parameters use the snake_case JSON key names; only the fields carry the mapping.
     */
    public void setActionSource(String action_source) {
        this.actionSource = action_source;
    }

    public void setCustomData(CustomData custom_data) {
        this.customData = custom_data;
    }

    public void setEventName(String event_name) {
        this.eventName = event_name;
    }

    public void setEventSourceUrl(String event_source_url) {
        this.eventSourceUrl = event_source_url;
    }

    public void setEventTime(int event_time) {
        this.eventTime = event_time;
    }

    public void setUserData(UserData user_data) {
        this.userData = user_data;
    }

    /**
     * Log text only; it is not the Gson output, though the keys match the serialized names.
     */
    @Override
    public String toString() {
        return "{" +
                "action_source='" + actionSource + '\'' +
                ", custom_data=" + customData +
                ", event_name='" + eventName + '\'' +
                ", event_source_url='" + eventSourceUrl + '\'' +
                ", event_time=" + eventTime +
                ", user_data=" + userData +
                '}';
    }

    /**
     * Purchase-style payload; the reporter sets only contentIds and leaves value, channelId and
     * userId unset.
     */
    public static class CustomData {

        /**
         * Stays "USD" unless setCurrency is called, which the reporter never does.
         */
        @SerializedName("currency")
        private String currency = "USD";
        @SerializedName("value")
        private String value;
        @SerializedName("channel_id")
        private String channelId;
        @SerializedName("user_id")
        private String userId;
        /**
         * The reporter fills this with the user ID followed by the channel ID; the list is stored
         * as given.
         */
        @SerializedName("content_ids")
        private List<String> contentIds;

        public String getChannelId() {
            return channelId;
        }

        public List<String> getContentIds() {
            return contentIds;
        }

        public String getCurrency() {
            return currency;
        }

        public String getUserId() {
            return userId;
        }

        public String getValue() {
            return value;
        }

        public void setChannelId(String channel_id) {
            this.channelId = channel_id;
        }

        public void setContentIds(List<String> ids) {
            this.contentIds = ids;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setUserId(String user_id) {
            this.userId = user_id;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Prints only currency and value, so channel, user and content IDs never show in logs.
         */
        @Override
        public String toString() {
            return "{" +
                    "currency='" + currency + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Client identity fields: the reporter sets the device IP and a user-agent string built for
     * the current running mode.
     */
    public static class UserData {

        @SerializedName("client_ip_address")
        private String clientIpAddress;
        @SerializedName("client_user_agent")
        private String clientUserAgent;

        public String getClientIpAddress() {
            return clientIpAddress;
        }

        public String getClientUserAgent() {
            return clientUserAgent;
        }

        public void setClientIpAddress(String client_ip_address) {
            this.clientIpAddress = client_ip_address;
        }

        public void setClientUserAgent(String client_user_agent) {
            this.clientUserAgent = client_user_agent;
        }

        @Override
        public String toString() {
            return "{" +
                    "client_ip_address='" + clientIpAddress + '\'' +
                    ", client_user_agent='" + clientUserAgent + '\'' +
                    '}';
        }
    }
}
