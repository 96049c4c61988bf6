package com.evveza.adreader.bean.bi;

import com.evveza.adreader.bean.bi.base.Base;

/**
 * Report of the deep link the app was opened with.
 */
public class LeadSchemeBean extends Base {

    private String appVersion;
    private String userId;
    private String url;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
