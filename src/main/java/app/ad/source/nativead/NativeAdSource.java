/*
 * Native ad model that adds nothing to AdModelBase.
 */
package app.ad.source.nativead;

import app.ad.feed.AdModelBase;

public class NativeAdSource extends AdModelBase {

}
