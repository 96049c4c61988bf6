/*
 * Ad model that adds nothing to AdSourceBase.
 */
package app.ad.model.extra;

import app.ad.splash.AdSourceBase;

public class ExtraAdModel extends AdSourceBase {

}
