package com.evveza.sea.ad.appmaterial;

import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

/**
 * Read access to the material of an ad: creative and material type, price, video data and app
 * download details.
 */
public interface AdMaterialInfo extends NativeAdDelegate {

    /**
     * @return 创意类型
     */
    int getCreativeType();

    /**
     * @return 素材类型
     */
    int getMaterialStyle();

    /**
     * 获取广告出价
     *
     * @return bidPrice
     */
    int getBidPrice();

    /**
     * 是视频素材
     *
     * @return boolean
     */
    boolean isVideoMaterial();

    /**
     * 获取视频的时长
     *
     * @return 视频时长
     */
    int getVideoDuration();

    /**
     * 是互动类广告
     *
     * @return 互动类广告
     */
    boolean isInteractive();

    /**
     * 是否可以直接下载
     *
     * @return 是否可以直接下载
     */
    boolean isDownloadApp();

    /**
     * 获取APP的权限详情
     *
     * @return 权限详情链接
     */
    String getPermissionsUrl();

    /**
     * 获取APP的隐私协议
     */
    String getPrivacyUrl();

}
