/*
 * Describes one ad creative in the bid reply: landing page, deep link, app name and package, video
 * and image URLs, text, HTML markup and size. Gson fills it by the annotated keys through the
 * implicit no-argument constructor. Because of that, duration keeps its initial value of 5 when
 * the reply has no duration key.
 */
package ad.material;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Material {

    /**
     * 创意id
     */
    @SerializedName("crid")
    public String creativeId;
    /**
     * 落地页类型
     */
    @SerializedName("ldptype")
    public int ldpType;
    /**
     * 落地页地址
     */
    @SerializedName("ldp")
    public String landingPage;
    /**
     * deeplink字段
     */
    @SerializedName("deeplink")
    public String deepLink;
    /**
     * 模版id
     */
    @SerializedName("tempid")
    public String templateId;
    /**
     * 应用名
     */
    @SerializedName("apkname")
    public String apkName;
    /**
     * 应用包名
     */
    @SerializedName("packagename")
    public String packageName;
    /**
     * 视频地址
     */
    @SerializedName("videourl")
    public String videoUrl;
    /**
     * 图片地址
     */
    @SerializedName("imgurl")
    public List<String> imageUrls;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String description;
    /**
     * 创意html
     */
    @SerializedName("adm")
    public String adMarkup;
    /**
     * Width and height are kept as the strings the reply sends, not parsed into numbers here.
     */
    @SerializedName("w")
    public String width;
    @SerializedName("h")
    public String height;
    /**
     * 视频广告视频时长
     */
    @SerializedName("duration")
    public int duration = 5;
}
