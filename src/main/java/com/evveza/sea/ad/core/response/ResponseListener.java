package com.evveza.sea.ad.core.response;

import com.evveza.sea.ad.request.AdSlot;

/**
 * Callbacks for the outcome of a source load; a failed load sends its error report and then the
 * failure, both with the same code and message.
 */
public interface ResponseListener {
  /** The error report of a failed load (sent before onLoadFailed). */
  void reportLoadError(int code, String msg, AdSlot slot);
  void onLoadFailed(int code, String msg, AdSlot slot);
  void onResponseReady(AdContainer adContainer);
}
