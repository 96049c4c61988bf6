package com.evveza.sea.ad.core.response;

import com.evveza.sea.ad.request.AdSlot;

/**
 * Callbacks for the outcome of a source load; failures carry the same source id and title as
 * successes.
 */
public interface ResponseListener {
  void onLoadSuccess(int source, String sourceTitle, AdSlot slot);
  void onLoadFailed(int source, String sourceTitle, AdSlot slot);
  void onResponseReady(AdContainer adContainer);

  /** The error report of a failed load (sent before onLoadFailed). */
  default void reportLoadError(int code, String msg, AdSlot slot) {
    AdResponseUtils.reportEvent(this, code, msg, slot);
  }
}
