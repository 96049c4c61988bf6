package ad.zygh.response;

import com.google.gson.annotations.SerializedName;

import ad.bidding.core.AdResponseModel;

import java.util.List;

/**
 * zygh API广告 响应
 */
public class NativeAdResponse extends AdResponseModel {

    /**
     * 请求ID
     */
    @SerializedName(value = "requestId")
    public String requestId;

    /**
     * 状态码
     */
    @SerializedName(value = "code")
    public int code;

    /**
     * 描述
     */
    @SerializedName(value = "msg")
    public String message;

    /**
     * 广告信息
     */
    @SerializedName(value = "ads")
    public List<AdItem> ads;

    /**
     * 广告素材
     */
    static class AdMaterial {
        /**
         * 素材标题
         */
        @SerializedName(value = "title")
        public String title; // 标题

        /**
         * 素材描述
         */
        @SerializedName(value = "desc")
        public String desc; // 描述

        /**
         * 广告主logo
         */
        @SerializedName(value = "icon")
        public String icon; // 广告主logo

        /**
         * 按钮文案
         */
        @SerializedName(value = "btnLabel")
        public String btnLabel; // 按钮文案

        /**
         * 图片宽度
         */
        @SerializedName(value = "width")
        public String width; // 图片宽度

        /**
         * 图片高度
         */
        @SerializedName(value = "height")
        public String height; // 图片高度

        /**
         * 素材url
         */
        @SerializedName(value = "url")
        public String url; // 素材url

        /**
         * 视频默认预览图
         */
        @SerializedName(value = "cover")
        public String cover; // 视频默认预览图

        /**
         * 时长
         */
        @SerializedName(value = "duration")
        public String duration; // 时长
    }

    /**
     * 监控链接
     */
    static class TrackingUrls {
        /**
         * 曝光上报监控地址
         */
        @SerializedName(value = "impressUrls")
        public List<String> impressUrls;

        /**
         * 点击上报监控地址
         */
        @SerializedName(value = "clickUrls")
        public List<String> clickUrls;

        /**
         * DeepLink唤起成功上报监控地址
         */
        @SerializedName(value = "deepLinkSuccessUrls")
        public List<String> deepLinkSuccessUrls;

        /**
         * DeepLink唤起失败上报监控地址
         */
        @SerializedName(value = "deepLinkFailureUrls")
        public List<String> deepLinkFailureUrls;

        /**
         * 视频播放开始监控地址列表
         */
        @SerializedName(value = "playStartTrackUrls")
        public List<String> playStartTrackUrls;

        /**
         * 视频播放完成监控地址列表
         */
        @SerializedName(value = "playEndTrackUrls")
        public List<String> playEndTrackUrls;

        /**
         * 下载开始监控地址列表
         */
        @SerializedName(value = "downloadStartTrackUrls")
        public List<String> downloadStartTrackUrls;

        /**
         * 下载完成监控地址列表
         */
        @SerializedName(value = "downloadEndTrackUrls")
        public List<String> downloadEndTrackUrls;
    }

    /**
     * 广告物料
     */
    static class AdMarkup {
        /**
         * 模板ID
         */
        @SerializedName(value = "template")
        public int template;

        /**
         * 创意内容
         */
        @SerializedName(value = "creativeContent")
        public String creativeContent;

        /**
         * 投放类型
         */
        @SerializedName(value = "deliveryType")
        public int deliveryType;

        /**
         * 落地页地址
         */
        @SerializedName(value = "landingPage")
        public String landingPage;

        /**
         * DeeplinkUrl
         */
        @SerializedName(value = "deepLink")
        public String deepLink;

        /**
         * 跳转的Universal Link
         */
        @SerializedName(value = "ulk")
        public String universalLink; // 跳转的Universal Link

        /**
         * 下载地址
         */
        @SerializedName(value = "downloadUrl")
        public String downloadUrl;

        /**
         * 微信小程序appId
         */
        @SerializedName(value = "weChatMiniAppId")
        public String weChatMiniAppId;

        /**
         * 微信小程序path
         */
        @SerializedName(value = "weChatMiniAppPath")
        public String weChatMiniAppPath;

        /**
         * 应用名称
         */
        @SerializedName(value = "appName")
        public String appName;

        /**
         * 应用图标地址
         */
        @SerializedName(value = "appIconUrl")
        public String appIconUrl;

        /**
         * 应用包名
         */
        @SerializedName(value = "packageName")
        public String packageName;

        /**
         * 应用开发者
         */
        @SerializedName(value = "developer")
        public String developer;

        /**
         * 权限说明地址
         */
        @SerializedName(value = "permissionDescUrl")
        public String permissionDescUrl;

        /**
         * 隐私政策地址
         */
        @SerializedName(value = "privacyPolicyUrl")
        public String privacyPolicyUrl;

        /**
         * 应用版本号
         */
        @SerializedName(value = "appVersion")
        public String appVersion;

        /**
         * 应用最新更新时间
         */
        @SerializedName(value = "appUpdateTime")
        public String appUpdateTime;
    }

    /**
     * 广告信息
     */
    static class AdItem {
        /**
         * 广告位
         */
        @SerializedName(value = "adunitId")
        public String adUnitId; // 广告位

        /**
         * 出价
         */
        @SerializedName(value = "price")
        public int price; // 出价

        /**
         * 创意id
         */
        @SerializedName(value = "crid")
        public String creativeId; // 创意id

        /**
         * 竞价结果通知类型
         */
        @SerializedName(value = "noticeType")
        public int noticeType;

        /**
         * 上报地址
         */
        @SerializedName(value = "noticeUrl")
        public String noticeUrl;

        /**
         * 广告物料
         */
        @SerializedName(value = "adm")
        public AdMarkup markup;

        /**
         * 监控链接
         */
        @SerializedName(value = "tracking")
        public TrackingUrls trackingUrls;
    }

}
