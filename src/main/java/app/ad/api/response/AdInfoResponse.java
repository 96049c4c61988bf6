/*
 * Gson model of the ad info reply: a status code, a message and a single AdInfoData object rather
 * than an array. AdInfoResult reads the code and message at the top level, and AdInfoAd reads the
 * nested fields.
 */
package app.ad.api.response;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;

public class AdInfoResponse extends AdResponseModel {
    @SerializedName("code")
    public int statusCode;

    @SerializedName("data")
    public AdInfoData data;

    @SerializedName("msg")
    public String message;

    public static class AdInfoData {
        @SerializedName("id")
        public int id;

        @SerializedName("type")
        public int type;

        @SerializedName("code")
        public String adCode;

        @SerializedName("title")
        public String title;

        @SerializedName("description")
        public String description;

        @SerializedName("image")
        public String imageUrl;

        @SerializedName("video")
        public String videoUrl;

        /**
         * The width is read from the JSON key with, not width, so changing that key changes what
         * getImageWidth returns.
         */
        @SerializedName("with")
        public int width;

        @SerializedName("height")
        public int height;

        @SerializedName("icon")
        public String iconUrl;

        @SerializedName("gotoUrl")
        public String gotoUrl;

        /**
         * downloadable is kept as an int, but AdInfoAd bases its download behavior on apkUrl
         * instead.
         */
        @SerializedName("downloadable")
        public int downloadable;

        @SerializedName("showReport")
        public String showReportUrl;

        @SerializedName("clickReport")
        public String clickReportUrl;

        @SerializedName("apkUrl")
        public String apkUrl;

        @SerializedName("deepLinkUrl")
        public String deepLinkUrl;
    }
}
