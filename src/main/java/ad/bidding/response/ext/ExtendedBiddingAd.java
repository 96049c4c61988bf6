package ad.bidding.response.ext;

import android.view.View;

import ad.bidding.response.api.BiddingAd;

/**
 * 封装拓展后的方法
 */
public interface ExtendedBiddingAd extends BiddingAd {
    /**
     * Meaning is set by implementors; no contract is given here.
     */
    int getBehavior();

    /**
     * 获取广告标志
     */
    int getBidFlag();

    /**
     * 记录广告是否曝光
     */
    void recordImpression(View rootView);

    /**
     * 广告展示次数
     * @return 广告展示次数
     */
    int getShowCount();


    /**
     * 广告点击次数
     * @return 广告点击次数
     */
    int getClickCount();

    /**
     * 流量填充的时候，为该流量拍的排名
     * @return 拍的排名，
     */
    int getBidRank();

    /**
     * 流量的分组
     * @return 流量的分组
     */
    int getBidGroup();

}
