package com.evveza.sea.ad.core.response.base;

import com.evveza.sea.ad.core.response.AdContainer;

/**
 * Per-ad event callbacks; onClose, onSkip and onStartDownload carry no container.
 */
public interface ResponseCallback {

  void onAdClosed(AdContainer adContainer);

  void onShow(AdContainer adContainer);

  void onClick(AdContainer adContainer);

  void onClose();
  
  void onSkip();

  void onAdExposed(AdContainer adContainer);

  void onStartDownload();

  void onError(int code, String reason);
}
