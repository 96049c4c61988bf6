/*
 * Maps ad style strings and numeric ad type codes to Chinese display labels.
 */
package com.evveza.sea.ad.helper;

public class AdTypeLabels {

    /**
     * 广告样式映射
     */
    public static String formatAdStyle(String adStyle, int adType) {
        // Both halfScreen and fullScreen get the same label; any other style, null included, is
        // returned unchanged, and adType is not read.
        if ("halfScreen".equals(adStyle) || "fullScreen".equals(adStyle)) {
            return "半屏广告";
        }
        return adStyle;
    }

    /**
     * 格式化广告类型
     *
     * @param adType 广告类型
     */
    public static String adTypeName(int adType) {
        // Known codes are 10 to 16 and 60 to 70. Every other value, including 17 to 59, gets
        // "未设置", so a new type needs its own case here.
        switch (adType) {
            case 10:
                return "开屏";
            case 11:
                return "激励视频";
            case 12:
                return "全屏视频";
            case 13:
                return "插屏(模板)";
            case 14:
                return "Draw广告(模板)";
            case 15:
                return "信息流广告(模板)";
            case 16:
                return "Banner广告(模板)";
            case 60:
                return "贴片(自渲染)";
            case 61:
                return "插屏(自渲染)";
            case 62:
                return "Draw视频(自渲染)";
            case 63:
                return "信息流(自渲染)";
            case 64:
                return "直播(自渲染)";
            case 65:
                return "Banner20:3(自渲染)";
            case 66:
                return "百度竖版视频(自渲染)";
            case 67:
                return "头条Banner自渲染(自渲染)";
            case 68:
                return "百度内容H5(自渲染)";
            case 69:
                return "浮层(自渲染)";
            case 70:
                return "开屏(自渲染)";
            default:
                return "未设置";
        }
    }
}
