/*
 * Holds the app configuration read by Gson, of which only the sign-in popup settings are mapped:
 * an outer object with its own id, count and interval, plus nested settings for the first cycle
 * and for the reading page. Each @SerializedName ties a field to its JSON key, so a field can be
 * renamed freely, while a changed key no longer reads the old JSON. The outer class and every
 * nested class implement Serializable, which Java serialization needs for each object in the tree.
 */
package com.evveza.adreader.ui.main.welfare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppCfgData implements Serializable {
    /**
     * Null when the JSON has no such key, and the getter returns that null as is.
     */
    @SerializedName("sevenSignPopUpCfg")
    private SevenSignPopUpCfg sevenSignPopUpCfg;

    public SevenSignPopUpCfg getSevenSignPopUpCfg() {
        return sevenSignPopUpCfg;
    }

    /**
     * Absent int keys stay 0 and absent objects stay null, because Gson leaves unset fields at
     * their defaults.
     */
    public static class SevenSignPopUpCfg implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("popCount")
        private int popCount;
        @SerializedName("interval")
        private int interval;

        @SerializedName("firstCyclePopup")
        private FirstSignConf firstCyclePopup;

        @SerializedName("readPageChapter")
        private ReadPageChapter readPageChapter;

        public FirstSignConf getFirstCyclePopup() {
            return firstCyclePopup;
        }

        public int getId() {
            return id;
        }

        public int getInterval() {
            return interval;
        }

        public int getPopCount() {
            return popCount;
        }

        public ReadPageChapter getReadPageChapter() {
            return readPageChapter;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setPopCount(int popCount) {
            this.popCount = popCount;
        }

        @Override
        public String toString() {
            return "SevenSignPopUpCfg{" +
                    "id=" + id +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    ", firstCyclePopup=" + firstCyclePopup +
                    ", readPageChapter=" + readPageChapter +
                    '}';
        }
    }

    public static class FirstSignConf implements Serializable {
        @SerializedName("day")
        private int day;

        @SerializedName("popCount")
        private int popCount;

        @SerializedName("interval")
        private int interval;

        /**
         * Kept as the JSON number; isAutoSign turns it into a boolean.
         */
        @SerializedName("isAutoSign")
        private int autoSign;


        public int getDay() {
            return day;
        }

        public int getInterval() {
            return interval;
        }

        /**
         * Only the exact value 1 counts as on, so 0, 2 or a missing key all give false.
         */
        public boolean isAutoSign() {
            return autoSign == 1;
        }

        public int getPopCount() {
            return popCount;
        }

        /**
         * autoSign is left out of this text, so logged output of this object never shows the
         * auto-sign flag.
         */
        @Override
        public String toString() {
            return "FirstSignConf{" +
                    "day=" + day +
                    ", popCount=" + popCount +
                    ", interval=" + interval +
                    '}';
        }
    }

    /**
     * Unlike the classes above, its fields are public and have no accessors, so callers read and
     * write them directly.
     */
    public static class ReadPageChapter implements Serializable {
        @SerializedName("dailyReadAge")
        public int dailyReadAge;
        @SerializedName("dailyShowTimes")
        public int dailyShowTimes;
        @SerializedName("interval")
        public int interval;

        @Override
        public String toString() {
            return "ReadPageChapter{" +
                    "dailyReadAge=" + dailyReadAge +
                    ", dailyShowTimes=" + dailyShowTimes +
                    ", interval=" + interval +
                    '}';
        }
    }
}
