package com.evveza.sea.ad.core.response.base;

/**
 * Per-response values gathered while the ad is loaded, shown and clicked, read back by the
 * reports (AdReporter) and the pools.
 */
public class AdExtra {

  /** 价格档位 */
  public int level;
  /** 预加载请求key */
  public int preloadKey;
  /** 使用该广告的广告位（展示站点） */
  public int siteId;
  /** 素材编号，填充上报时生成 */
  public String materialId = "";
  public String md5Key = "";
  public String contentMd5 = "";
  public String cat = "";
  public String titleMd5 = "";
  /** 广告真实来源及其代码位 */
  public String adSource = "";
  public String adSourcePlace = "";
  public int dspAdType;
  /** 出价与竞价第二名价格 */
  public int offerEcpm;
  public int secondEcpm;
  public int freeType;
  public int readSeconds;
  public int clickMode;
  public int touchLevel;
  public int fullClickTimes;
  public String keywords = "";
  /** 点击坐标 */
  public int xPosition;
  public int yPosition;
  /** Starts at -1: no position in a cpc list. */
  public int cpcPosition = -1;
  public int cpcInnerType;
  public boolean accurateMatch;
  public int clickPageType;
  public int deepLinkState;
  public int reward;
  public String poolLoser = "";

  public boolean hasReward() {
    return reward > 0;
  }
}
