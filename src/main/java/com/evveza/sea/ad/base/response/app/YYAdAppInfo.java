package com.evveza.sea.ad.base.response.app;

import java.util.Map;

/**
 * The app a native ad promotes, as the ad views show it (name, version, developer) with the links
 * of its permission list and privacy agreement.
 */
public class YYAdAppInfo {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String packageName;
    public String permissionsUrl;
    public String privacyAgreement;
    public Map<String, String> permissionsMap;

    public YYAdAppInfo(String cp, String appName, String authorName, String versionName, String packageName) {
        this.cp = cp;
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }
}
