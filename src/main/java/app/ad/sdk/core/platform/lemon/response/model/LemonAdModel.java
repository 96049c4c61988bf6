package app.ad.sdk.core.platform.lemon.response.model;

import app.ad.feed.AdModelBase;

/**
 * A Lemon (GameleyAdRequest) ad of a native or feed load; everything comes from AdModelBase.
 */
public class LemonAdModel extends AdModelBase {
}
