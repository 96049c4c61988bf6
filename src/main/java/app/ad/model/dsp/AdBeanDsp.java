package app.ad.model.dsp;

import app.ad.api.core.bridge.nativead.AdModelBase;

public class AdBeanDsp extends AdModelBase {

}
