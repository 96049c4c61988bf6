package com.evveza.adreader.bean.chapter;

/**
 * Pay state of a chapter the server would not hand out: price and the user's balance, the recharge
 * and VIP urls, the video and super unlock offers (unlockPer chapters a video, unlockUsed of
 * unlockTotal used), and the part of the text that may be shown.
 */
public class DLChapterPayInfo {

    private int chapterId;
    private String title;
    private String content;
    private String preChapterId;
    private String nextChapterId;
    private int price;
    private int balance;
    private int isFee;
    private int isLocked;
    private int isVipFree;
    private int isOpenVideo;
    private int isSuperUnlock;
    private int unlockPer;
    private int unlockTotal;
    private int unlockUsed;
    private String rechargeUrl;
    private String vipUrl;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPreChapterId() {
        return preChapterId;
    }

    public void setPreChapterId(String preChapterId) {
        this.preChapterId = preChapterId;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public int getPrice() {
        return price;
    }

    public int getBalance() {
        return balance;
    }

    public int getIsFee() {
        return isFee;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public int getIsOpenVideo() {
        return isOpenVideo;
    }

    public void setIsOpenVideo(int isOpenVideo) {
        this.isOpenVideo = isOpenVideo;
    }

    public int getIsSuperUnlock() {
        return isSuperUnlock;
    }

    public void setIsSuperUnlock(int isSuperUnlock) {
        this.isSuperUnlock = isSuperUnlock;
    }

    public int getUnlockPer() {
        return unlockPer;
    }

    public void setUnlockPer(int unlockPer) {
        this.unlockPer = unlockPer;
    }

    public int getUnlockTotal() {
        return unlockTotal;
    }

    public int getUnlockUsed() {
        return unlockUsed;
    }

    public String getRechargeUrl() {
        return rechargeUrl;
    }

    public String getVipUrl() {
        return vipUrl;
    }
}
