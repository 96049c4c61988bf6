/*
 * Models the ad server's JSON reply for Gson: a status code, a request id and at most one ad. The
 * ad carries display text, landing and deeplink targets, a price, optional image, video and
 * download details, and lists of tracking URLs, one list per event such as impression, click,
 * download or install stages.
 */
package ad.response.model;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;

import java.util.List;

public class AdResponse extends AdResponseModel {

    /**
     * Boxed so an absent code stays null; AdResponseWrapper treats only a present 0 as success.
     */
    @SerializedName("code")
    public Integer code;

    @SerializedName("request_id")
    public String requestId;

    /**
     * A single object, not an array; AdResponseWrapper wraps it in a one-element list.
     */
    @SerializedName("ad")
    public Ad ad;

    public static class Ad {

        @SerializedName("interaction_type")
        public Integer interactionType;

        @SerializedName("title")
        public String title;

        @SerializedName("desc")
        public String description;

        @SerializedName("icon")
        public String iconUrl;

        @SerializedName("target_url")
        public String targetUrl;

        @SerializedName("notice_url")
        public String noticeUrl;

        @SerializedName("deeplink")
        public String deeplink;

        /**
         * Boxed Integer, so a reply without a price leaves it null instead of 0, and unboxing it
         * then throws NullPointerException.
         */
        @SerializedName("price")
        public Integer price;

        /**
         * Each tracking field is a list of URLs that stays null, not empty, when its key is
         * missing from the reply.
         */
        @SerializedName("imp_track_url")
        public List<String> impTrackUrls;

        @SerializedName("click_track_url")
        public List<String> clickTrackUrls;

        @SerializedName("deeplink_track_url")
        public List<String> deeplinkTrackUrls;

        @SerializedName("start_download_track_url")
        public List<String> startDownloadTrackUrls;

        @SerializedName("finish_download_track_url")
        public List<String> finishDownloadTrackUrls;

        @SerializedName("start_install_track_url")
        public List<String> startInstallTrackUrls;

        @SerializedName("finish_install_track_url")
        public List<String> finishInstallTrackUrls;

        @SerializedName("install_active_track_url")
        public List<String> installActiveTrackUrls;

        @SerializedName("download")
        public DownloadInfo download;

        @SerializedName("video")
        public AdVideo video;

        @SerializedName("img")
        public AdImage image;

        /**
         * width and height are primitives, so Gson leaves them at 0 when the reply omits them.
         */
        public static class AdImage {

            @SerializedName("img_url")
            public String imgUrl;

            @SerializedName("width")
            public int width;

            @SerializedName("height")
            public int height;
        }

        public static class AdVideo {

            @SerializedName("video_url")
            public String videoUrl;

            @SerializedName("end_image")
            public String endImageUrl;

            @SerializedName("end_landing_url")
            public String endLandingUrl;

            @SerializedName("cover_url")
            public String coverUrl;

            @SerializedName("width")
            public int width;

            @SerializedName("height")
            public int height;

            @SerializedName("video_tracker")
            public VideoTracker videoTracker;

            /**
             * Playback tracking lists, one per player event; progress entries pair a position with
             * their own URL list.
             */
            public static class VideoTracker {
                @SerializedName("start_play_track_url")
                public List<String> startPlayTrackUrls;

                @SerializedName("pause_play_track_url")
                public List<String> pausePlayTrackUrls;

                @SerializedName("resume_play_track_url")
                public List<String> resumePlayTrackUrls;

                @SerializedName("end_play_track_url")
                public List<String> endPlayTrackUrls;

                @SerializedName("close_play_track_url")
                public List<String> closePlayTrackUrls;

                @SerializedName("mute_track_url")
                public List<String> muteTrackUrls;

                @SerializedName("unmute_track_url")
                public List<String> unmuteTrackUrls;

                @SerializedName("skip_track_url")
                public List<String> skipTrackUrls;

                @SerializedName("progress_track_url")
                public List<ProgressTrack> progressTrackUrls;

                public static class ProgressTrack {
                    /**
                     * Playback position in milliseconds paired with the urls in the same entry,
                     * such as 5000 for the five-second mark.
                     */
                    @SerializedName("millisec")
                    public int millisec;

                    @SerializedName("url")
                    public List<String> urls;
                }
            }


        }

        /**
         * Describes the app package behind an ad: its bundle id, version and name, all as strings.
         */
        public static class DownloadInfo {

            @SerializedName("bundle")
            public String bundle;

            @SerializedName("version")
            public String version;

            @SerializedName("name")
            public String name;
        }
    }
}
