/*
 * Static helpers that read an AnyThink ATAdInfo: its placement id, whether its firm id is
 * FIRM_FACEBOOK, and a network name picked by matching getNetworkFirmId against the FIRM_
 * constants. Each helper returns a fixed fallback when given null.
 */
package com.evveza.sea.ad.topon;

import com.anythink.core.api.ATAdInfo;

public class AdInfoUtils {

    /**
     * Compared with ATAdInfo.getNetworkFirmId; only these six ids map to a name.
     */
    public static final int FIRM_FACEBOOK = 1;
    public static final int FIRM_ADMOB = 2;
    public static final int FIRM_PANGLE = 50;
    public static final int FIRM_MINTEGRAL = 6;
    public static final int FIRM_LIFTOFF = 13;
    public static final int FIRM_APPLOVIN = 5;


    // 30 minutes in milliseconds
    public static long getCacheDuration() {
        return 1800000L;
    }

    public static String getPlacementId(ATAdInfo adInfo) {
        if (adInfo == null) {
            return "";
        }
        return adInfo.getNetworkPlacementId();
    }

    public static boolean isFacebookNetwork(ATAdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        return adInfo.getNetworkFirmId() == FIRM_FACEBOOK;
    }

    /**
     * Starts from "topon" and overwrites it only on a match, so a null ad or an unlisted id such
     * as 8 yields "topon", while id 50 yields "pangle". Names are lowercase except "Mintegral", so
     * callers must compare with that exact case.
     */
    public static String getNetworkName(ATAdInfo adInfo) {
        String name = "topon";
        if (adInfo == null) {
            return name;
        }
        if (adInfo.getNetworkFirmId() == FIRM_FACEBOOK) {
            name = "facebook";
        } else {
            if (adInfo.getNetworkFirmId() == FIRM_ADMOB) {
                name = "admob";
            } else if (adInfo.getNetworkFirmId() == FIRM_PANGLE) {
                name = "pangle";
            } else if (adInfo.getNetworkFirmId() == FIRM_MINTEGRAL) {
                name = "Mintegral";
            } else if (adInfo.getNetworkFirmId() == FIRM_LIFTOFF) {
                name = "liftoff";
            }else if (adInfo.getNetworkFirmId() == FIRM_APPLOVIN) {
                name = "applovin";
            }
        }
        return name;
    }
}
