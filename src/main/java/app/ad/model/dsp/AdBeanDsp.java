/*
 * Adds no members; gives AdModelBase a concrete subclass in this package.
 */
package app.ad.model.dsp;

import app.ad.feed.AdModelBase;

public class AdBeanDsp extends AdModelBase {

}
