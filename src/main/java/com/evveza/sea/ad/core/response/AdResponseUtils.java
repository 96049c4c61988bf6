/*
 * Sends ad error and fill events to AdReporter. Both methods return without reporting when the
 * slot's forbidEventAnalysis flag is set.
 */
package com.evveza.sea.ad.core.response;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.report.AdReporter;

public final class AdResponseUtils {

  public static void reportEvent(ResponseListener listener, int type, String code, AdSlot slot) {
    if (slot.forbidEventAnalysis) {
      return;
    }
    // The error key joins type and code with an underscore, so type 3 and code "40" give "3_40".
    AdReporter.reportAdError(slot, type + "_" + code);
  }

  public static void reportDisplay(ResponseListener listener, AdContainer info) {
    if (info.getInfo().getAdSlot().forbidEventAnalysis) {
      return;
    }
    AdReporter.reportAdFill(info);
  }


}
