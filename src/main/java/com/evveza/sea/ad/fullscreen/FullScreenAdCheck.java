/*
 * Decides which of a new native ad and a reserved ad to keep: it resets the loser and keeps the
 * other. The kept ad is set to use state 2 only when it is the last ad, its full-screen mode is 2,
 * and siteId is 15.
 */
package com.evveza.sea.ad.fullscreen;

import com.evveza.common.YYLog;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

public class FullScreenAdCheck {


    /**
     * 判断是否预缓存
     */
    public static void check(NativeAdDelegate newAd, TemplateRenderer reservedAd, int siteId, boolean isLastAd) {
        // On a hit, this also stores the new ad's rank in its minPrice, the same field read from
        // the reserved ad below.
        int newAdRank = AdRankConfig.getInstance().getPriorityRank(newAd);
        // With nothing reserved, the new ad is kept unchanged unless it qualifies for use state 2.
        if (reservedAd == null) {
            if (isLastAd && FullScreenAdPolicy.getFullScreenMode(newAd) == 2 && siteId == 15) {
                YYLog.logD("CheckFullScreen", "新广告设置为马上执行");
                newAd.setUseState(2);
            } else {
                YYLog.logD("CheckFullScreen", "新广告不满足马上执行，缓存新广告");
            }
            return;
        }

        // 旧广告的广告商满足条件且命中预算排序，新广告的广告商不满足时，保留旧广告
        if (FullScreenManager.getInstance().isCpBlocked(reservedAd.getInfo().getCp())
                && AdRankConfig.getInstance().isPriorityRanked((NativeAdDelegate) reservedAd)
                && !FullScreenManager.getInstance().isCpBlocked(newAd.getInfo().getCp())) {
            YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足");
            if (isLastAd && FullScreenAdPolicy.getFullScreenMode(reservedAd) == 2 && siteId == 15) {
                YYLog.logD("CheckFullScreen", "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                reservedAd.setUseState(2);
            }

            newAd.reset();
            return;
        }

        // Example with priority ranking on: a new rank of 0 against a reserved 2 keeps the new ad;
        // equal ranks keep the reserved one.
        int reservedAdRank = reservedAd.getInfo().getAdState().minPrice;
        YYLog.logD("CheckFullScreen", "新广告层级：" + newAdRank + " 旧广告层级：" + reservedAdRank);
        // 如果新广告是更高优先级，则缓存新广告
        // With ranking off the rank is 0 and says nothing; when on, 0 is the top of the order.
        if (AdRankConfig.getInstance().isPriorityType() && newAdRank < reservedAdRank) {
            // 缓存新广告，丢弃老广告
            YYLog.logD("CheckFullScreen", "缓存新广告，旧广告重置");
            // Use state 1 marks the new ad as the one held in reserve.
            newAd.setUseState(1);

            reservedAd.reset();
            if (isLastAd && FullScreenAdPolicy.getFullScreenMode(newAd) == 2 && siteId == 15) {
                YYLog.logD("CheckFullScreen", "新广告设置为马上执行");
                newAd.setUseState(2);
            }
        } else {
            // 丢弃新广告，保留老广告
            YYLog.logD("CheckFullScreen", "保留旧广告，过滤新广告，预算排序");
            newAd.reset();
            // The kept reserved ad is given position 15 and type 4 before the immediate-use check.
            reservedAd.setReservedPosition(15);
            reservedAd.setType(4);
            if (isLastAd && FullScreenAdPolicy.getFullScreenMode(reservedAd) == 2 && siteId == 15) {
                YYLog.logD("CheckFullScreen", "旧广告设置为马上执行");
                reservedAd.setUseState(2);
            }
        }
    }

}
