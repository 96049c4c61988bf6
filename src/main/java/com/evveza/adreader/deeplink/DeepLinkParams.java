/*
 * Carries the input for one provider: either a raw deep-link string or a SharedPreferences
 * instance, one per constructor, with the other field left null.
 */
package com.evveza.adreader.deeplink;

import android.content.SharedPreferences;

public class DeepLinkParams {
    private String deeplinkData;
    private SharedPreferences preferences;
    public DeepLinkParams(String appsFlyerDeeplinkData) {
        deeplinkData = appsFlyerDeeplinkData;
    }

    public String getDeeplinkData() {
        return deeplinkData;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public DeepLinkParams(SharedPreferences googlePreferences) {
        preferences = googlePreferences;
    }
}
