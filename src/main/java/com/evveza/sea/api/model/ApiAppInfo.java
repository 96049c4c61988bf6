package com.evveza.sea.api.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The app an API ad promotes, as its response describes it: shown in the download dialog and the
 * permission and privacy sheets. Passed between screens as a Serializable argument.
 */
public class ApiAppInfo implements Serializable {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String permissionsUrl;
    public String privacyAgreement;
    public String packageName;
    public Map<String, String> permissionsMap;

    public ApiAppInfo(String cp, String appName, String authorName, String versionName, String permissionsUrl,
                      String privacyAgreement, String packageName, Map<String, String> permissionsMap) {
        this.cp = cp;
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.permissionsUrl = permissionsUrl;
        this.privacyAgreement = privacyAgreement;
        this.packageName = packageName;
        this.permissionsMap = permissionsMap;
    }
}
