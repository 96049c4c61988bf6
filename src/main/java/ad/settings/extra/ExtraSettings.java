/*
 * Adds nothing to AdSourceBase and serves only as a named subtype.
 */
package ad.settings.extra;

import app.ad.splash.AdSourceBase;

public class ExtraSettings extends AdSourceBase {
}
