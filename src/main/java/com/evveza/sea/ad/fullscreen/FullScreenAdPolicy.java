package com.evveza.sea.ad.fullscreen;

import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

/**
 * Decides how a native ad takes part in FullScreenManager's touch rules. The modes are the click
 * modes FullScreenManager counts: 1 an area touch, 2 a full-screen touch; 0 is a plain ad. An ad
 * gets a mode only while the touch config is switched on, the day's total is not reached and its
 * network may still show one (canShowForCp).
 */
public class FullScreenAdPolicy {

    /**
     * 2 once the full-screen interval has passed (isSlideLimitReached), 1 before that.
     */
    public static int getFullScreenMode(TemplateRenderer ad) {
        FullScreenManager manager = FullScreenManager.getInstance();
        if (!(ad instanceof NativeAdDelegate) || !manager.isSwitchOn() || manager.isDailyLimitReached()
                || !manager.canShowForCp(ad.getInfo().getCp(), ad.getInfo().getPlacementId())) {
            return 0;
        }
        return manager.isSlideLimitReached() ? 2 : 1;
    }

    /**
     * A banner touch ad: it has a mode and its network has a banner rule (getCpExtraLimit).
     */
    public static boolean isFullClickAd(TemplateRenderer ad) {
        return getFullScreenMode(ad) != 0 && FullScreenManager.getInstance().getCpExtraLimit(ad.getInfo().getCp()) > 0;
    }

    /**
     * An ad in AdRankConfig's budget order, which goes ahead of the others.
     */
    public static boolean isHeaderAd(TemplateRenderer ad) {
        return ad instanceof NativeAdDelegate && AdRankConfig.getInstance().isPriorityRanked((NativeAdDelegate) ad);
    }

    /**
     * Runs FullScreenAdCheck for the new ad, unless the ad shown before already took a full-screen
     * mode: then the new ad stays a plain cached ad, so two do not run back to back.
     */
    public static void applyFullScreen(NativeAdDelegate newAd, TemplateRenderer reservedAd, int siteId, boolean isLastAd, boolean prevContainsFullMode) {
        if (prevContainsFullMode) {
            return;
        }
        FullScreenAdCheck.check(newAd, reservedAd, siteId, isLastAd);
    }
}
