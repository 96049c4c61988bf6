/*
 * Holds bidding state in two static maps: one of registered BidResult beans keyed by site id, and
 * one of BidReport configs keyed by ad identifier. setBiddingReportConfig replaces that config map
 * as a whole. getReportBean reads the config map through shouldReportBidding, computeWinPrice,
 * getBiddingRate and getReportedWinAd. Each of these looks up the same config and falls back to a
 * default when it is absent. So configs must be set before getReportBean is called, or it returns
 * only the bidder's own price and flag.
 */
package com.evveza.sea.ad.bidding;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYLog;
import com.evveza.sea.ad.report.bid.BidReport;
import com.evveza.sea.ad.report.bid.BidResult;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * 竞价工具类
 */
public class BiddingManager {

    /**
     * 参与竞价成员，按广告位注册
     */
    static HashMap<Integer, BidResult> siteBeans = new HashMap<>();

    /**
     * 竞价上报配置项
     */
    static HashMap<String, BidReport> reportConfigs = new HashMap<>();

    /**
     * 注册一个参与竞价的成员，指定成员当前的站位，广告Id，价格等参数
     *
     * @param siteId 广告位ID
     * @param price  指定广告价格
     * @param ad     参与竞价的广告Id
     */

    public static void registerSiteAd(int siteId, int price, String ad) {
        // Each call replaces any earlier registration for the same siteId, because put overwrites;
        // the site id itself is not stored in the bean.
        BidResult siteBean = new BidResult();
        siteBean.setPrice(price);
        siteBean.setWinAd(ad);
        String msg = "添加某一场景使用广告，当前场景广告位: " + siteId + " 广告价格: " + price + " 广告商: " + ad;
        siteBeans.put(siteId, siteBean);
    }

    /**
     * @param siteId key (场景的Id值)
     */
    public static BidResult getSiteBean(int siteId) {
        // Returns null when nothing was registered for siteId.
        return siteBeans.get(siteId);
    }

    /**
     * 对报上来的竞价结果进行解析
     *
     * @param biddingPrice 竞价的价格
     * @param biddingAd    竞价的广告标识ID
     */
    public static @NotNull
    BidResult getReportBean(int biddingPrice, String biddingAd, int winPrice, String winAd, boolean isBidding) {
        // Starts from the bidder's own price and bidding flag; these stay unchanged when sampling
        // fails or winAd is null or empty.
        BidResult siteBean = new BidResult();
        siteBean.setPrice(biddingPrice);
        siteBean.setBidding(isBidding);
        // Sampling draws a new random value on every call, so two calls with the same arguments
        // can return different beans.
        boolean isReportGdt = shouldReportBidding(biddingAd);
        YYLog.logD("GDTBidding", "biddingAd:" + biddingAd + " getReportBean 竞胜方：" + winAd + " 竞胜价格：" + winPrice + " 是否上报其他信息: " + isReportGdt);
        if (isReportGdt && !TextUtils.isEmpty(winAd)) {
            // Example: winPrice 500 with a priceFactor of 80 reports 400.
            int gdtReportPrice = computeWinPrice(biddingAd, winPrice); // 竞胜价格
            int rate = getBiddingRate(biddingAd); //系数
            // Stays empty unless the config's returnInfo is 1.
            String otherAdId = getReportedWinAd(biddingAd, winAd);
            siteBean.setPrice(gdtReportPrice);
            siteBean.setPriceFactor(rate);
            siteBean.setWinAd(otherAdId);
        }
        YYLog.logD("GDTBidding", "biddingAd 1111 price:" + siteBean.price + " getReportBean 竞胜方：" + siteBean.winAd);
        return siteBean;
    }

    public static int computeWinPrice(String biddingAd, int winPrice) {
        // Multiplies before dividing, so integer division truncates only once: winPrice 199 with
        // factor 50 gives 99; very large products overflow int.
        BidReport bidReport = reportConfigs.get(biddingAd);
        if (bidReport == null) {
            return winPrice;
        } else {
            return winPrice * bidReport.priceFactor / 100;
        }
    }

    /**
     * Returns 0 when biddingAd has no config, otherwise the raw percentage factor.
     */
    public static int getBiddingRate(String biddingAd) {
        BidReport bidReport = reportConfigs.get(biddingAd);
        if (bidReport == null) {
            return 0;
        } else {
            return bidReport.priceFactor;
        }
    }

    /**
     * winAd is passed through only when returnInfo equals exactly 1; any other value or a missing
     * config yields an empty string.
     */
    public static String getReportedWinAd(String biddingAd, String winAd) {
        BidReport bidReport = reportConfigs.get(biddingAd);
        if (bidReport == null) {
            return "";
        } else {
            if (bidReport.returnInfo == 1) {
                return winAd;
            } else {
                return "";
            }
        }
    }

    /**
     * Passes with a probability of samplingRatio percent: nextInt(100)+1 ranges over 1..100, so a
     * ratio of 30 passes for values 1..30, 100 or more always passes, and 0 or less never does.
     */
    public static boolean shouldReportBidding(String biddingAd) {
        if (!reportConfigs.containsKey(biddingAd)) {
            return false;
        }
        BidReport bidReport = reportConfigs.get(biddingAd);
        // A key that is present but mapped to null also ends up returning false.
        if (bidReport != null) {
            if (bidReport.samplingRatio > 0) {
                Random random = new Random();
                int value = random.nextInt(100) + 1;
                String msg = "isControlBiddingAd 333 随机值: " + value + " 配置抽样: " + bidReport.samplingRatio;
                return value <= bidReport.samplingRatio;
            } else {
                return false;
            }
        }

        return false;
    }

    public static void setBiddingReportConfig(List<BidReport> bidReports) {
        // Clearing first means null or an empty list removes all configs; a later entry with the
        // same identify overwrites an earlier one.
        reportConfigs.clear();
        if (bidReports == null) {
            return;
        }
        for (BidReport bidReport : bidReports) {
            // The key is identify, which has to equal the biddingAd strings passed to the lookups
            // above.
            reportConfigs.put(bidReport.identify, bidReport);
        }
        String msg = "setBiddingReportConfig: " + new Gson().toJson(reportConfigs);
    }
}
