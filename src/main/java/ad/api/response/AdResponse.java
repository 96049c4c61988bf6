/*
 * Holds the parsed ad response. At the top level there is a return code, a message and a list of
 * ads. Each AdItem carries the creative: title, content, icon, images, an optional native block
 * and video tracks. It also carries link targets such as the click URL, deep link and download
 * link. Tracking URL lists cover impressions, clicks, installs, download start and finish, and
 * deep link events, along with a price and an impression time window. All the classes only hold
 * data. Only retCode and ads are public, and the wrapper in this package also reads message.
 */
package ad.api.response;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;

import java.util.ArrayList;

public class AdResponse extends AdResponseModel {

    /**
     * Under the short key "t", a video length sits beside a list of URLs. Several URLs can share
     * one entry.
     */
    public static class VideoTrack {
        @SerializedName("t")
        int duration;
        @SerializedName("url")
        ArrayList<String> urls;
        @SerializedName("type")
        int type;
    }

    /**
     * Describes one image asset by URL, byte size, md5, MIME type and pixel size. An "html" field
     * is also present for markup content.
     */
    public static class ImageInfo {
        @SerializedName("url")
        String url;
        @SerializedName("size")
        int size;
        @SerializedName("md5")
        String md5;
        @SerializedName("mime")
        String mime;
        @SerializedName("w")
        int width;
        @SerializedName("h")
        int height;
        @SerializedName("html")
        String html;
    }

    /**
     * A native creative nested under an AdItem's "adNative". Icon, logo, button and images reuse
     * ImageInfo, while x and y arrive as strings.
     */
    public static class NativeAd2 {
        @SerializedName("id")
        String id;
        @SerializedName("title")
        String title;
        @SerializedName("content")
        String content;
        @SerializedName("x")
        String x;
        @SerializedName("y")
        String y;
        @SerializedName("icon")
        ImageInfo icon;
        @SerializedName("logo")
        ImageInfo logo;
        @SerializedName("btnName")
        String btnName;
        @SerializedName("button")
        ImageInfo button;
        @SerializedName("images")
        ArrayList<ImageInfo> images;
        @SerializedName("target")
        String target;
    }

    /**
     * A single ad. Each "_tracks" field is a list of URLs, one list per kind of event. Any list
     * may be null when the response leaves out its key.
     */
    public static class AdItem {
        @SerializedName("adType")
        int adType;
        @SerializedName("ctype")
        int ctype;
        @SerializedName("click_tracks")
        ArrayList<String> clickTracks;
        @SerializedName("deeplink")
        String deeplink;
        @SerializedName("curl")
        String curl;
        @SerializedName("icon")
        String icon;
        @SerializedName("title")
        String title;
        @SerializedName("content")
        String content;
        @SerializedName("images")
        ArrayList<ImageInfo> images;
        @SerializedName("adNative")
        NativeAd2 adNative;
        @SerializedName("imp_tracks")
        ArrayList<String> impTracks;
        @SerializedName("duration")
        int duration;
        @SerializedName("video_link")
        String videoLink;
        @SerializedName("video_url")
        String videoUrl;
        @SerializedName("dwld_link")
        String dwldLink;
        @SerializedName("install_tracks")
        ArrayList<String> installTracks;
        @SerializedName("dwst_tracks")
        ArrayList<String> dwstTracks;
        @SerializedName("dwcp_tracks")
        ArrayList<String> dwcpTracks;
        @SerializedName("interact")
        int interact;
        @SerializedName("dp_click_tracks")
        ArrayList<String> dpClickTracks;
        @SerializedName("dp_up_tracks")
        ArrayList<String> dpUpTracks;
        @SerializedName("wake_id")
        String wakeId;
        @SerializedName("wake_path")
        String wakePath;
        /**
         * 	广点通：0：否、1：是
         */
        @SerializedName("gdt")
        int gdt;

        /**
         *	转化跟踪链
         */
        @SerializedName("conversion_link")
        String conversionLink;

        @SerializedName("bundle")
        String bundle;
        @SerializedName("imp_limit")
        int impLimit;
        @SerializedName("crid")
        String crid;

        @SerializedName("video_tracks")
        ArrayList<VideoTrack> videoTracks;
        @SerializedName("vastxml")
        String vastXml;
        /**
         * The price is parsed as a float, so large or many-digit values lose precision.
         */
        @SerializedName("price")
        float price;
        /**
         * This field and imp_end_time are parsed as longs and give the window during which the ad
         * may be shown.
         */
        @SerializedName("imp_start_time")
        long impStartTime;
        @SerializedName("imp_end_time")
        long impEndTime;
    }

    /**
     * AdResponseWrapper treats 0 as success and any other value as failure.
     */
    @SerializedName("ret")
    public int retCode;
    @SerializedName("msg")
    String message;

    /**
     * Only the first entry of this list is used by AdResponseWrapper.
     */
    @SerializedName("ads")
    public ArrayList<AdItem> ads;
}
