/*
 * Describes, through Gson key mappings, the JSON body of an ad response as plain objects with
 * public fields and no logic. The top level holds a status code, a message and a data block. The
 * data block holds a list of ad entries, and each entry nests its image, video and app details,
 * URL lists keyed by event, a set of named macro values and its price fields. AdResponseHandler in
 * this document reads only code, msg and the entry list. Gson builds each object through its
 * implicit no-argument constructor, so a key missing from the JSON leaves its field at the Java
 * default (null, or 0 for ints), except cache_duration, which keeps its initial 20.
 */
package ad.response2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ad.bidding.core.AdResponseModel;

/**
 * Root object; AdResponseHandler names this class in getDataClass so its parser base knows what to
 * build.
 */
public class AdResponse extends AdResponseModel {

    /**
     * Kept as a string, so the handler's success test is string equality with "0". An unquoted
     * JSON 0 is also read as the text "0", but "00" or a missing code counts as failure.
     */
    @SerializedName("code")
    public String code;

    /**
     * Mapped from "msg"; the handler returns it as the message whether or not the call succeeded.
     */
    @SerializedName("msg")
    public String message;

    /**
     * Null when the JSON has no "data" key; the handler then returns a null list.
     */
    @SerializedName("data")
    public AdData data;

    /**
     * Wrapper whose only field is the ad entry list.
     */
    public static class AdData {

        /**
         * Mapped from "adContentList"; the handler treats null and an empty list alike and returns
         * null for both.
         */
        @SerializedName("adContentList")
        public List<AdContent> contents;

        /**
         * One ad entry with its assets, URL lists, macro values and price fields, each sub-object
         * described by a static nested class below.
         */
        public static class AdContent {

            @SerializedName("encrypt_key")
            public String encryptKey;

            /**
             * This list and the video and app lists below are null, not empty, when their key is
             * absent, so readers must check for null before iterating.
             */
            @SerializedName("image_list")
            public List<ImageInfo> images;

            @SerializedName("video_list")
            public List<VideoInfo> videos;

            @SerializedName("app_list")
            public List<AppInfo> apps;

            /**
             * A missing "monitor" key leaves this whole object null, while a missing event key
             * inside it leaves only that one list null.
             */
            @SerializedName("monitor")
            public MonitorUrls monitor;

            /**
             * Named values under the key "macro", all held as strings.
             */
            @SerializedName("macro")
            public TrackingParams macro;

            /**
             * Like every int field here, an absent key reads as 0, which cannot be told apart from
             * an explicit 0 in the JSON.
             */
            @SerializedName("ecpm_mode")
            public int ecpmMode;


            @SerializedName("type")
            public int type;

            /**
             * Not the same field as VideoInfo.duration; both map the key "duration" but at
             * different nesting levels, so Gson fills each from its own object.
             */
            @SerializedName("duration")
            public int duration;

            @SerializedName("bidding_duration")
            public int biddingDuration;

            /**
             * The value= form of the annotation means the same as the plain form used above; no
             * alternate keys are given.
             */
            @SerializedName(value = "sensitivity")
            public int sensitivity;

            @SerializedName(value = "cp_weight")
            public int cpWeight;

            @SerializedName(value = "request_id")
            public String requestId;

            @SerializedName(value = "bid_id")
            public String bidId;

            @SerializedName(value = "info")
            public String info;

            @SerializedName(value = "place_id")
            public String placeId;

            @SerializedName(value = "cp_id")
            public String cpId;

            @SerializedName(value = "title")
            public String title;

            @SerializedName(value = "logo_url")
            public String logoUrl;

            /**
             * Same key "content" as AppPermission.content, but at a different level, so the two
             * never collide.
             */
            @SerializedName(value = "content")
            public String content;

            @SerializedName(value = "desc")
            public String desc;

            /**
             * Mapped from "ad_type", a different key from the "type" field above; the two are
             * filled independently.
             */
            @SerializedName(value = "ad_type")
            public int adType;

            @SerializedName(value = "action_type")
            public int actionType;

            @SerializedName(value = "land_paging_url")
            public String landPagingUrl;

            @SerializedName(value = "deeplink_url")
            public String deeplinkUrl;

            @SerializedName(value = "applet_id")
            public String appletId;

            @SerializedName(value = "applet_path")
            public String appletPath;

            /**
             * App details, including the list of permission entries.
             */
            public static class AppInfo {

                @SerializedName("pkg_name")
                public String pkgName;

                @SerializedName("icon")
                public String icon;

                @SerializedName("download_url")
                public String downloadUrl;

                /**
                 * An int, so a size that is fractional or beyond the int range makes Gson throw
                 * during parsing instead of falling back to 0.
                 */
                @SerializedName("size")
                public int size;

                @SerializedName("version")
                public String version;

                @SerializedName("app_id")
                public String appId;

                @SerializedName("developer_name")
                public String developerName;

                @SerializedName("privacy_url")
                public String privacyUrl;

                /**
                 * Each entry carries its own url, name and content text; the list is null when the
                 * key is absent.
                 */
                @SerializedName("permission_list")
                public List<AppPermission> permissionList;

                public static class AppPermission {

                    @SerializedName("url")
                    public String url;

                    @SerializedName("name")
                    public String name;

                    @SerializedName("content")
                    public String content;
                }
            }

            /**
             * The short keys "w" and "h" map to width and height as ints; coverUrl and endImage
             * are plain strings.
             */
            public static class VideoInfo {

                @SerializedName("url")
                public String url;

                @SerializedName("w")
                public int width;

                @SerializedName("h")
                public int height;

                @SerializedName("duration")
                public int duration;

                @SerializedName("cover_url")
                public String coverUrl;

                @SerializedName(value = "end_image")
                public String endImage;
            }

            /**
             * Uses the same short "w" and "h" keys as VideoInfo.
             */
            public static class ImageInfo {

                @SerializedName("url")
                public String url;

                @SerializedName("w")
                public int width;

                @SerializedName("h")
                public int height;
            }

            /**
             * Every field is a String, even those named for coordinates, times or price. Values
             * keep their JSON text, and Gson stores an unquoted number here as its literal text.
             */
            public static class TrackingParams {

                @SerializedName("gps_lat")
                public String gpsLat;

                @SerializedName("tss")
                public String tss;

                @SerializedName("vd")
                public String vd;

                @SerializedName("video_time")
                public String videoTime;

                @SerializedName("ip")
                public String ip;

                @SerializedName("idfa")
                public String idfa;

                @SerializedName("idfa_md5")
                public String idfaMd5;

                @SerializedName("imei")
                public String imei;

                @SerializedName("imei_md5")
                public String imeiMd5;

                @SerializedName("ua")
                public String ua;

                @SerializedName("oaid")
                public String oaid;

                @SerializedName("mac")
                public String mac;

                @SerializedName("android_id")
                public String androidId;

                @SerializedName("android_id_md5")
                public String androidIdMd5;

                @SerializedName("all_aa_id")
                public String allAaId;

                @SerializedName("caid")
                public String caid;

                /**
                 * Separate from the entry's own int price: this one is text under "macro", the
                 * other an int directly on the entry.
                 */
                @SerializedName("price")
                public String priceStr;

                @SerializedName("bid_result")
                public String bidResult;

                @SerializedName("button_lux")
                public String buttonLux;

                @SerializedName("button_luy")
                public String buttonLuy;

                @SerializedName("button_rdx")
                public String buttonRdx;

                @SerializedName("button_rdy")
                public String buttonRdy;

                @SerializedName("display_lux")
                public String displayLux;

                @SerializedName("display_luy")
                public String displayLuy;

                @SerializedName("display_rdx")
                public String displayRdx;

                @SerializedName("display_rdy")
                public String displayRdy;

                @SerializedName("timestamp")
                public String timestamp;

                @SerializedName("progress")
                public String progress;

                @SerializedName("c_down_x")
                public String cDownX;

                @SerializedName("c_down_y")
                public String cDownY;

                @SerializedName("c_up_x")
                public String cUpX;

                @SerializedName("c_up_y")
                public String cUpY;

                @SerializedName("c_up_time")
                public String cUpTime;

                @SerializedName("c_down_offset_x")
                public String cDownOffsetX;

                @SerializedName("c_down_offset_y")
                public String cDownOffsetY;

                @SerializedName("c_up_offset_x")
                public String cUpOffsetX;

                @SerializedName("c_up_offset_y")
                public String cUpOffsetY;

                @SerializedName("width")
                public String width;

                @SerializedName("height")
                public String height;

                @SerializedName("req_width")
                public String reqWidth;

                @SerializedName("req_height")
                public String reqHeight;

                @SerializedName("click_id")
                public String clickId;

                @SerializedName("click_area")
                public String clickArea;

                @SerializedName("event_time_start")
                public String eventTimeStart;

                @SerializedName("event_time_second")
                public String eventTimeSecond;

                @SerializedName("event_time_end")
                public String eventTimeEnd;

                @SerializedName("video_duration")
                public String videoDuration;

                @SerializedName("down_x_abs")
                public String downXAbs;

                @SerializedName("down_y_abs")
                public String downYAbs;

                @SerializedName("up_x_abs")
                public String upXAbs;

                @SerializedName("up_y_abs")
                public String upYAbs;

                @SerializedName("gps_lon")
                public String gpsLon;
            }

            /**
             * One list of URL strings per event key; an absent key leaves just that list null.
             */
            public static class MonitorUrls {

                @SerializedName("page_urls")
                public List<String> pageUrls;

                @SerializedName("click_urls")
                public List<String> clickUrls;

                @SerializedName("imp_urls")
                public List<String> impUrls;

                @SerializedName("win_notice_urls")
                public List<String> winNoticeUrls;

                @SerializedName("failed_notice_urls")
                public List<String> failedNoticeUrls;

                @SerializedName("mp_urls")
                public List<String> mpUrls;

                @SerializedName("download_start")
                public List<String> downloadStart;

                @SerializedName("download_finish")
                public List<String> downloadFinish;

                @SerializedName("app_start_install_urls")
                public List<String> appStartInstallUrls;

                @SerializedName("app_installed_urls")
                public List<String> appInstalledUrls;

                @SerializedName("app_install_failed_urls")
                public List<String> appInstallFailedUrls;

                @SerializedName("app_installed_active_urls")
                public List<String> appInstalledActiveUrls;

                @SerializedName("app_uninstalled_urls")
                public List<String> appUninstalledUrls;

                @SerializedName("start_urls")
                public List<String> startUrls;

                /**
                 * The quartile and complete lists are independent keys, and Gson fills whichever
                 * are present.
                 */
                @SerializedName("first_quartile_urls")
                public List<String> firstQuartileUrls;

                @SerializedName("mid_quartile_urls")
                public List<String> midQuartileUrls;

                @SerializedName("third_quartile_urls")
                public List<String> thirdQuartileUrls;

                @SerializedName("complete_urls")
                public List<String> completeUrls;

                @SerializedName("pause_urls")
                public List<String> pauseUrls;

                @SerializedName("resume_urls")
                public List<String> resumeUrls;

                @SerializedName("close_urls")
                public List<String> closeUrls;

                @SerializedName("skip_urls")
                public List<String> skipUrls;

                @SerializedName("deeplink_success")
                public List<String> deeplinkSuccess;

                @SerializedName("deeplink_failed")
                public List<String> deeplinkFailed;

                @SerializedName("deeplink_start")
                public List<String> deeplinkStart;
            }

            /**
             * 广告的实时价格
             */
            @SerializedName("price")
            public int price;

            /**
             * Text field read independently of the int price above. Nothing in this class derives
             * one value from the other or applies is_encrypt or encrypt_rule to them.
             */
            @SerializedName("encrypt_price")
            public String encrypt_price;

            @SerializedName("is_encrypt")
            public int is_encrypt;

            @SerializedName("encrypt_rule")
            public int encrypt_rule;

            /**
             * 缓存时长，默认值：20
             */
            @SerializedName("cache_duration")
            public int cache_duration = 20;
        }
    }
}
