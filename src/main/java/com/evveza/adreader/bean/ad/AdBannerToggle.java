package com.evveza.adreader.bean.ad;

/**
 * Shelf banner switch: adType 1 shows the recommend banner.
 */
public class AdBannerToggle {

    private int adType;

    public int getAdType() {
        return adType;
    }
}
