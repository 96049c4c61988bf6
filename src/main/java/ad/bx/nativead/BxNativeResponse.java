/*
 * Gson model of the ad server's reply, with each field bound to its JSON key by @SerializedName.
 * The response carries a request id and an error code plus seats, and each seat holds a list of
 * bids. A bid holds its price, tracker URL lists, and notice, landing and deeplink URLs, plus
 * optional banner, native, app and video blocks. The parser keeps only the first bid of the first
 * seat, and the native ad class reads that bid's fields.
 */
package ad.bx.nativead;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;

import java.util.List;

/**
 * 宝讯的bean返回
 */
public class BxNativeResponse extends AdResponseModel {
    /**
     * The native ad's getId returns this value as its identifier.
     */
    @SerializedName("requestid")
    public String requestId; //请求id

    @SerializedName("bidid")
    public String bidId; //请求bidid

    /**
     * A missing code stays null, which isSuccess treats as failure.
     */
    @SerializedName("errorcode")
    public Integer errorCode;//错误码为 0 时，代表请求成功

    @SerializedName("seatbid")
    public List<SeatBid> seatBids; //SeatBid 列表

    @SerializedName("adv_url")
    public String advUrl;

    @SerializedName("adv_req")
    public String advReq;

    @SerializedName("adv_resp")
    public String advResp;

    public static class SeatBid{
        @SerializedName("bid")
        public List<Bid> bids;
        public static class Bid{
            @SerializedName("price")
            public int price;

            @SerializedName("adid")
            public String adId;

            @SerializedName("mid")
            public String mediaId;

            @SerializedName("impid")
            public String impId;

            /**
             * Sent on every click after the click-coordinate and time macros are filled.
             */
            @SerializedName("clk")
            public List<String> clickTrackers;

            /**
             * Sent when the ad view is registered, with the encrypted and plain price, slot tag
             * and slot size macros filled.
             */
            @SerializedName("imp")
            public List<String> impTrackers;

            /**
             * Shared by win and loss reports: a win fills the price and bid id macros, while a
             * loss fills only __TYPE__.
             */
            @SerializedName("nurl")
            public String noticeUrl;//竞价通知 URL

            /**
             * Overwritten in place with substituted macros on the first click.
             */
            @SerializedName("landing")
            public String landingUrl;//点击跳转落地页

            @SerializedName("deeplink")
            public String deeplinkUrl;//唤起链接
            @SerializedName("deeplink_track")
            public List<String> deeplinkTrackers;//唤起成功上报
            @SerializedName("deeplink_fail_track")
            public List<String> deeplinkFailTrackers;//唤起失败上报

            @SerializedName("deeplink_app_not_installed_track")
            public List<String> deeplinkNotInstalledTrackers;//app未安装上报

            /**
             * getBehavior maps 1 to behavior 13 and 0 to behavior 10; null or any other value
             * gives 0.
             */
            @SerializedName("clickaction")
            public Integer clickAction;//点击行为

            @SerializedName("banner")
            public Banner banner;

            @SerializedName("native_ad")
            public NativeAd2 nativeAd;

            @SerializedName("source")
            public String source;//广告来源

            @SerializedName("sourcelogo")
            public String sourceLogo;//广告来源logo

            @SerializedName("app")
            public AppInfo app;

            /**
             * Its image URL and size are used only when the bid has no native_ad block.
             */
            public static class Banner{
                @SerializedName("imageurl")
                public String imageUrl;

                @SerializedName("w")
                public Integer width;

                @SerializedName("h")
                public Integer height;
            }

            public static class NativeAd2{
                @SerializedName("title")
                public String title;

                @SerializedName("desc")
                public String description;

                /**
                 * Only the first entry is used, for the image URL, width and height.
                 */
                @SerializedName("images")
                public List<NativeImage> images;

                public static class NativeImage{
                    @SerializedName("sn")
                    public Integer sequence;

                    @SerializedName("imageurl")
                    public String imageUrl;

                    @SerializedName("w")
                    public Integer width;

                    @SerializedName("h")
                    public Integer height;
                }

            }


            public static class AppInfo{
                @SerializedName("name")
                public String name;//应用名称

                @SerializedName("icon")
                public String icon;//应用 icon

                @SerializedName("ver")
                public String version;//版本号

                @SerializedName("bundle")
                public String bundle;//应用唯一标识

                @SerializedName("downloadtrack")
                public List<String> downloadTrackers;//下载成功上报 URL 列表

                @SerializedName("installtrack")
                public List<String> installTrackers;//安装成功上报 URL 列表

                @SerializedName("downloadstarttrack")
                public List<String> downloadStartTrackers;//开始下载上报 URL 列表

                @SerializedName("installstarttrack")
                public List<String> installStartTrackers;//开始安装上报 URL 列表

                /**
                 * Only the value 1 marks the bid as a download ad in isDownloadAd.
                 */
                @SerializedName("gdttrack")
                public Integer gdtTrack;
            }


            public static class VideoAd {
                @SerializedName("url")
                public String videoUrl;

                @SerializedName("duration")
                public Integer duration;

                @SerializedName("afterimage")
                public String afterImage;

                @SerializedName("tracks")
                public List<VideoTrack> tracks;

                /**
                 * Typed as Object so Gson accepts whatever JSON shape arrives, building maps,
                 * lists, strings or numbers.
                 */
                @SerializedName("stoptrack")
                public Object stopTrack;

                @SerializedName("pausetrack")
                public Object pauseTrack;

                @SerializedName("skiptrack")
                public Object skipTrack;


                public static class VideoTrack {
                    @SerializedName("pos")
                    public Integer position;

                    @SerializedName("tracks")
                    public List<String> trackUrls;
                }

            }

        }
    }

    private int convertClickAction(int clickAction) {
        if (clickAction == 0) {
            return 1;
        } else if (clickAction == 1) {
            return 2;
        }
        return 0;
    }
}
