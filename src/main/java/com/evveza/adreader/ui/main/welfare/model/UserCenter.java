/*
 * Gson model of a user-centre payload: a user record with its account balance, plus daily reading
 * figures and messages, each mapped by exact JSON key through @SerializedName. It has the same
 * shape as WelfareData.UserInfo.
 */
package com.evveza.adreader.ui.main.welfare.model;

import com.google.gson.annotations.SerializedName;

public class UserCenter{

    /**
     * The key is "User" with a capital U; a lowercase key would not match, and user would stay
     * null.
     */
    @SerializedName("User")
    public UserDetailInfo user;

    @SerializedName("dailyReadage")
    public int dailyReadage;

    @SerializedName("dailyMsg")
    public String dailyMsg;

    @SerializedName("totalMsg")
    public String totalMsg;

    public static class UserDetailInfo {
        /**
         * Numeric "id" and string "userId" are separate fields. Keys absent from the JSON leave
         * ints at 0 and strings at null.
         */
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

        @SerializedName("acctInfo")
        public AccountBalanceInfo acctInfo;

        public static class AccountBalanceInfo {
            @SerializedName("amount")
            public int amount;
            @SerializedName("coins")
            public int coins;
        }
    }
}
