package ad.bidding.response.ext;

/**
 * 公域流量广告回调处理
 */
public interface BiddingAdListener {
    /**
     * 广告拉取成功 回调
     */
    abstract void onAdLoaded();

    /**
     * 广告拉取失败 回调
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    abstract void onAdError(int errorCode, String errorMsg);


    /**
     * 开始填充广告
     */
    abstract void onAdExpose();


    /**
     * 广告展示曝光的回调
     */
    abstract void onAdShow();

    /**
     * 广告点击的回调
     */
    abstract void onAdClick();

    /**
     * 开始下载回调
     */
    abstract void onStartDownload();

    /**
     * 下载进度回调
     * @param percent 下载进度
     */
    abstract void onDownloadProgress(int percent);


    /**
     * 广告关闭的回调
     */
    abstract void onAdClose();
}
