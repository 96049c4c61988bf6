/*
 * Wraps one site id, which the constructor and setter take as adSite.
 */
package com.evveza.sea.ad.info;

public class SiteInfo {
    private int siteId;

    public SiteInfo(int adSite) {
        this.siteId = adSite;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int adSite) {
        this.siteId = adSite;
    }
}
