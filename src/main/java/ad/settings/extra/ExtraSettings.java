package ad.settings.extra;

import ad.sdk.api.core.model.source.AdSourceBase;

/**
 * Empty subclass that gives AdSourceBase a name in this settings package.
 */
public class ExtraSettings extends AdSourceBase {
}
