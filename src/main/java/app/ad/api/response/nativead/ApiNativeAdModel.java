package app.ad.api.response.nativead;

import app.ad.sdk.core.model.nativead.AdSourceBase;

/**
 * Empty subclass of AdSourceBase for native results.
 */
public class ApiNativeAdModel extends AdSourceBase {

}
