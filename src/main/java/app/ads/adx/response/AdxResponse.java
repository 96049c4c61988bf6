/*
 * Models the exchange's unencrypted JSON reply for Gson to fill. The top level has a status code
 * and a reason, plus a list of per-slot MultiAd entries. Each entry holds a list of AdContent
 * creatives carrying prices, time windows, media metadata, monitoring links and reward data.
 * AdxResponseProcessor reads retcode and reason directly and takes AdContent items out of multiad,
 * so those items are what later stages receive. Keys missing from the JSON leave fields at Java
 * defaults, zero for numbers and null for objects and lists, so any code that reads nested members
 * has to allow for nulls.
 */
package app.ads.adx.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ad.bidding.core.AdResponseModel;

/**
 * 华为返回封装类 - 无加密
 */
public class AdxResponse extends AdResponseModel {

    /**
     * AdxResponseProcessor.getMessage returns this field as its message; it is null when the reply
     * has no "reason" key.
     */
    @SerializedName("reason")
    public String reason;

    /**
     * The processor treats only 200 as success. A reply without a "retcode" key leaves 0 here,
     * which counts as failure.
     */
    @SerializedName("retcode")
    public int retcode;

    /**
     * The processor reads only the first entry. If this list is null or empty, its getList returns
     * null.
     */
    @SerializedName("multiad")
    public ArrayList<MultiAd> multiad;

    /**
     * Each entry pairs a slot id and its own result code with that slot's creatives. The retcode30
     * value is separate from the top-level retcode that the processor checks.
     */
    public static class MultiAd {
        @SerializedName("slotid")
        String slotId;

        @SerializedName("retcode30")
        int retcode30;


        /**
         * The processor takes only the first creative here; a null or empty list also makes
         * getList return null.
         */
        @SerializedName("content")
        public ArrayList<AdContent> content;

        /**
         * This is the element type that the processor returns from getList and the second type
         * argument of ApiResponseParser.
         */
        public static class AdContent {

            /**
             * 	广告素材唯一标识ID，Base64编码
             */
            @SerializedName("contentid")
            String contentId;
            /**
             * 	秒杀价格，默认返回，单位为元，精确到小数位后2位
             */
            @SerializedName("price")
            float price;
            /**
             * 1 卡片式文字广告
             * 3 图片广告
             * 4 自定义样式广告
             * 8 视频贴片广告
             * 9 开屏广告
             * 10 半屏激励
             * 12 单融合图标广告
             * 14 全屏插播
             */
            @SerializedName("creativetype")
            int creativeType;
            /**
             * 开始时间，时间+毫秒
             */
            @SerializedName("starttime")
            long starttime;

            /**
             * 结束时间，时间+毫秒
             */
            @SerializedName("endtime")
            long endTime;

            /**
             * Holds the creative's media and landing data. It is null when the key is missing, so
             * readers of its nested fields must check it first.
             */
            @SerializedName("metaData")
            MetaData metaData;
            /**
             * 	点击行为类型
             *  0	跳转到应用落地页
             *  2	图片广告跳转到html5落地页
             *  3	图片广告调用系统浏览器打开市场下载页
             *  4	保留
             *  5	打开富媒体详情页
             *  6	使用系统浏览器打开url
             *  7	调用应用市场打开应用详情页
             *  8	调用应用市场进行应用下载
             */
            @SerializedName("interactiontype")
            int interactionType;

            /**
             * Each AdMonitor pairs one event type with a list of URLs, so a single event can map
             * to several tracking links.
             */
            @SerializedName("monitor")
            ArrayList<AdMonitor> monitor;
            /**
             * 	反向购买标记位返回，true，不返回或其他为不反向购买，Base64编码
             */
            @SerializedName("whyThisAd")
            String whyThisAd;
            /**
             * 激励物品信息
             */
            @SerializedName("rewardItem")
            RewardItem rewardItem;
            /**
             * Base64编码，不支持加密，常见值为：
             * 1 - 不限
             * 2 - 自来水
             * 3- 妇幼
             */
            @SerializedName("keyWordsType")
            ArrayList<String> keyWordsType;

            /**
             * Base64编码，不支持加密，常见值为：
             * 20 - 不限
             * 21- 电影电视
             */
            @SerializedName("keyWords")
            ArrayList<String> keyWords;

            /**
             * ARRAY<int>(必有):PPSSDK请求侧即携带过滤原因，SDK视情况进行处理，默认‘0’不进行处理
             * 1-本次广告请求timeout，建议SDK按原有逻辑进行fallback；
             * 2-敏感广告，建议SDK不需要上报无看效果；
             * 3-非敏感广告，建议SDK合理处理上报无看效果；
             * 4 -广告素材加载失败，建议SDK合理处理上报无看效果；
             * 5 -广告消失的几种可能原因，程序化不处理，SDK合理处理上报无看效果；
             * 6-指定渠道指定包名非敏感广告，SDK合理处理上报无看效果
             */
            @SerializedName("filterList")
            ArrayList<Integer> filterList;

            /**
             * Groups the creative's assets: a list of images, at most one video object, one media
             * file and one APK description, plus several text fields.
             */
            public static class MetaData {

                /**
                 * 广告主体信息	Img		否	是
                 */
                @SerializedName("imageInfo")
                ArrayList<ImageInfo> imageInfo;
                /**
                 * 广告主体信息 Video		否	是
                 */
                @SerializedName("videoInfo")
                VideoInfo videoInfo;

                /**
                 * A long with no unit given in this class; an absent key reads as 0.
                 */
                @SerializedName("duration")
                long duration;

                /**
                 * A single object, unlike imageInfo, which is a list.
                 */
                @SerializedName("mediaFile")
                MediaFile mediaFile;
                /**
                 * 广告内容	否	Base64编码，不支持加密
                 */
                @SerializedName("title")
                String title;

                /**
                 * Like every string in this model, clickUrl is stored exactly as received, because
                 * none of these classes decode Base64.
                 */
                @SerializedName("clickUrl")
                String clickUrl;
                /**
                 *  Base64编码，不支持加密
                 */
                @SerializedName("intent")
                String intent;

                @SerializedName("label")
                String label;
                /**
                 * Base64编码，不支持加密
                 */
                @SerializedName("privacyUrl")
                String privacyUrl;
                /**
                 * Base64编码，不支持加密
                 */
                @SerializedName("screenOrientation")
                String screenOrientation;
                /**
                 * Base64编码，不支持加密
                 */
                @SerializedName("rewardCriterion")
                String rewardCriterion;

                /**
                 * Apk列表	否	是
                 */
                @SerializedName("apkInfo")
                ApkInfo apkInfo;

                /**
                 * Sizes here are int, so they hold at most Integer.MAX_VALUE bytes, while
                 * ApkInfo.fileSize is a long.
                 */
                public static class MediaFile {

                    @SerializedName("url")
                    String url;
                    /**
                     * width and height read 0 when their keys are absent.
                     */
                    @SerializedName("width")
                    int width;
                    @SerializedName("height")
                    int height;
                    @SerializedName("mime")
                    String mime;
                    @SerializedName("fileSize")
                    int fileSize;

                    /**
                     * Base64编码，不支持加密。
                     */
                    @SerializedName("sha256")
                    String sha256;

                }

                /**
                 * Each image has its own size, type and hash. A fileSize of 0 also occurs when the
                 * key is missing, not only when the size cannot be measured.
                 */
                public static class ImageInfo {
                    /**
                     * 图片URL地址， Base64编码，不支持加密
                     */
                    @SerializedName("url")
                    String url;
                    /**
                     * 图片素材宽， 整数类型
                     */
                    @SerializedName("width")
                    int width;
                    /**
                     * 图片素材高， 整数类型
                     */
                    @SerializedName("height")
                    int height;
                    /**
                     * 图片素材大小，单位字节，为0时说明byte单位无法获取文件实际大小
                     */
                    @SerializedName("fileSize")
                    int fileSize;

                    /**
                     * 图片的格式，比如“jpeg”，“png”，“gif”， Base64编码，不支持加密
                     */
                    @SerializedName("imageType")
                    String imageType;

                    /**
                     * Base64编码，不支持加密。
                     */
                    @SerializedName("sha256")
                    String sha256;
                }

                /**
                 * videoDuration is an int in seconds, while MetaData.duration is a separate long
                 * key; nothing in this model reconciles the two.
                 */
                public static class VideoInfo {
                    /**
                     * 视频下载地址	是	Base64编码，不支持加密
                     */
                    @SerializedName("videoDownloadUrl")
                    String videoDownloadUrl;
                    /**
                     * 视频时长，整数类型，单位为秒
                     */
                    @SerializedName("videoDuration")
                    int videoDuration;
                    /**
                     * 视频大小
                     */
                    @SerializedName("videoFileSize")
                    int videoFileSize;
                    /**
                     * video视频比例，Float类型，精确到小数点后4位，例如1920*1080比例值为1.7778,video比例
                     *
                     * Image和Video同时返回，以Video比例为准;
                     */
                    @SerializedName("videoRatio")
                    float videoRatio;
                    /**
                     * Base64编码，不支持加密。
                     */
                    @SerializedName("sha256")
                    String sha256;
                }

                /**
                 * versionCode is held as a string rather than a number, and fileSize as a long.
                 * The permissions list is null when the key is absent.
                 */
                public static class ApkInfo {
                    /**
                     * 下载地址	Base64	是	是
                     */
                    @SerializedName("url")
                    String url;

                    /**
                     * 备用下载地址	String	Base64	是	是
                     */
                    @SerializedName("secondUrl")
                    String secondUrl;

                    /**
                     * 应用版本号
                     */
                    @SerializedName("versionCode")
                    String versionCode;

                    /**
                     * 应用版本名称	String	Base64	否	是
                     */
                    @SerializedName("versionName")
                    String versionName;

                    /**
                     * 	报文大小	Long		否	是
                     */
                    @SerializedName("fileSize")
                    long fileSize;
                    /**
                     * 	包名	String	Base64	否	是
                     */
                    @SerializedName("packageName")
                    String packageName;
                    /**
                     * 	应用程序名称	String	Base64	是	是
                     */
                    @SerializedName("appName")
                    String appName;
                    /**
                     * 	应用程序介绍	String	Base64	否	是
                     */
                    @SerializedName("appDesc")
                    String appDesc;
                    /**
                     * 	应用程序图标	String	Base64	否	是
                     */
                    @SerializedName("appIcon")
                    String appIcon;
                    /**
                     * 	开发者	String	Base64	否	是
                     */
                    @SerializedName("developerName")
                    String developerName;
                    /**
                     * 	Sha256校验码	String	Base64	否	是
                     */
                    @SerializedName("sha256")
                    String sha256;

                    /**
                     * Array<APKpermission>	权限描述
                     */
                    @SerializedName("permissions")
                    ArrayList<ApkPermission> permissions;


                    /**
                     * Each permission has a label, a group description and a target SDK, all kept
                     * as strings, with targetSdk mapped from the "targetSDK" key.
                     */
                    public static class ApkPermission {

                        /**
                         * 	权限名	String	Base64	否	
                         */
                        @SerializedName("permissionLabel")
                        String permissionLabel;

                        /**
                         * 	权限描述	String	Base64	否	
                         */
                        @SerializedName("groupDesc")
                        String groupDesc;

                        /**
                         * 	targetApp 要求的最低sdk
                         */
                        @SerializedName("targetSDK")
                        String targetSdk;
                    }
                }
            }

            /**
             * eventType tells which of the listed events the URLs belong to, and the URL list can
             * hold several links for that one event.
             */
            public static class AdMonitor {
                /**
                 * 监控事件类型，Base64编码，不支持加密
                 * imp 曝光监控
                 * clk 点击监控
                 * clkstart 点击开始监控，不可被单独调用，只建议在上报click_start时使用
                 * clkend 点击结束监控，含clkstart、clkend的有效性上报，按clkend的结果为准
                 * clkfail 点击失败监控，部分滤广告方点击任务失败
                 * win_notice 该事件仅用于优选请求，多广告源下，告知胜出方
                 * effectclick 有效点击上报，oe-host取信息流的平台
                 */
                @SerializedName("eventType")
                String eventType;
                /**
                 * 监控链接，Base64编码，不支持加密
                 */
                @SerializedName("url")
                ArrayList<String> url;
            }


            /**
             * type is a string and amount is an int that reads 0 when absent. The whole RewardItem
             * is null when the creative has no rewardItem key.
             */
            public static class RewardItem {
                @SerializedName("type")
                String type;
                @SerializedName("amount")
                int amount;
            }

        }
    }
}
