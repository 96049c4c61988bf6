/*
 * Mirrors the native adapter on the bidding side by reporting "pdd"-specific width and height
 * ratios of 0.74 and 0.75. Its price ratio comes from the stored per-source percent, with
 * getEcpmRate as the fallback when that percent is zero. Binding an ad sets rateScale to one tenth
 * of a positive bid price.
 */
package app.pdd.bidding;

import app.ad.splash.AdSourceBase;
import app.ad.prefs.AdPercentStore;
import app.ad.nativead.AdObject;

public class PddBiddingAdapter extends AdSourceBase {
    public float getWidthRatio() {
        if (nativeAd == null)
            return 1.0F;

        return "pdd".equals(nativeAd.getSourceKey()) ? 0.74F : 1.0F;
    }

    public boolean isPdd() {
        return nativeAd == null ? false : "pdd".equals(nativeAd.getSourceKey());
    }

    public float getHeightRatio() {
        if (nativeAd == null)
            return 1.0F;

        return "pdd".equals(nativeAd.getSourceKey()) ? 0.75F : 1.0F;
    }

    public float getPriceRatio() {
        if (nativeAd == null || !"pdd".equals(nativeAd.getSourceKey()))
            return 1.0F;
        // Unbound or non-"pdd" ads already got 1.0 above, so the stored percent is only ever read
        // under the "pdd" key.
        float ratio = AdPercentStore.getPercent(nativeAd.getSourceKey());
        // no configured rate for this source, use the bid params' ecpm ratio
        if (0.0F == ratio) {
            ratio = getEcpmRate();
        }

        return ratio;
    }

    @Override
    public void bindNativeAd(AdObject ad) {
        super.bindNativeAd(ad);
        int nativeRate = ad.getBidPrice();
        if (nativeRate <= 0) {
            return;
        }
        this.rateScale = (float) nativeRate * 0.1F;
        if (ad instanceof AdSourceBase) {
            if (this.rateScale <= 0.0F) {
                this.rateScale = 1.0F;
            }
        }

    }
}
