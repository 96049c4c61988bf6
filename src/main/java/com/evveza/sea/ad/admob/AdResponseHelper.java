/*
 * Reads an AdMob ResponseInfo to report which mediated network filled an ad and under which
 * placement id. Neither static helper returns null when given null input or missing data: the
 * source falls back to "admob" and the placement id to an empty string.
 */
package com.evveza.sea.ad.admob;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.applovin.AppLovinMediationAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.ads.mediation.pangle.PangleMediationAdapter;
import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.vungle.mediation.VungleAdapter;
import com.evveza.common.YYLog;

public class AdResponseHelper {
    // Maps the mediation adapter that served the ad to a source network name
    public static String getSource(ResponseInfo info) {
        if (info == null) return "admob";
        // A null or unrecognised adapter class name matches none of the checks below and ends at
        // the "admob" default, because equals on a class name returns false for null.
        String className = info.getMediationAdapterClassName();
        YYLog.logD("AdMob", "getSource: " + className);
        if (FacebookMediationAdapter.class.getName().equals(className)) {
            return "facebook";
        }
        // The older VungleAdapter and the newer VungleMediationAdapter both map to the same
        // "liftoff" label.
        if (VungleAdapter.class.getName().equals(className) || VungleMediationAdapter.class.getName().equals(className)) {
            return "liftoff";
        }
        if (MintegralMediationAdapter.class.getName().equals(className)) {
            return "Mintegral";
        }
        if (PangleMediationAdapter.class.getName().equals(className)) {
            return "pangle";
        }
        if (AppLovinMediationAdapter.class.getName().equals(className)) {
            return "applovin";
        }
        return "admob";
    }

    // Placement id from the credentials of the adapter that loaded the ad
    public static String getPlacementId(ResponseInfo info) {
        if (info == null) return "";
        AdapterResponseInfo adapterResponseInfo = info.getLoadedAdapterResponseInfo();
        // An empty string means no adapter is recorded as having loaded the ad, so there are no
        // credentials to read.
        if (adapterResponseInfo == null) return "";
        Bundle bundle = adapterResponseInfo.getCredentials();
        if (bundle.isEmpty()) return "";
        // Two keys are tried in order. "placement_id" comes first, and "placementid" is read only
        // when the first is missing or empty. If neither holds a value, the empty default is
        // returned.
        String placementId = bundle.getString("placement_id", "");
        if (!TextUtils.isEmpty(placementId)) return placementId;
        placementId = bundle.getString("placementid", "");
        return placementId;
    }
}
