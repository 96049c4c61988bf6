/*
 * Holds a reading task response parsed with Gson: a top-level daily reading figure, a
 * watched-video flag and a nested ReadAgeBean with coin totals, progress counts, status values and
 * a list of ListBean steps. Every field takes its value from the JSON key in its @SerializedName,
 * and values missing from the JSON stay 0 or null.
 */
package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadTaskBean {

    /**
     * Null when the response has no readAge object, so the result of getReadAge must be checked
     * before its fields are read.
     */
    @SerializedName("readAge")
    private ReadAgeBean readAge;
    /**
     * The top level and ReadAgeBean each carry a dailyReadAge under the same key name at different
     * nesting levels; the two values are kept apart and neither is copied into the other.
     */
    @SerializedName("dailyReadAge")
    private int dailyReadAge;

    /**
     * Held as an int, exactly as it arrives in the JSON.
     */
    @SerializedName("isWatchedVideo")
    private int isWatchedVideo;


    public int getDailyReadAge() {
        return dailyReadAge;
    }

    public void setDailyReadAge(int dailyReadAge) {
        this.dailyReadAge = dailyReadAge;
    }

    public int getIsWatchedVideo() {
        return isWatchedVideo;
    }

    public void setIsWatchedVideo(int isWatchedVideo) {
        this.isWatchedVideo = isWatchedVideo;
    }

    public ReadTaskBean.ReadAgeBean getReadAge() {
        return readAge;
    }

    public void setReadAge(ReadTaskBean.ReadAgeBean readAge) {
        this.readAge = readAge;
    }


    /**
     * Nested task details with plain fields and setters and no checks, so relations such as
     * doneTimes against maxTimes, or gotCoins against totalCoins, hold only as far as the JSON
     * keeps them.
     */
    public static class ReadAgeBean {

        @SerializedName("displayName")
        private String displayName;
        @SerializedName("maxCoins")
        private int maxCoins;


        @SerializedName("maxTimes")
        private int maxTimes;
        @SerializedName("doneTimes")
        private int doneTimes;

        @SerializedName("totalCoins")
        private int totalCoins;
        @SerializedName("gotCoins")
        private int gotCoins;
        @SerializedName("canGetCoins")
        private int canGetCoins;
        /**
         * The annotation value must match the incoming key exactly as it is spelled here, or Gson
         * leaves the field at 0.
         */
        @SerializedName("isRewared")
        private int isRewared;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private int status;
        @SerializedName("desc")
        private String desc;
        @SerializedName("rewardTimes")
        private int rewardTimes;

        @SerializedName("type")
        private int type;
        @SerializedName("id")
        private int id;
        @SerializedName("duration")
        private int duration;

        @SerializedName("limitType")
        private int limitType;
        @SerializedName("dailyReadAge")
        private int dailyReadAge;//当天阅读时长
        /**
         * Step entries for this task; null when the key is missing from the JSON.
         */
        @SerializedName("list")
        private List<ReadAgeBean.ListBean> list;

        /**
         * Boxes the int field into an Integer, so the result is never null; passing a null Integer
         * to the setter throws NullPointerException on unboxing. getIsRewared and getStatus, with
         * their setters, behave the same way.
         */
        public Integer getCanGetCoins() {
            return canGetCoins;
        }

        public void setCanGetCoins(Integer canGetCoins) {
            this.canGetCoins = canGetCoins;
        }

        public Integer getIsRewared() {
            return isRewared;
        }

        public void setIsRewared(Integer isRewared) {
            this.isRewared = isRewared;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public int getMaxCoins() {
            return maxCoins;
        }

        public int getMaxTimes() {
            return maxTimes;
        }

        public void setMaxTimes(int maxTimes) {
            this.maxTimes = maxTimes;
        }

        public int getDoneTimes() {
            return doneTimes;
        }

        public void setDoneTimes(int doneTimes) {
            this.doneTimes = doneTimes;
        }

        public void setMaxCoins(int maxCoins) {
            this.maxCoins = maxCoins;
        }


        public int getTotalCoins() {
            return totalCoins;
        }

        public void setTotalCoins(int totalCoins) {
            this.totalCoins = totalCoins;
        }

        public int getGotCoins() {
            return gotCoins;
        }

        public void setGotCoins(int gotCoins) {
            this.gotCoins = gotCoins;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {

            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getLimitType() {
            return limitType;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public int getDailyReadAge() {
            return dailyReadAge;
        }

        public void setDailyReadAge(int dailyReadAge) {
            this.dailyReadAge = dailyReadAge;
        }


        public List<ReadAgeBean.ListBean> getList() {
            return list;
        }

        public void setList(List<ReadAgeBean.ListBean> list) {
            this.list = list;
        }

        public int getRewardTimes() {
            return rewardTimes;
        }

        public void setRewardTimes(int rewardTimes) {
            this.rewardTimes = rewardTimes;
        }

        /**
         * One step of the task list, with coins, duration and several status codes; type and
         * amount have getters but no setters, so only parsing fills them.
         */
        public static class ListBean {

            @SerializedName("coins")
            private int coins;
            @SerializedName("duration")
            private int duration;
            @SerializedName("status")
            private int status;
            @SerializedName("isRewared")
            private int isRewared;
            @SerializedName("fstatus")
            private int fstatus;
            @SerializedName("type")
            private int type;
            @SerializedName("amount")
            private int amount;

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getIsRewared() {
                return isRewared;
            }

            public void setIsRewared(int isRewared) {
                this.isRewared = isRewared;
            }

            public int getFstatus() {
                return fstatus;
            }

            public void setFstatus(int fstatus) {
                this.fstatus = fstatus;
            }

            public int getType() {
                return type;
            }

            public int getAmount() {
                return amount;
            }

            /**
             * Leaves out type and amount, so log output built from this string does not show them.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "coins=" + coins +
                        ", duration=" + duration +
                        ", status=" + status +
                        ", isRewared=" + isRewared +
                        ", fstatus=" + fstatus +
                        '}';
            }
        }
    }
}
