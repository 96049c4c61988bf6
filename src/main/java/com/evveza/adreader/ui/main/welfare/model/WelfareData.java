/*
 * Gson model of the welfare-centre response, which WelfarePresenter builds from the API's data
 * field. It groups the user record, VIP status, a benefit tip, retention content (banner,
 * text-chain and matrix lists), a minimum cost and a table of page URLs. Every field is bound to
 * its JSON key by @SerializedName, so changing a key string stops that field from being filled.
 * Keys missing from the payload leave objects and strings null and ints 0, so check nested objects
 * before reading through them.
 */
package com.evveza.adreader.ui.main.welfare.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WelfareData {

    //用户信息
    @SerializedName("uc")
    public UserInfo userInfo;

    /**
     * Key "ads" maps to VipStatus; "act" below maps to Benefit, which in turn wraps VipTips.
     */
    @SerializedName("ads")
    public VipStatus adsInfo;

    @SerializedName("act")
    public Benefit activityInfo;

    //回流
    @SerializedName("retent")
    public Retention2 retention;

    /**
     * Plain int: an absent or null "minCost" reads as 0, which cannot be told apart from a real
     * zero.
     */
    @SerializedName("minCost")
    public int minCost;

    @SerializedName("urls")
    public UrlConfig urls;

    /**
     * Page links keyed by purpose. Each is kept as the raw string sent, and is null when its key
     * is missing.
     */
    public static class UrlConfig {
        @SerializedName("login")
        public String loginUrl;
        @SerializedName("bindPhone")
        public String bindPhoneUrl;
        @SerializedName("account")
        public String accountUrl;
        @SerializedName("recharge")
        public String rechargeUrl;
        @SerializedName("vip")
        public String vipUrl;
        @SerializedName("sex")
        public String sexUrl;
        @SerializedName("coinVipPop")
        public String coinVipPopUrl;
        @SerializedName("problemList")
        public String problemListUrl;
        @SerializedName("coins")
        public String coinsUrl;
        @SerializedName("withdraw")
        public String withdrawUrl;
        @SerializedName("withdrewOrders")
        public String withdrewOrdersUrl;
        @SerializedName("cancelAccount")
        public String cancelAccountUrl;
        @SerializedName("abandonCancelAccount")
        public String abandonCancelAccountUrl;
        @SerializedName("feedback")
        @Deprecated
        public String feedbackUrl;
        @SerializedName("about")
        public String aboutUrl;
        @SerializedName("bookSharePage")
        public String bookSharePageUrl;
        @SerializedName("notice")
        public String notice;

    }

    /**
     * The three retention sections share one shape: id, name, displayName and a list of items.
     * Every item class (MatrixItem, TextChainItem, BannerItem) carries the same nine keys.
     */
    public static class Retention2 {
        @SerializedName("banner")
        public Banner2 banner;
        @SerializedName("textChain")
        public TextChain textChain;
        @SerializedName("matrix")
        public Matrix2 matrix;

        public static class Matrix2 {
            @SerializedName("id")
            public int matrixId;
            @SerializedName("name")
            public String matrixName;
            @SerializedName("displayName")
            public String matrixDisplayName;
            /**
             * Boxed Boolean, so a missing key gives null rather than false; unboxing it directly
             * would throw a NullPointerException.
             */
            @SerializedName("hasMore")
            public Boolean hasMore;
            /**
             * The list is null, not empty, when "list" is absent, so iterate only after a null
             * check.
             */
            @SerializedName("list")
            public List<MatrixItem> items;

            public static class MatrixItem {
                @SerializedName("id")
                public int itemId;
                @SerializedName("adsPosId")
                public int adsPosId;
                @SerializedName("style")
                public int style;
                @SerializedName("displayName")
                public String displayName;
                @SerializedName("description")
                public String description;
                @SerializedName("imageUrl")
                public String imageUrl;
                @SerializedName("jumpUrl")
                public String jumpUrl;
                @SerializedName("hash")
                public String hash;
                @SerializedName("action")
                public String action;
            }
        }

        public static class TextChain {
            @SerializedName("id")
            public int chainId;
            @SerializedName("name")
            public String chainName;
            @SerializedName("displayName")
            public String chainDisplayName;
            @SerializedName("list")
            public List<TextChainItem> items;

            public static class TextChainItem {
                @SerializedName("id")
                public int itemId;
                @SerializedName("adsPosId")
                public int adsPosId;
                @SerializedName("style")
                public int style;
                @SerializedName("displayName")
                public String displayName;
                @SerializedName("description")
                public String description;
                @SerializedName("imageUrl")
                public String imageUrl;
                @SerializedName("jumpUrl")
                public String jumpUrl;
                @SerializedName("hash")
                public String hash;
                @SerializedName("action")
                public String action;
            }
        }

        public static class Banner2 {
            @SerializedName("id")
            public int bannerId;
            @SerializedName("name")
            public String bannerName;
            @SerializedName("displayName")
            public String bannerDisplayName;
            @SerializedName("list")
            public List<BannerItem> items;

            public static class BannerItem {
                @SerializedName("id")
                public int itemId;
                @SerializedName("adsPosId")
                public int adsPosId;
                @SerializedName("style")
                public int style;
                @SerializedName("displayName")
                public String displayName;
                @SerializedName("description")
                public String description;
                @SerializedName("imageUrl")
                public String imageUrl;
                @SerializedName("jumpUrl")
                public String jumpUrl;
                @SerializedName("hash")
                public String hash;
                @SerializedName("action")
                public String action;
            }
        }
    }

    /**
     * Uses the same keys and nesting as UserCenter, including the capitalized "User" key, but is
     * declared as its own class tree.
     */
    public static class UserInfo {
        @SerializedName("User")
        public User user;

        @SerializedName("dailyReadage")
        public int dailyReadage;

        @SerializedName("dailyMsg")
        public String dailyMsg;

        @SerializedName("totalMsg")
        public String totalMsg;

        public static class User {
            @SerializedName("id")
            public int userRowId;
            @SerializedName("userId")
            public String userId;
            @SerializedName("phone")
            public String phone;
            @SerializedName("token")
            public String token;
            @SerializedName("deviceId")
            public String deviceId;
            @SerializedName("wechatId")
            public String wechatId;
            @SerializedName("wechatNickName")
            public String wechatNickName;
            @SerializedName("wechatImage")
            public String wechatImage;
            @SerializedName("nickName")
            public String nickName;
            @SerializedName("image")
            public String image;
            @SerializedName("status")
            public int status;
            @SerializedName("sex")
            public int sex;
            @SerializedName("createTime")
            public String createTime;
            @SerializedName("updateTime")
            public String updateTime;
            @SerializedName("isBind")
            public int isBind;

            /**
             * amount and coins are ints and read as 0 when acctInfo lacks them.
             */
            @SerializedName("acctInfo")
            public AccountBalance acctInfo;

            public static class AccountBalance {
                @SerializedName("amount")
                public int amount;
                @SerializedName("coins")
                public int coins;
            }
        }
    }

    public static class VipStatus {
        /**
         * readVipStatus is an int code; the two end times stay as the strings sent and are not
         * parsed here.
         */
        @SerializedName("readVipStatus")
        public int readVipStatus;
        @SerializedName("readVipEndTime")
        public String readVipEndTime;
        @SerializedName("allVipEndTime")
        public String allVipEndTime;

    }

    public static class Benefit {
        /**
         * The tip sits one level down, under "act" then "benefit", so reading it needs both
         * activityInfo and tips to be non-null.
         */
        @SerializedName("benefit")
        public VipTips tips;
    }

    public static class VipTips {
        /**
         * Text and target for the tip's button; btnJumpUrl is a raw string and is null when
         * absent.
         */
        @SerializedName("tipsText")
        public String tipsText;
        @SerializedName("btnText")
        public String btnText;
        @SerializedName("btnJumpUrl")
        public String btnJumpUrl;
    }
}
