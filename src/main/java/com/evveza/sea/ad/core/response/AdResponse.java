package com.evveza.sea.ad.core.response;

import com.evveza.sea.ad.request.AdSlot;
import com.evveza.sea.ad.core.response.base.AdExtra;
import com.evveza.sea.ad.core.response.base.AdState;
import com.evveza.sea.ad.core.view.container.NativeViewBase;

/**
 * Read view of one loaded ad: its source configuration, its prices and its runtime state.
 */
public interface AdResponse {
  /**
   * 广告id
   * @return
   */
  String getPlacementId();

  /**
   * 是否为竞价广告
   * @return
   */
  boolean isBidding();

  /**
   * 是否直投
   * @return
   */
  boolean isDirectSell();

  /**
   * 获取广告类型
   * @return
   */
  int getAdType();

  /**
   * 获取当前来源的ecpm
   * @return
   */
  int getEcpm();

  /**
   * 广告底价
   * @return
   */
  int getInsuredEcpm();

  /**
   * 调度分数
   * @return
   */
  int getSortEcpm();

  /**
   * 来源ecpm
   * @return
   */
  int getAverageEcpm();

  /**
   * 来源实际ecpm
   * @return
   */
  int getRealEcpm();

  /**
   * 广告行为
   * @return
   */
  int getBehavior();
  
  /** 获取实际行为类型 */
  int getBehaviorCode();

  /**
   * Percentage weight applied to the ecpm when the sort score is computed, where 100 leaves it
   * unchanged.
   */
  int getRatio();

  /**
   * 渠道方
   * @return
   */
  String getCp();

  /**
   * 渠道权重
   * @return
   */
  int getSourceScore();

  /**
   * 渠道优先级
   * @return
   */
  int getSourcePriority();

  /**
   * 渠道排序
   * @return
   */
  int getOrder();

  /**
   * 调度优先级
   * @return
   */
  int getMeddlePriority();

  /**
   * 渠道名称
   * @return
   */
  String getSourceTitle();

  /**
   * 广告位key
   * @return
   */
  String getPlacementKey();

  /**
   * 渲染次数
   * @return
   */
  int getRenderCount();

  /**
   * Presentation style id as set on the response.
   */
  int getStyle();

  /**
   * 竞价类型
   * @return
   */
  int getBidType();

  /**
   * 设置渲染的View
   * @param nativeViewBase
   */
  void setAdView(NativeViewBase nativeViewBase);

  /**
   * 该广告关联的展示View
   * @return
   */
  NativeViewBase getAdView();

  /**
   * 广告位配置
   * @return
   */
  AdSlot getAdSlot();

  /**
   * 广告预缓存数量
   * @return
   */
  int getCacheCount();

  /**
   * 广告请求id
   * @return
   */
  String getRequestId();

  /**
   * 广告物料
   * @return
   */
  int getMaterial();

  /**
   * 获取广告当前状态，可以获得“广告名称”“描述信息”等
   * @return
   */
  AdState getAdState();

  /**
   * 是否可用
   * @return
   */
  boolean isAvailable();

  /**
   * 获取广告创建时间
   * @return
   */
  long getCreateTime();

  /**
   * 获取展示名称
   * @return
   */
  String getDisplayName();

  /**
   * 获取广告标题
   * @return
   */
  String getAdTitle();

  /**
   * 获取广告描述
   * @return
   */
  String getAdDesc();

  /**
   * 获得广告fallback数
   * @return
   */
  int getFallbackCount();

  /**
   * 该广告是否是预加载广告
   * @return
   */
  boolean isPreloaded();

  /**
   * 是否为视频广告
   * @return
   */
  boolean isVideoAd();

  /**
   * Schedulers may overwrite these derived values after the ad has loaded.
   */
  void setMeddlePriority(int meddlePriority);
  void setSortEcpm(int sortEcpm);
  void setRealEcpm(int realEcpm);
  void setAverageEcpm(int ecpm);
  void setBehaviorCode(int behavior);

  /**
   * False when the source is configured as not clickable.
   */
  boolean isClickable();

  /** 广告加载、展示、点击过程中记录的附加信息，供上报和缓存池读取 */
  AdExtra getExtra();

  /** 渲染类型 */
  int getRenderType();

  /** 是否为摇一摇广告 */
  boolean isShake();

  /** 点击灵敏度 */
  int getSensitivity();

  int getClickType();

  int getEcpmLevel();

  /** 价格档位 */
  int getPriceLevel();

  /** 是否上报真实价格 */
  boolean isPriceReport();

  /** True when a won bid of this placement settles at the second price (bid type 2). */
  boolean isSecondPrice();

  /** 真实来源代码位 */
  String getChannelPlace();

  /** 缓存池中被踢出的广告商 */
  String getPoolLoser();

  /** 使用类型：1 仅插页，2 仅横幅 */
  int getUsageType();

  /** 当日去重用的响应key */
  String getResponseKey();

  /** 不参与倒计时 */
  boolean isCountdownExempt();

  /** 倒计时时长 */
  int getCountdownTime();
}
