/*
 * Holds two reading flags that are fixed at construction, plus a public flipPageRemoveAd flag that
 * starts as false.
 */
package com.evveza.sea.ad.config.reward;

public class ReadFlags {
    private boolean skipToNextPage;
    private boolean removeAd;
    /**
     * Public and non-final, unlike the other two flags, so callers can change it after
     * construction. The two-argument constructor leaves it false.
     */
    public boolean flipPageRemoveAd = false;

    public ReadFlags(boolean skipToNextPage, boolean removeAd) {
        this.skipToNextPage = skipToNextPage;
        this.removeAd = removeAd;
    }

    public boolean isRemoveAd() {
        return removeAd;
    }

    public boolean isSkipToNextPage() {
        return skipToNextPage;
    }

    public ReadFlags(boolean skipToNextPage, boolean removeAd, boolean flipPageRemoveAd) {
        this.skipToNextPage = skipToNextPage;
        this.removeAd = removeAd;
        this.flipPageRemoveAd = flipPageRemoveAd;
    }
}
