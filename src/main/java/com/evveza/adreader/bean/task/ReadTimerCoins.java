package com.evveza.adreader.bean.task;

/**
 * Coins given today by the read timer: the day (yyyy-MM-dd), the user and how many times.
 */
public class ReadTimerCoins {

    private String date;
    private String userId;
    private int sentTimes;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSentTimes() {
        return sentTimes;
    }

    public void setSentTimes(int sentTimes) {
        this.sentTimes = sentTimes;
    }
}
