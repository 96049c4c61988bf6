package app.ad.api.core.provider.conf.response.nativead;

import app.ad.feed.AdModelBase;

/**
 * A config-ad (ConfAdProvider) ad of a native or feed load; everything comes from AdModelBase.
 */
public class ConfNativeAdapter extends AdModelBase {
}
