package ad.extension;

import ad.sdk.mediation.core.bidding.model.AdModelBase;

public class AdExtension extends AdModelBase {
}
