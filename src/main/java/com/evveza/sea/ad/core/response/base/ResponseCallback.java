package com.evveza.sea.ad.core.response.base;

import com.evveza.sea.ad.core.response.AdContainer;

/**
 * Per-ad event callbacks; onClose, onSkip and onStartDownload carry no container.
 */
public interface ResponseCallback {

  void onAdClosed(AdContainer adContainer);

  /**
   * RewardAdObject and SplashAdObject send it on exposure; InsertAd, NativeAd2, FullScreenAd and
   * TemplateAdBase send it from onClicked and send the exposure as onAdExposed.
   */
  void onShow(AdContainer adContainer);

  void onClick(AdContainer adContainer);

  /**
   * RewardAdObject and SplashAdObject send it on close; InsertAd, NativeAd2, FullScreenAd and
   * TemplateAdBase send it from their onClick and send the close as onAdClosed.
   */
  void onClose();
  
  void onSkip();

  void onAdExposed(AdContainer adContainer);

  void onStartDownload();

  void onError(int code, String reason);
}
