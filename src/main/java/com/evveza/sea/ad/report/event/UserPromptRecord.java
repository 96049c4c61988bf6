/*
 * Per-user record of a date string and two counters, times and promptTimes, with plain getters and
 * setters. Nothing here compares dates or resets the counters, and date holds whatever string the
 * caller supplies.
 */
package com.evveza.sea.ad.report.event;

import com.google.gson.annotations.SerializedName;

public class UserPromptRecord {
    @SerializedName("userId")
    public String userId;
    @SerializedName("date")
    public String date;
    @SerializedName("times")
    public int times;
    @SerializedName("promptTimes")
    public int promptTimes;

    public String getDate() {
        return date;
    }

    public int getPromptTimes() {
        return promptTimes;
    }

    public int getTimes() {
        return times;
    }

    public String getUserId() {
        return userId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPromptTimes(int promptTimes) {
        this.promptTimes = promptTimes;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
