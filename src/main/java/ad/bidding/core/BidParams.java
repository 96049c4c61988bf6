/*
 * Holds per-placement bidding settings that BaseBiddingAd reads when it settles prices: a
 * second-price ratio, a win ratio, an ecpm ratio, a request count, the place and a second-price
 * switch. Instances are made through the nested builder, and any field left unset keeps Java's
 * default of 0 or false.
 */
package ad.bidding.core;

public class BidParams {
    /**
     * 二价竞价比例
     */
    public float percent;
    /**
     * 盈亮比例
     */
    public float windPercent;
    /**
     * 请求次数
     */
    public int reqTimes;
    /**
     * 广告位信息
     */
    public int place;
    /**
     * 是否二价
     */
    public boolean bivalence;
    /**
     * 盈亮比例-ecpm
     */
    public float ecpmPercent;

    /**
     * Each setter returns the same builder so calls can be chained. Leaving windPercent unset
     * gives 0, which BaseBiddingAd.calcSecondPrice divides by.
     */
    public static class BidParamsBuilder {
        public float percent;
        public float windPercent;
        public int reqTimes;
        public int place;
        public boolean bivalence;
        public float ecpmPercent;

        public BidParamsBuilder setPercent(float percent) {
            this.percent = percent;
            return this;
        }

        public BidParamsBuilder setWindPercent(float windPercent) {
            this.windPercent = windPercent;
            return this;
        }

        public BidParamsBuilder setReqTimes(int reqTimes) {
            this.reqTimes = reqTimes;
            return this;
        }

        public BidParamsBuilder setPlace(int place) {
            this.place = place;
            return this;
        }

        public BidParamsBuilder setBivalence(boolean bivalence) {
            this.bivalence = bivalence;
            return this;
        }

        public BidParamsBuilder setEcpmPercent(float ecpmPercent) {
            this.ecpmPercent = ecpmPercent;
            return this;
        }

        /**
         * Copies the builder's current values into a fresh BidParams, so one builder can produce
         * several independent instances.
         */
        public BidParams build() {
            BidParams bidParams = new BidParams();
            bidParams.percent = percent;
            bidParams.windPercent = windPercent;
            bidParams.reqTimes = reqTimes;
            bidParams.place = place;
            bidParams.bivalence = bivalence;
            bidParams.ecpmPercent = ecpmPercent;
            return bidParams;
        }
    }
}
