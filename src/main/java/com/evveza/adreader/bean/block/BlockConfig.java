/*
 * Configuration mapped from JSON by Gson that decides which recharge, VIP, coin and ad-free
 * features are shown or usable. Most switches use 1 for on (not blocked) and 2 for off (blocked).
 * Field initializers act as defaults when a key is absent, because Gson builds the object through
 * the no-arg constructor. Coin queries read coinsInfo only when coinsSwitch is 2. VIP queries all
 * pass one vipInfo flag through checkNormalState, which combines it with vipSwitch and the
 * caller's VIP status.
 */
package com.evveza.adreader.bean.block;

import com.google.gson.annotations.SerializedName;

/**
 * 屏蔽开关的配置，1-开启状态(非屏蔽)；2-关闭状态(屏蔽)
 */
public class BlockConfig {

    /**
     * 充值
     */
    @SerializedName("rechargeSwitch")
    public int rechargeSwitch = 1;
    /**
     * vip
     */
    @SerializedName("vipSwitch")
    public int vipSwitch = 1;
    /**
     * 金币
     */
    @SerializedName("coinsSwitch")
    public int coinsSwitch;

    /**
     * With the default of 2, isShowIgnoreAdDlg returns false unless the JSON sends 1.
     */
    @SerializedName("adFreeSwitch")
    public int adFreeSwitch = 2;//默认为2
    @SerializedName("coinsInfo")
    public coinsInfoBean coinsInfo;
    @SerializedName("vipInfo")
    public VipInfo vipInfo;


    /**
     * These flags are read only when coinsSwitch is 2; inside that mode a value of 1 makes the
     * matching query report the item as hidden or disabled, and the default 2 leaves it shown.
     */
    public static class coinsInfoBean {
        /**
         * 书架签到的金币提示
         * 1-开启状态(非屏蔽)
         * 2-关闭状态(屏蔽)
         */
        @SerializedName("bookShelfSign")
        public int bookShelfSign = 2;
        /**
         * 书架阅读时长的金币提示
         */
        @SerializedName("bookShelfRead")
        public int bookShelfRead = 2;
        /**
         * 阅读时的金币提示
         * 1-开启状态(非屏蔽)
         * 2-关闭状态(屏蔽)
         */
        @SerializedName("read")
        public int read = 2;
        /**
         * 获取金币的方式
         */
        @SerializedName("gainCoins")
        public int gainCoins = 2;
        /**
         * 福利页
         */
        @SerializedName("benefitHome")
        public int benefitHome = 2;
        /**
         * 我的页面金币的模块屏蔽
         */
        @SerializedName("myAccount")
        public int myAccount = 2;
    }

    /**
     * Each flag here is handed to checkNormalState as showVip. Under a restrictive vipSwitch a
     * feature stays usable only when its flag is 2, which is the default.
     */
    public static class VipInfo {
        /**
         * vip 中心开关
         */
        @SerializedName("myHome")
        public int myHome = 2;
        /**
         * 我的账户模块
         */
        @SerializedName("myAccount")
        public int myAccount = 2;
        /**
         * 下载
         */
        @SerializedName("download")
        public int download = 2;
        /**
         * 去除广告
         */
        @SerializedName("adFree")
        public int adFree = 2;
        /**
         * 划屏
         */
        @SerializedName("slide")
        public int slide = 2;
        /**
         * 抽奖
         */
        @SerializedName("raffle")
        public int raffle = 2;
        /**
         * 阅读
         */
        @SerializedName("read")
        public int read = 2;
        /**
         * 自动阅读
         */
        @SerializedName("autoRead")
        public int autoRead;

        /**
         * 忽略广告的弹框
         */
        @SerializedName("adFreePop")
        public int adFreePop = 2;
    }

    /**
     * 2-关闭状态(屏蔽)
     */
    public boolean isBenefitTabHide() {
        // Example: coinsSwitch 2 with benefitHome 1 gives true; coinsSwitch 0 (the default), 1, or
        // a null coinsInfo always gives false.
        if (coinsSwitch == 2 && coinsInfo != null) {
            if (coinsInfo.benefitHome == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 2-关闭状态(屏蔽)
     */
    public boolean isCoinGroupShow() {
        // Hides the group only when all three hold: coinsSwitch is 2, coinsInfo is present and
        // myAccount is 1.
        if (coinsSwitch == 2 && coinsInfo != null) {
            if (coinsInfo.myAccount == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 1-开启状态(非屏蔽)
     */
    public boolean isCoinsRecharge() {
        // coinsSwitch has no initializer, so when the key is missing this returns false.
        return coinsSwitch == 1;
    }

    /**
     * 2-关闭状态(屏蔽)
     */
    public boolean isEarnCoinEnable() {
        if (coinsSwitch == 2 && coinsInfo != null) {
            if (coinsInfo.gainCoins == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 忽略广告的弹框是否显示
     */
    public boolean isIgnoreAdVipShow(boolean isNormalVip) {
        // Like the other VIP queries, this needs vipInfo to be non-null; a config parsed without
        // vipInfo throws NullPointerException here.
        return checkNormalState(isNormalVip, vipInfo.adFreePop);
    }

    /**
     * vip下去除广告是否可用
     */
    public boolean isNormalAdFreeVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.adFree);
    }

    /**
     * vip下下载是否可用
     */
    public boolean isNormalDownloadVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.download);
    }

    /**
     * vip下我的账户是否可用
     */
    public boolean isNormalMyAccountVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.myAccount);
    }

    /**
     * vip下我的页面是否可用
     */
    public boolean isNormalMyPageVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.myHome);
    }

    /**
     * vip下抽奖是否可用
     */
    public boolean isNormalRaffleVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.raffle);
    }

    /**
     * vip下阅读是否可用
     */
    public boolean isNormalReadVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.read);
    }

    /**
     * 充值是否可用
     * 1-开启状态(非屏蔽)
     */
    public boolean isNormalRecharge() {
        return rechargeSwitch == 1;
    }

    /**
     * vip下划屏是否可用
     */
    public boolean isNormalSlideVip(boolean isNormalVip) {
        return checkNormalState(isNormalVip, vipInfo.slide);
    }

    /**
     * 2-关闭状态(屏蔽)
     */
    public boolean isReadCoinShow() {
        if (coinsSwitch == 2 && coinsInfo != null) {
            if (coinsInfo.read == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 2-关闭状态(屏蔽)
     */
    public boolean isReadTimeShow() {
        if (coinsSwitch == 2 && coinsInfo != null) {
            if (coinsInfo.bookShelfRead == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查状态
     */
    private boolean checkNormalState(boolean isNormalVip, int showVip) {
        // With vipSwitch 2 a normal VIP always passes and other users pass only if showVip is 2.
        // With vipSwitch 3 everyone needs showVip 2. Any other value, including the default 1,
        // passes. Example: vipSwitch 3, isNormalVip true, adFree 1 gives false.
        if (vipSwitch == 2) {
            if (isNormalVip) {
                return true;
            } else return showVip == 2;
        } else if (vipSwitch == 3) {
            return showVip == 2;
        }
        return true;
    }

    public boolean isShowIgnoreAdDlg() {
        return adFreeSwitch == 1;
    }

    /**
     * 2-关闭状态(屏蔽)
     */
    public boolean isSingInShow() {
        // Same rule as the other coin queries: false only for coinsSwitch 2, a non-null coinsInfo
        // and bookShelfSign 1.
        if (coinsSwitch == 2 && coinsInfo != null) {
            if (coinsInfo.bookShelfSign == 1) {
                return false;
            }
        }
        return true;
    }
}
