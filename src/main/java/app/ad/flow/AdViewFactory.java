/*
 * Creates the AdFlowCallback host for a context and a bidding ad.
 */
package app.ad.flow;

import android.content.Context;

import ad.bidding.core.AdBase;

public interface AdViewFactory {

    AdFlowCallback create(Context context, AdBase adBase);

}
