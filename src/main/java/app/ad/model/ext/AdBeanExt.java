package app.ad.model.ext;

import app.ad.api.core.bridge.bidding.AdSourceBase;

public class AdBeanExt extends AdSourceBase {

}
