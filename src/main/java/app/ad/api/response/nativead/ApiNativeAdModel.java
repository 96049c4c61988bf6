/*
 * Native ad model that adds nothing to AdSourceBase.
 */
package app.ad.api.response.nativead;

import app.ad.splash.AdSourceBase;

public class ApiNativeAdModel extends AdSourceBase {

}
