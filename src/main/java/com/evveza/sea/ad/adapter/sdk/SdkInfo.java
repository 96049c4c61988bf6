/*
 * Supplies the API model that SdkAdapter puts into BiddingConfig; each of its nine getters returns
 * null, so the model carries no SDK name, version, ids, ad type, URLs or description.
 */
package com.evveza.sea.ad.adapter.sdk;

import com.evveza.sea.api.model.BaseApiModel;

public class SdkInfo extends BaseApiModel {
    @Override
    public String getSdkName() {
        return null;
    }

    @Override
    public String getSdkVersion() {
        return null;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    public String getAppKey() {
        return null;
    }

    @Override
    public String getPlacementId() {
        return null;
    }

    @Override
    public String getAdType() {
        return null;
    }

    @Override
    public String getDownloadUrl() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }
}
