package ad.info;

import ad.sdk.mediation.core.bidding.source.AdSourceBase;

public class AdInfo extends AdSourceBase {
}
