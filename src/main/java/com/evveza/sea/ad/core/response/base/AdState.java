/*
 * Mutable holder of an ad's runtime state: identity, pool and bid status, counters, pricing and
 * display text. All fields are public, and most default to empty strings, zero or false.
 */
package com.evveza.sea.ad.core.response.base;

public class AdState {

  public int initState;

  public String channel = "";
  public String platform = "";

  public long timestamp;

  public String adRequestId = "";
  /** 广告key */
  public String adKey = "";
  /** 广告来源id */
  public int sourceId;
  /** 广告状态 */
  public int status = 0;
  /** 所在缓存池类型 */
  public int poolType;
  /** 回传状态 */
  public int bidStatus = 0;
  public int priority;
  /** 广告呈现形式 */
  public int styleType = 0;
  /** 广告权重排序index */
  public int sortIndex;

  /** 物料名称 */
  public String materialName = "";
  /** 是否被封禁 */
  public boolean blocked;
  /** 被渲染次数 */
  public int showCount;

  public boolean rewardable = false;

  public int bidType = 0;

  public boolean loaded;

  public int sceneType;

  public float floatRatio = 0.0F;

  public float floatOffset = 0.0F;

  /** 广告加载次数 */
  public int loadCount;
  public int errorCode;

  public boolean clicked;
  /** 重试次数 */
  public int retryCount;

  public int fillCount;
  public int clickCount;
  public int blockCount;

  public int widthPx;

  public String clickUrl = "";

  /**
   * Starts at Integer.MAX_VALUE, unlike the other numeric fields, which start at zero.
   */
  public int minPrice = Integer.MAX_VALUE;

  public int minEcpm;

  public int offset = 0;

  public boolean shown = false;

  public boolean isSourceBound() {
    // A sourceId of zero counts as unbound; any other value, negative ones included, counts as
    // bound.
    return sourceId != 0;
  }

  /** 状态值为2或3 */
  public boolean isSettled() {
    // Statuses 2 and 3 have no named constant, since Status names only 0 and 1.
    return status == 2 || status == 3;
  }

  public boolean isPending() {
    return status == Status.PENDING;
  }

  public boolean isBidSuccess() {
    return status == Status.BID_SUCCESS;
  }

  /** 广告名称 */
  public String adName;
  /** 广告描述 */
  public String adDesc;

  /**
   * Named values for status; the default status 0 equals PENDING.
   */
  public interface Status {

    int PENDING = 0;
    int BID_SUCCESS = 1;
  }

  /** 结算价格 */
  public int settlePrice;
  /** 刷新时间（秒），由缓存池按价格与配置算出 */
  public int refreshTime;
  /** 服务端下发的刷新时间 */
  public int serverRefreshTime;
  /** 拼图组合id */
  public String mixId = "";
  /** 倒计时已开始（激励视频） */
  public boolean isVideo;
}
