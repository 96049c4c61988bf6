package com.evveza.sea.ad.core.response;

import android.view.View;

import com.evveza.sea.ad.report.bid.BidResult;

/**
 * Wrapper that owns a rendered ad and its lifecycle: show, click, close, pause and destroy.
 */
public interface AdContainer {


  /**
   * 刷新广告
   */
  void refresh();

  /**
   * 获取广告排序用的ECPM
   * @return
   */
  int getSort();

  /**
   * 获取广告组件信息
   * @return
   */
  AdResponse getInfo();

  /**
   * 将广告展示View注入广告容器
   * @param abstractView
   */
  void attachView(View abstractView);

  /**
   * 广告容器报告竞价结果
   * @param code
   * @param reason
   * @param cpm
   * @param result
   */
  void reportResult(int code, int reason, String cpm, BidResult result);


  /**
   * 是否需要刷新
   * @return
   */
  boolean isExpired();

  /**
   * 广告容器被destroy
   */
  void destroy();

  /**
   *  广告获取状态
   *  */
  int getStatus();

  /**
   *  广告容器暂停
   */
  void pause();

  /**
   *  广告是否仍新鲜（未过有效期，可展示）
   */
  boolean isFresh();

  /**
   *  广告容器开始
   */
  void resume();

  /**
   * 广告展示时回调
   */
  void onAdShow();

  /**
   * Sent when the ad's view is hidden (NativeView.onHide), the counterpart of onAdShow.
   */
  void onAdHidden();

  /** 广告激励回调 */
  void onReward(int type);

  /**
   * 广告关闭时回调
   */
  void onAdClose();

  /**
   * 广告容器与页面分离触发
   */
  void onDetach();
}
