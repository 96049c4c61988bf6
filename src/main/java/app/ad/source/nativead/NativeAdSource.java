package app.ad.source.nativead;

import sdk.ads.api.core.bridge.nativead.AdModelBase;

/**
 * Adds no members of its own, so every native ad behaviour comes from AdModelBase.
 */
public class NativeAdSource extends AdModelBase {

}
