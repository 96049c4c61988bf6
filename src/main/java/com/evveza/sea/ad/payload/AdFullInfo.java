/*
 * Combined ad event payload written by Gson, joining placement fields with material details. The
 * placement fields are site, policy, partner, action, status, result, timestamp and duration. The
 * material fields are layout, style, size, title, URL, clicked and displayEnd, plus failType. All
 * numeric and boolean fields are primitives, so every one is serialized, with unset values written
 * as 0 or false.
 */
package com.evveza.sea.ad.payload;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class AdFullInfo extends AdBaseInfo {
    // 场景
    @SerializedName("sence")
    public int scene;
    // 是否widget调起
    @SerializedName("isWidget")
    public int widget;
    /**
     * 策略id
     */
    @SerializedName("policyId")
    public int policyId;
    /**
     * 策略配置id
     */
    @SerializedName("siteCfgId")
    public int siteCfgId;
    /**
     * 扩展字段
     */
    @SerializedName("extra")
    public Map<String, String> extra;
    /**
     * A second free-form map written under its own "extra2" key next to extra.
     */
    @SerializedName("extra2")
    public Map<String, String> extra2;
    /**
     * 广告位ID
     */
    @SerializedName("siteId")
    public int siteId;
    /**
     * 具体的渠道方
     */
    @SerializedName("cp")
    public String partner;
    /**
     * 动作
     */
    @SerializedName("action")
    public int action;
    /**
     * 状态
     */
    @SerializedName("status")
    public int status;
    /**
     * adType, trueLove, style and size are plain ints with no shown value ranges.
     */
    @SerializedName("adType")
    public int adType;
    @SerializedName("trueLove")
    public int trueLove;
    /**
     * 优先级
     */
    @SerializedName("priority")
    public int priority;
    /**
     * 资源位
     */
    @SerializedName("resId")
    public String resId;
    /**
     * 应用内广告ID
     */
    @SerializedName("placeId")
    public String placeId;
    /**
     * 请求ID
     */
    @SerializedName("requestId")
    public String requestId;
    /**
     * ecmp等级
     */
    @SerializedName("ecpmLevel")
    public int ecpmLevel;
    /**
     * 累计时长
     */
    @SerializedName("duration")
    public long duration;
    /**
     * Free text string, unlike the numeric status field.
     */
    @SerializedName("result")
    public String result;
    /**
     * 时间戳
     */
    @SerializedName("ts")
    public long timestamp;


    /**
     * 素材布局类型
     */
    @SerializedName("layout")
    public int layout;
    @SerializedName("style")
    public int style;
    @SerializedName("size")
    public int size;
    /**
     * 视频类型
     */
    @SerializedName("vtype")
    public int videoType;
    /**
     * 是否下载类型
     */
    @SerializedName("isDownload")
    public int download;
    /**
     * title, description and appName repeat the text fields of AdMaterialInfo under the same JSON
     * keys.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String description;
    @SerializedName("appName")
    public String appName;
    /**
     * 素材地址
     */
    @SerializedName("materialUrl")
    public String materialUrl;
    /**
     * 是否点击
     */
    @SerializedName("clicked")
    public boolean clicked;

    /**
     * 是否播放完成
     */
    @SerializedName("displayEnd")
    public boolean displayEnd;

    /**
     * Written as 0 when no failure type was set.
     */
    @SerializedName("failType")
    public int failType;
}
