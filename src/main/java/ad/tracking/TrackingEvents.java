package ad.tracking;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 落地页、下载安装及视频播放的监测链接
 */
public class TrackingEvents {

    /**
     * 落地页相关监测
     */
    @SerializedName("ledp")
    public List<TrackerUrl> ledpTrackers;
    /**
     * 落地页拉起失败监测
     */
    @SerializedName("ledpfailtrs")
    public List<TrackerUrl> ledpFailTrackers;
    /**
     * 落地页拉起成功监测
     */
    @SerializedName("ledpreadytrs")
    public List<TrackerUrl> ledpReadyTrackers;
    /**
     * 下载开始监测
     */
    @SerializedName("ledownstarttrs")
    public List<TrackerUrl> ledOwnStartTrackers;
    /**
     * 下载完成监测
     */
    @SerializedName("ledowncomptrs")
    public List<TrackerUrl> ledOwnCompleteTrackers;
    /**
     * 安装开始监测
     */
    @SerializedName("leinstallstarttrs")
    public List<TrackerUrl> leInstallStartTrackers;
    /**
     * 安装完成监测
     */
    @SerializedName("leinstallcomptrs")
    public List<TrackerUrl> leInstallCompleteTrackers;
    /**
     * 安装失败监测
     */
    @SerializedName("leinstallerrortrs")
    public List<TrackerUrl> leInstallErrorTrackers;
    /**
     * 安装动作监测
     */
    @SerializedName("leinstallactiontrs")
    public List<TrackerUrl> leInstallActionTrackers;

    /**
     * 素材就绪监测
     */
    @SerializedName("leready")
    public List<TrackerUrl> leReadyTrackers;
    /**
     * 视频加载失败监测
     */
    @SerializedName("levideoloaderror")
    public List<TrackerUrl> leVideoLoadErrorTrackers;
    /**
     * 视频开始播放监测
     */
    @SerializedName("levideostart")
    public List<TrackerUrl> leVideoStartTrackers;
    /**
     * 25%上报
     */
    @SerializedName("lefirstquartile")
    public List<TrackerUrl> leFirstQuartileTrackers;
    /**
     * 50%上报
     */
    @SerializedName("lemidpoint")
    public List<TrackerUrl> leMidpointTrackers;
    /**
     * 75%上报
     */
    @SerializedName("lethirdquartile")
    public List<TrackerUrl> leThirdQuartileTrackers;
    /**
     * 100%上报
     */
    @SerializedName("levideoend")
    public List<TrackerUrl> leVideoEndTrackers;
    /**
     * 静音上报
     */
    @SerializedName("lemute")
    public List<TrackerUrl> leMuteTrackers;
    /**
     * 取消静音上报
     */
    @SerializedName("leunmute")
    public List<TrackerUrl> leUnmuteTrackers;
    /**
     * 视频跳过监测
     */
    @SerializedName("leskip")
    public List<TrackerUrl> leSkipTrackers;
    /**
     * 视频重新开始播放
     */
    @SerializedName("lereplay")
    public List<TrackerUrl> leReplayTrackers;
    /**
     * 视频暂停
     */
    @SerializedName("lepause")
    public List<TrackerUrl> lePauseTrackers;

}
