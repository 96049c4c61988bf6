package app.ad.model.extra;

import app.ad.sdk.core.model.nativead.AdSourceBase;

/**
 * Empty subclass; adds nothing beyond AdSourceBase.
 */
public class ExtraAdModel extends AdSourceBase {

}
