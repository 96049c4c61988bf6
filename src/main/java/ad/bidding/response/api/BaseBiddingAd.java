/*
 * Wraps a bound AdObject as a BiddingAd, forwarding lifecycle, identity and price queries to it.
 * While no ad is bound, it returns neutral defaults instead: 0, "", false, or 1 for ratios. Prices
 * flow from getBidPrice, scaled by the BidParams ecpm ratio into getRealPrice. On a win,
 * biddingSuccess either sets the raw winning price on the ad or, when second-price pricing is on,
 * a settlement price computed from the real price. bindNativeAd must run before any method returns
 * real values, and onDestroy clears the binding again.
 */
package ad.bidding.response.api;

import com.evveza.common.YYLog;

import app.ad.api.core.AdBidFilter;
import ad.bidding.core.BidParams;
import app.ad.splash.AdSourceBase;
import app.ad.nativead.AdObject;

/**
 * 封装广告公域数据的统一调用
 */
public abstract class BaseBiddingAd implements BiddingAd {
    private static final String TAG = "ApiBaseResponse";

    /**
     * 绑定广告时由配置计算出的比例
     */
    public float rateScale = 0;

    /**
     * The wrapped ad; it is null before bindNativeAd and after onDestroy, and every method checks
     * for that first.
     */
    public AdObject nativeAd;


    /**
     * 竞价成功回调
     *
     * @param price 获得的价格
     */
    @Override
    public void biddingSuccess(int price) {
        // With no bound ad, the win is dropped and finalPrice keeps its previous value.
        if (nativeAd == null) {
            YYLog.logD(TAG, "biddingSuccess return: ");
            return;
        }
        // With second-price pricing on, the settled price from calcSecondPrice is stored in
        // finalPrice and set on the ad. Otherwise the winning price goes to the ad unchanged and
        // finalPrice is not touched.
        if (isBivalence()) {
            YYLog.logD(TAG, "isBivalence: ");
            finalPrice = calcSecondPrice(price);
            nativeAd.setPrice(finalPrice);
        } else {
            YYLog.logD(TAG, "isBivalence false");
            nativeAd.setPrice(price);
        }
    }

    /**
     * Last second-price settlement; it stays 0 until biddingSuccess runs with bivalence on.
     */
    int finalPrice;

    /**
     * 计算二价结算价格
     * @return 获得的二价数值
     */
    public int calcSecondPrice(int price) {
        if (nativeAd == null) {
            return 0;
        }
        float windPercent = getWindPercent();
        // With no competing price (zero or negative), the settlement is the real price divided by
        // windPercent. For example, a real price of 1000 with windPercent 0.8 gives 1250.
        if (price <= 0) {
            return (int) (getRealPrice() / windPercent);
        }

        float percent = getPercent();
        if (AdBidFilter.AdConfigFlags.debug) {
            if ("pdd".equals(nativeAd.getSourceKey())) {
                String pddInfo = "开始拼多多二价处理"
                        + " 拼多多报价：" + (getBidPrice())
                        + " 拼多多真实价格: " + getRealPrice()
                        + " 排名第二价格: " + price
                        + " 百分比：" + percent
                        + " windPercent："+ windPercent
                        + " 排名第二的价格："+ price
                        + " 结算价格：" + ((int) (((getRealPrice() - price) * percent + price) / windPercent));
            }else if ("meituan".equals(nativeAd.getSourceKey())) {
                String meituanInfo = "开始美团二价处理"
                        + " 美团报价：" + (getBidPrice())
                        + " mt真实价格: " + getRealPrice()
                        + " 排名第二价格: " + price
                        + " 百分比：" + percent
                        + " windPercent："+ windPercent
                        + " 排名第二的价格："+ price
                        + " 结算价格：" + ((int) (((getRealPrice() - price) * percent + price) / windPercent));
            }
        }
        // Settles between the second price and this ad's real price: the second price plus percent
        // of the gap, divided by windPercent. For example, real 1000, price 800, percent 0.5 and
        // windPercent 0.8 give (800 + 100) / 0.8 = 1125. A windPercent of 0 with a positive sum
        // yields an infinite float, which the int cast clamps to Integer.MAX_VALUE.
        percent = (getRealPrice() - price) * percent;
        return (int) (((price + percent) / windPercent));
    }

    /**
     * 获取广告源比例 用于拼多多特殊处理
     * @return 比例
     */
    public float getEcpmRate() {
        // Falls back to 1 when no ad or params are bound, so getRealPrice then equals the bid
        // price. A builder-made BidParams without setEcpmPercent returns 0 here.
        if (nativeAd == null) {
            return 1;
        }

        BidParams bidParams = nativeAd.getBidParams();
        if (bidParams == null) {
            return 1;
        }
        return bidParams.ecpmPercent;
    }

    /**
     * 获取二价处理后的结算价格
     *
     * @return 结算价格
     */
    @Override
    public int getFinalPrice() {
        return finalPrice;
    }

    /**
     * 获取广告源平台出价
     *
     * @return 获取广告源平台出价
     */
    @Override
    public int getPlatformPrice() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getPrice();
    }

    @Override
    public void biddingFail(int price, int reason, String message) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.reportEvent(price, reason, message);
    }


    @Override
    public int getBidPrice() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getBidPrice();
    }

    @Override
    public int getBidType() {
        if (nativeAd == null) {
            return 0;
        }
        // Reported as 1 for a bidding ad and 0 otherwise, including when no ad is bound.
        return nativeAd.isBidding() ? 1 : 0;
    }

    /**
     * 广告请求后 是否可以使用
     *
     * @return true 可以 false 不可以使用
     */
    @Override
    public boolean isAvailable() {
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }


    /***************************** 业务功能 *********************************/
    @Override
    public int getAdType() {
        if (nativeAd == null) {
            return 0;
        }
        return nativeAd.getAdType();
    }

    @Override
    public String getId() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getId();
    }

    /**
     * 广告源平台
     */
    @Override
    public String getPlatform() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSourceKey();
    }

    /***************************** 生命周期 方法 *****************************/

    /**
     * 广告销毁的回调
     */
    @Override
    public void onDestroy() {
        if (nativeAd == null) {
            return;
        }
        // The ad is released and the reference dropped. Later calls then take the null defaults,
        // and a second onDestroy does nothing.
        nativeAd.onDestroy();
        nativeAd = null;
    }

    @Override
    public void onPause() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onPause();
    }

    /**
     * 广告恢复的回调
     */
    @Override
    public void onResume() {
        if (nativeAd == null) {
            return;
        }
        nativeAd.onResume();
    }


    public float getPercent() {
        // Like getEcpmRate, this ratio getter and getWindPercent default to 1 when there is no ad
        // or no params; isBivalence defaults to false.
        if (nativeAd == null) {
            return 1;
        }
        BidParams bidParams = nativeAd.getBidParams();
        if (bidParams == null) {
            return 1;
        }
        return bidParams.percent;
    }

    public float getWindPercent() {
        if (nativeAd == null) {
            return 1;
        }
        BidParams bidParams = nativeAd.getBidParams();
        if (bidParams == null) {
            return 1;
        }
        return bidParams.windPercent;
    }


    public boolean isBivalence() {
        if (nativeAd == null) {
            return false;
        }
        BidParams bidParams = nativeAd.getBidParams();
        if (bidParams == null) {
            return false;
        }
        return bidParams.bivalence;
    }

    /**
     * 绑定广告并设置比例
     * @param nativeObj 广告
     */
    public void bindNativeAd(AdObject nativeObj) {
        // nativeObj must be non-null.
        this.nativeAd = nativeObj;
        // The source's ecpm ratio of the bid params.
        rateScale = getEcpmRate();
        // A zero or negative ratio, as from a missing setEcpmPercent, is replaced by 1 only for
        // AdSourceBase instances; other subclasses keep the value as read.
        if (this instanceof AdSourceBase && rateScale <= 0) {
            rateScale = 1.0f;
        }
    }

    /**
     * 获取原始来源
     *
     * @return 源
     */
    @Override
    public String getSourceName() {
        if (nativeAd == null) {
            return "";
        }
        return nativeAd.getSourceKey();
    }
    /**
     * 获取按比例计算后的价格
     * @return 按比例计算后的价格
     */
    @Override
    public int getRealPrice() {
        if (nativeAd == null) {
            return 0;
        }
        YYLog.logD("YYDspNativeAdObj", "广告商dsp"
                + nativeAd.getSourceKey()
                + " 广告返回价格:" + getBidPrice()
                +" 比例（仅拼多多二价使用）: " + getEcpmRate()
                + " 权重:" + nativeAd.getWeight() / 100.0F);
        YYLog.logD("YYDspNativeAdObj", "返回的价格：" + (int)(getBidPrice() * getEcpmRate()));
         // The real price is the bid price scaled by the ecpm ratio and truncated toward zero, for
         // example 1000 × 0.85 = 850. calcSecondPrice uses it as the top of the settlement range.
         return (int)(getBidPrice() * getEcpmRate());
   }
}
