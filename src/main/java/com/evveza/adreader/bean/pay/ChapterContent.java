/*
 * Holds one chapter's text and title, its previous and next chapter ids, and lock and VIP flags.
 * Setters store raw strings, while the content and title getters pass them through
 * LanguageUtil.getRealStr, so a returned value can differ from the stored one.
 */
package com.evveza.adreader.bean.pay;

import com.evveza.common.util.LanguageUtil;

public class ChapterContent {
    private String content;
    private int isLocked;
    private String nextChapterId;
    private String previousChapterId;
    private String title;
    private boolean vip;

    /**
     * The conversion runs on every call rather than once when the value is set, so repeated reads
     * repeat the work.
     */
    public String getContent() {
        return LanguageUtil.getRealStr(content);
    }

    public int getIsLocked() {
        return isLocked;
    }

    public String getNextChapterId() {
        return nextChapterId;
    }

    public String getPreviousChapterId() {
        return previousChapterId;
    }

    public String getTitle() {
        return LanguageUtil.getRealStr(title);
    }

    public boolean isVip() {
        return vip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setNextChapterId(String nextChapterId) {
        this.nextChapterId = nextChapterId;
    }

    public void setPreviousChapterId(String previousChapterId) {
        this.previousChapterId = previousChapterId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
