/*
 * Adds nothing to AdModelBase and serves only as a named subtype.
 */
package ad.settings.base;

import app.ad.feed.AdModelBase;

public class BaseSettings extends AdModelBase {
}
