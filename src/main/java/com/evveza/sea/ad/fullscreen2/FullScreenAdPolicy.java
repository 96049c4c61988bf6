package com.evveza.sea.ad.fullscreen2;

import com.evveza.sea.ad.core.response.AdResponse;
import com.evveza.sea.ad.core.response.base.template.TemplateRenderer;
import com.evveza.sea.ad.core.view.base.NativeAdDelegate;

/**
 * Decides which ads of a round open full screen when slid: the mode is kept in the response's
 * clickMode (1 insert area, 2 insert full screen, 3 banner), which the reports send along.
 */
public class FullScreenAdPolicy {

    public static int getFullScreenMode(TemplateRenderer ad) {
        return ad == null ? 0 : ad.getInfo().getExtra().clickMode;
    }

    public static boolean isFullClickAd(TemplateRenderer ad) {
        return getFullScreenMode(ad) > 0;
    }

    /** An ad named in the rank config goes ahead of the full-screen check. */
    public static boolean isHeaderAd(TemplateRenderer ad) {
        return ad instanceof NativeAdDelegate && AdRankConfig.getInstance().isRanked((NativeAdDelegate) ad);
    }

    /**
     * Gives the ad the full-screen mode of its site (2 on the insert site 15, 3 on banners) when
     * the touch config is on, the slide interval has passed and its cp is under its limits; the
     * previous page being full screen gives none. A full-screen ad then competes with the reserved
     * one (FullScreenAdCheck).
     */
    public static void applyFullScreen(NativeAdDelegate ad, TemplateRenderer reserved, int siteId, boolean isLast, boolean prevContainsFull) {
        FullScreenManager manager = FullScreenManager.getInstance();
        AdResponse info = ad.getInfo();
        info.getExtra().clickMode = 0;
        if (prevContainsFull || !manager.isFeatureEnabled() || !manager.isSlideLimitReached()
                || !manager.canShowForCp(info.getCp(), info.getPlacementId())) {
            return;
        }
        info.getExtra().clickMode = siteId == 15 ? 2 : 3;
        FullScreenAdCheck.check(ad, reserved, siteId, isLast);
    }
}
