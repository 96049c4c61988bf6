/*
 * Adds no members; gives AdSourceBase a concrete subclass in this package.
 */
package app.ad.model.ext;

import app.ad.splash.AdSourceBase;

public class AdBeanExt extends AdSourceBase {

}
