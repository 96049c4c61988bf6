package com.evveza.sea.api.model;

/**
 * What the bidding SDK's API model reports about the SDK and the ad it serves; an app hands one
 * to BiddingConfig.Builder.setApiModel.
 */
public abstract class BaseApiModel {

    public abstract String getSdkName();

    public abstract String getSdkVersion();

    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract String getPlacementId();

    public abstract String getAdType();

    public abstract String getDownloadUrl();

    public abstract String getIconUrl();

    public abstract String getDescription();
}
