/*
 * Event carrying ad content of any type, a flag for removing the ad and a tag.
 */
package com.evveza.adreader.service.event;

public class AdEvent {
    /**
     * Typed as Object, so receivers must cast it to the type they expect.
     */
    public Object adContent;
    private boolean removeAd;
    private String tag;

    public AdEvent(Object adContent, boolean removeAd, String tag) {
        this.adContent = adContent;
        this.removeAd = removeAd;
        this.tag = tag;
    }


    public String getTag() {
        return tag;
    }

    public boolean isRemoveAd() {
        return removeAd;
    }

    public void setRemoveAd(boolean removeAd) {
        this.removeAd = removeAd;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
