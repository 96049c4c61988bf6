package app.pdd.adapter;

import com.evveza.sea.ad.cache.AdStateStore;

import app.ad.feed.AdModelBase;
import app.ad.splash.AdSourceBase;
import adsdk.mediation.api.core.config.ChannelRates;
import app.ad.nativead.AdObject;

public class PddNativeAdapter extends AdModelBase {
    @Override
    public int getAdType() {
        return nativeAd.getAdType();
    }

    @Override
    public int getEcpm() {
        return nativeAd.getEcpm();
    }

    @Override
    public int getAdStyle() {
        return nativeAd.getAdStyle();
    }

    @Override
    public boolean hasEcpm() {
        return nativeAd.getEcpm() > 0;
    }

    @Override
    public String getDesc() {
        return nativeAd.getDesc();
    }

    @Override
    public boolean isBidding() {
        return nativeAd.isBidding();
    }

    @Override
    public String getAdId() {
        return nativeAd.getId();
    }

    @Override
    public boolean isPdd() {
        return nativeAd == null ? false : "pdd".equals(nativeAd.getSource());
    }

    @Override
    public float getWidthRatio() {
        if (nativeAd == null)
            return 1.0F;

        return "pdd".equals(nativeAd.getSource()) ? 0.74F : 1.0F;
    }

    @Override
    public float getHeightRatio() {
        if (nativeAd == null)
            return 1.0F;

        return "pdd".equals(nativeAd.getSource()) ? 0.75F : 1.0F;
    }

    @Override
    public float getPriceRatio() {
        if (nativeAd == null || !"pdd".equals(nativeAd.getSource()))
            return 1.0F;
        float f = ChannelRates.getRate(nativeAd.getSource());
        // no configured rate for this source, use the stored default
        if (0.0F == f) {
            f =  AdStateStore.getDefaultPriceRatio();
        }

        return f;
    }

    @Override
    public void bindNativeAd(AdObject ad) {
        super.bindNativeAd(ad);
        if (ad == null) {
            return;
        }
        int nativeRate = ad.getEcpm();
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
