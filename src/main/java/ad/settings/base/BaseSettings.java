package ad.settings.base;

import ad.sdk.api.core.model.settings.AdModelBase;

/**
 * Empty subclass that gives AdModelBase a name in this settings package.
 */
public class BaseSettings extends AdModelBase {
}
