/*
 * Holds text-to-speech settings and turns them into 1/0 display switches on a TtsBtnConfigBean
 * through transformTtsConfig; the other methods are plain accessors.
 */
package com.evveza.adreader.bean.app;

import android.text.TextUtils;

import java.io.Serializable;

public class TtsConfigBean implements Serializable {
    //音频缓存下载地址
    private String audioDownloadUrl;
    //音频缓存大小
    private int audioSize;
    //多少次解锁
    private int unlockCount;
    //多长时间解锁(单位分钟)
    private int unlockMinute;
    //	听书vip升级跳转链接
    private String vipJumpUrl;

    public String getAudioDownloadUrl() {
        return audioDownloadUrl;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public int getUnlockMinute() {
        return unlockMinute;
    }

    public String getVipJumpUrl() {
        return vipJumpUrl;
    }

    public void setAudioDownloadUrl(String audioDownloadUrl) {
        this.audioDownloadUrl = audioDownloadUrl;
    }

    public void setAudioSize(int audioSize) {
        this.audioSize = audioSize;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public void setUnlockMinute(int unlockMinute) {
        this.unlockMinute = unlockMinute;
    }

    public void setVipJumpUrl(String vipJumpUrl) {
        this.vipJumpUrl = vipJumpUrl;
    }

    /**
     * Builds a new bean on each call. The VIP switch is 1 when vipJumpUrl is non-null and
     * non-empty. The reward switch is 1 only when unlockCount and unlockMinute are both positive,
     * and the overall switch is 1 if either is. Example: an empty vipJumpUrl with unlockCount 3
     * and unlockMinute 0 gives 0, 0, 0; adding a vipJumpUrl gives 1, 0, 1.
     */
    public TtsBtnConfigBean transformTtsConfig() {
        TtsBtnConfigBean bean = new TtsBtnConfigBean();
        //计算听书状态
        boolean isShowVip = !TextUtils.isEmpty(vipJumpUrl);
        boolean isShowReward = unlockCount > 0 && unlockMinute > 0;

        bean.setTtsVipBtnSwitch(isShowVip ? 1 : 0);//是否显示VIP，1:显示 0:隐藏
        bean.setTtsRewardBtnSwitch(isShowReward ? 1 : 0);//是否显示广告，1:显示 0:隐藏
        bean.setTtsBtnSwitch(isShowVip || isShowReward ? 1 : 0);//是否显示听按钮
        return bean;
    }

}
